/*
 * Shows eight collapsible text sections, each opened and closed by tapping its row, plus a back
 * control and a control that opens every section at once. initView binds the rows to this
 * activity's onClick and looks up each section's text and arrow views. initData then attaches the
 * back and expand-all listeners and logs one page-view event to both Facebook and Firebase. Each
 * section's open state lives in a boolean flag that onClick flips on every tap and the expand-all
 * handler clears, so each flag must change together with the views it tracks.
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
 * Acts as the shared click listener for the eight row containers; onClick tells them apart by view
 * id.
 */
public class WebViewAvtivity extends BaseAppCompatActivity implements View.OnClickListener{


    /**
     * Bound to R.id.img_back; its own listener, not this activity's onClick, closes the screen.
     */
    private ImageView img_back1;
    private TextView tv_definisi;
    private ImageView xljt_image;
    private TextView tv_layanan;
    private ImageView xljt_image_two;
    private TextView tv_layanan_pen;
    private ImageView xljt_image_three;
    private TextView tv_layanan_hak;
    private ImageView xljt_image_four;
    private TextView tv_layanan_tautan;
    private ImageView xljt_image_five;
    private TextView tv_layanan_aturan;
    private ImageView xljt_image_six;
    private TextView tv_layanan_umum;
    private ImageView xljt_image_seven;
    private TextView tv_layanan_umpan;
    private ImageView xljt_image_eight;
    /**
     * Expand-all control; there is no matching collapse-all, so sections close again only by
     * tapping their rows one by one.
     */
    private TextView all_gon;
    /**
     * Facebook logger used only for the page-view event in initData.
     */
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);


    /**
     * Looks up views by id through the base class's get(). Rows, texts and arrows pair by id, not
     * by field order: relativelayout_five opens tv_layanan_tautan with xljt_image_five, and
     * relativelayout_eight opens tv_layanan_umpan with xljt_image_eight.
     */
    @Override
    protected void initView() {
        get(R.id.relativelayout_one).setOnClickListener(this);
        get(R.id.relativelayout_two).setOnClickListener(this);
        get(R.id.relativelayout_three).setOnClickListener(this);
        get(R.id.relativelayout_four).setOnClickListener(this);
        get(R.id.relativelayout_five).setOnClickListener(this);
        get(R.id.relativelayout_six).setOnClickListener(this);
        get(R.id.relativelayout_seven).setOnClickListener(this);
        get(R.id.relativelayout_eight).setOnClickListener(this);
        // Every field read by onClick and initData is assigned here, so this method must run
        // before either of them.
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
        img_back1 = get(R.id.img_back);
        xljt_image_eight = get(R.id.xljt_image_eight);
        tv_layanan_umpan = get(R.id.tv_layanan_umpan);
        all_gon = get(R.id.all_gon);
    }

    /**
     * Dereferences img_back1 and all_gon, so it needs initView to have run first.
     */
    @Override
    protected void initData() {
        img_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The same event name goes to both analytics services, with no parameters, once each time
        // initData runs.
        eventsLogger.logEvent("event_pv_agreement", null);
        App.getFirebaseAnalytics().logEvent("event_pv_agreement", null);
        all_gon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every section to VISIBLE with the up arrow whatever its current state, so
                // sections already open stay open.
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
                tv_layanan_umpan.setVisibility(View.VISIBLE);
                xljt_image_eight.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                // Clearing all eight flags keeps them in step with the views just opened, so the
                // next tap on any row hides its section instead of showing it again.
                isOneClick = false;
                isTwoClick = false;
                isThreeClick = false;
                isFourClick = false;
                isEightClick = false;
                isFiveClick = false;
                isSixClick = false;
                isSevenClick = false;
            }
        });
    }

    /**
     * Toggle state per section, named after its row: true means the next tap shows the section,
     * and false means it hides it.
     */
    private boolean isOneClick = true;
    private boolean isTwoClick = true;
    private boolean isThreeClick = true;
    private boolean isFourClick = true;
    /**
     * isEightClick belongs to relativelayout_eight and tv_layanan_umpan; the flags are declared
     * out of numeric order, but each one is read and written by a single case only.
     */
    private boolean isEightClick = true;
    private boolean isFiveClick = true;
    private boolean isSixClick = true;
    private boolean isSevenClick = true;

    /**
     * Each case flips one section. The first tap on relativelayout_one finds isOneClick true,
     * shows tv_definisi, sets the up arrow and clears the flag; the second tap hides it, restores
     * the jiantou arrow and sets the flag back to true. A view id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativelayout_one:
                if (isOneClick) {
                    tv_definisi.setVisibility(View.VISIBLE);
                    xljt_image.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                    isOneClick = false;
                } else {
                    // GONE, not INVISIBLE, takes the text out of the layout so the rows below move
                    // up.
                    tv_definisi.setVisibility(View.GONE);
                    xljt_image.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                    isOneClick = true;

                }
                break;
            case R.id.relativelayout_two:
                if (isTwoClick) {
                    tv_layanan.setVisibility(View.VISIBLE);
                    xljt_image_two.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                    isTwoClick = false;
                } else {
                    tv_layanan.setVisibility(View.GONE);
                    xljt_image_two.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                    isTwoClick = true;
                }
                break;
            case R.id.relativelayout_three:
                if (isThreeClick) {
                    tv_layanan_pen.setVisibility(View.VISIBLE);
                    xljt_image_three.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                    isThreeClick = false;
                } else {
                    tv_layanan_pen.setVisibility(View.GONE);
                    xljt_image_three.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                    isThreeClick = true;
                }
                break;
            case R.id.relativelayout_four:
                if (isFourClick) {
                    tv_layanan_hak.setVisibility(View.VISIBLE);
                    xljt_image_four.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                    isFourClick = false;
                } else {
                    tv_layanan_hak.setVisibility(View.GONE);
                    xljt_image_four.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                    isFourClick = true;
                }
                break;
            // Case order does not matter, since the switch jumps straight to the matching id.
            case R.id.relativelayout_eight:
                if (isEightClick) {
                    tv_layanan_umpan.setVisibility(View.VISIBLE);
                    xljt_image_eight.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                    isEightClick = false;
                } else {
                    tv_layanan_umpan.setVisibility(View.GONE);
                    xljt_image_eight.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                    isEightClick = true;
                }
                break;
            case R.id.relativelayout_five:
                if (isFiveClick) {
                    tv_layanan_tautan.setVisibility(View.VISIBLE);
                    xljt_image_five.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                    isFiveClick = false;
                } else {
                    tv_layanan_tautan.setVisibility(View.GONE);
                    xljt_image_five.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                    isFiveClick = true;
                }
                break;
            case R.id.relativelayout_six:
                if (isSixClick) {
                    tv_layanan_aturan.setVisibility(View.VISIBLE);
                    xljt_image_six.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                    isSixClick = false;
                } else {
                    tv_layanan_aturan.setVisibility(View.GONE);
                    xljt_image_six.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                    isSixClick = true;
                }
                break;
            case R.id.relativelayout_seven:
                if (isSevenClick) {
                    tv_layanan_umum.setVisibility(View.VISIBLE);
                    xljt_image_seven.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou_up));
                    isSevenClick = false;
                } else {
                    tv_layanan_umum.setVisibility(View.GONE);
                    xljt_image_seven.setImageDrawable(getResources().getDrawable(R.mipmap.jiantou));
                    isSevenClick = true;
                }
                break;

        }
    }

    /**
     * Layout for this screen; it must hold every id looked up in initView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_avtivity;
    }
}
