/*
 * Shows a terms screen made of seven collapsible sections. Tapping a row header toggles that row's
 * text between VISIBLE and GONE and swaps its arrow between jiantou_up (open) and jiantou
 * (closed). A boolean per row tracks which action the next tap takes. The all_gon control opens
 * every section at once and sets all seven flags to false, so the next tap on any row collapses it
 * instead of opening it again. The flags start true, so the display and the flags agree only while
 * each section's text starts hidden. Entering the screen logs event_pv_clause to both Facebook and
 * Firebase.
 */
package com.callarex.kredit.tunai.callarex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravan.ming.base.BaseAppCompatActivity;
import com.facebook.appevents.AppEventsLogger;
import com.callarex.kredit.tunai.callarex.App;
import com.callarex.kredit.tunai.callarex.R;

/**
 * Implements the click interface itself so that a single onClick, switching on the view id, serves
 * all seven row headers.
 */
public class KetentuanLayananActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * The seven collapsible bodies, in row order one to seven: tv_definisi, tv_layanan,
     * tv_layanan_pen, tv_layanan_hak, tv_layanan_tautan, tv_layanan_aturan, tv_layanan_umum.
     */
    private TextView tv_definisi;
    private TextView tv_layanan;
    private TextView tv_layanan_pen;
    private TextView tv_layanan_hak;
    private TextView tv_layanan_tautan;
    private TextView tv_layanan_aturan;
    private TextView tv_layanan_umum;
    private ImageView img_back;
    /**
     * Control whose click opens every section at once.
     */
    private TextView all_gon;
    /**
     * Arrow icons, paired with rows by the number in the name (xljt_image is row one). The field
     * order puts six before five, but the pairing follows the name and not the order.
     */
    private ImageView xljt_image;
    private ImageView xljt_image_two;
    private ImageView xljt_image_three;
    private ImageView xljt_image_four;
    private ImageView xljt_image_six;
    private ImageView xljt_image_five;
    private ImageView xljt_image_seven;
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);
    /**
     * One flag per row, named after it: true means the next tap on that row expands it.
     */
    private boolean isOneClick = true;
    private boolean isTwoClick = true;
    private boolean isThreeClick = true;
    private boolean isFourClick = true;
    private boolean isFiveClick = true;
    private boolean isSixClick = true;
    private boolean isSevenClick = true;
    @Override
    protected void initView() {
        get(R.id.relativelayout_one).setOnClickListener(this);
        get(R.id.relativelayout_two).setOnClickListener(this);
        get(R.id.relativelayout_three).setOnClickListener(this);
        get(R.id.relativelayout_four).setOnClickListener(this);
        get(R.id.relativelayout_five).setOnClickListener(this);
        get(R.id.relativelayout_six).setOnClickListener(this);
        get(R.id.relativelayout_seven).setOnClickListener(this);
        // Body and arrow are fetched pair by pair. Every one must exist in
        // activity_ketentuan_layanan, or the first toggle of that row will dereference null.
        tv_definisi = get(R.id.tv_definisi);
        xljt_image = get(R.id.xljt_image);
        xljt_image_two = get(R.id.xljt_image_two);
        tv_layanan = get(R.id.tv_layanan);
        xljt_image_three = get(R.id.xljt_image_three);
        tv_layanan_pen = get(R.id.tv_layanan_pen);
        xljt_image_four = get(R.id.xljt_image_four);
        tv_layanan_hak = get(R.id.tv_layanan_hak);
        xljt_image_five = get(R.id.xljt_image_five);
        tv_layanan_tautan = get(R.id.tv_layanan_tautan);
        xljt_image_six = get(R.id.xljt_image_six);
        tv_layanan_aturan = get(R.id.tv_layanan_aturan);
        xljt_image_seven = get(R.id.xljt_image_seven);
        tv_layanan_umum = get(R.id.tv_layanan_umum);
        img_back = get(R.id.img_back);
        all_gon = get(R.id.all_gon);
    }

    @Override
    protected void initData() {
        // The back arrow closes only this screen, returning to whichever screen opened it.
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               finish();
            }
        });
        eventsLogger.logEvent("event_pv_clause",null);
        App.getFirebaseAnalytics().logEvent("event_pv_clause",null);
        // Only opens and never collapses. Rows that are already open stay open, and their flags
        // stay false. Example: if row three is open (isThreeClick false) and row five is closed,
        // one tap leaves row three unchanged, opens row five and sets isFiveClick to false.
        // Afterwards each row needs exactly one tap to close.
        all_gon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tv_definisi.setVisibility(View.VISIBLE);
                xljt_image.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                tv_layanan.setVisibility(View.VISIBLE);

                xljt_image_two.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                tv_layanan_pen.setVisibility(View.VISIBLE);
                xljt_image_three.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));

                tv_layanan_hak.setVisibility(View.VISIBLE);
                xljt_image_four.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));

                tv_layanan_tautan.setVisibility(View.VISIBLE);
                xljt_image_five.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));

                tv_layanan_aturan.setVisibility(View.VISIBLE);
                xljt_image_six.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));

                tv_layanan_umum.setVisibility(View.VISIBLE);
                xljt_image_seven.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                tv_layanan_umum.setVisibility(View.VISIBLE);
                xljt_image_seven.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                // Clearing every flag keeps the per-row state in step with the all-open display;
                // otherwise the next tap on a row would try to open it again instead of closing
                // it.
                isOneClick = false;
                isTwoClick = false;
                isThreeClick = false;
                isFourClick = false;
                isFiveClick = false;
                isSixClick = false;
                isSevenClick = false;

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ketentuan_layanan;
    }



    /**
     * Each case follows one pattern: when the flag is true, show the body, point the arrow up and
     * set the flag false; otherwise hide the body, point the arrow down and set the flag true.
     * Example: on a fresh screen, the first tap on row two shows tv_layanan and sets isTwoClick
     * false, and the second tap hides it and sets the flag back to true. An id matching no case
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Row one: tv_definisi, xljt_image, isOneClick.
            case R.id.relativelayout_one: if(isOneClick){
                tv_definisi.setVisibility(View.VISIBLE);
                xljt_image.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                // Setting the flag false makes the next tap on this row collapse it.
                isOneClick = false;
            }else{
                tv_definisi.setVisibility(View.GONE);
                xljt_image.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                // Setting the flag true makes the next tap on this row expand it again.
                isOneClick = true;
            }
                break;
            // Row two: tv_layanan, xljt_image_two, isTwoClick.
            case R.id.relativelayout_two: if(isTwoClick){
                tv_layanan.setVisibility(View.VISIBLE);
                xljt_image_two.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                isTwoClick = false;
            }else{
                tv_layanan.setVisibility(View.GONE);
                xljt_image_two.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                isTwoClick = true;
            }
            break;
            // Row three: tv_layanan_pen, xljt_image_three, isThreeClick.
            case R.id.relativelayout_three: if(isThreeClick){
                tv_layanan_pen.setVisibility(View.VISIBLE);
                xljt_image_three.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                isThreeClick = false;
            }else{
                tv_layanan_pen.setVisibility(View.GONE);
                xljt_image_three.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                isThreeClick = true;
            }

            break;
            // Row four: tv_layanan_hak, xljt_image_four, isFourClick.
            case R.id.relativelayout_four: if(isFourClick){
                tv_layanan_hak.setVisibility(View.VISIBLE);
                xljt_image_four.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                isFourClick = false;
            }else{
                tv_layanan_hak.setVisibility(View.GONE);
                xljt_image_four.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                isFourClick = true;
            }
            break;
            // Row five: tv_layanan_tautan, xljt_image_five, isFiveClick.
            case R.id.relativelayout_five: if(isFiveClick){
                tv_layanan_tautan.setVisibility(View.VISIBLE);
                xljt_image_five.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                isFiveClick = false;
            }else{
                tv_layanan_tautan.setVisibility(View.GONE);
                xljt_image_five.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                isFiveClick = true;
            }
            break;
            // Row six: tv_layanan_aturan, xljt_image_six, isSixClick.
            case R.id.relativelayout_six: if(isSixClick){
                tv_layanan_aturan.setVisibility(View.VISIBLE);
                xljt_image_six.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                isSixClick = false;
            }else{
                tv_layanan_aturan.setVisibility(View.GONE);
                xljt_image_six.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                isSixClick = true;
            }
            break;
            // Row seven: tv_layanan_umum, xljt_image_seven, isSevenClick.
            case R.id.relativelayout_seven: if(isSevenClick){
                tv_layanan_umum.setVisibility(View.VISIBLE);
                xljt_image_seven.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                isSevenClick = false;
            }else{
                tv_layanan_umum.setVisibility(View.GONE);
                xljt_image_seven.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                isSevenClick = true;
            }
            break;
        }
    }
}
