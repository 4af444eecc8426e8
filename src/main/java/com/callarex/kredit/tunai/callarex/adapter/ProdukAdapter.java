/*
 * Renders loan products as cards in a RecyclerView, one inflated fragment_show layout per row, and
 * turns taps into navigation plus analytics. setDataList swaps in the list and redraws.
 * onBindViewHolder formats each row's amount, rate and term, writes the row's product and app ids
 * to shared preferences, and attaches two click handlers. A card tap opens ParticularsActivity for
 * that product. A button tap stores the ids, notifies the item listener, then opens the product's
 * address through launchBrowser and rateNow. Both taps send the same event bundle to the Facebook
 * and Firebase loggers.
 */
package com.callarex.kredit.tunai.callarex.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravan.ming.base.utils.SharedPreUtilss;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.callarex.kredit.tunai.callarex.App;
import com.callarex.kredit.tunai.callarex.R;
import com.callarex.kredit.tunai.callarex.activity.MainActivity;
import com.callarex.kredit.tunai.callarex.activity.ParticularsActivity;
import com.callarex.kredit.tunai.callarex.bean.ProdukBeans;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProdukAdapter extends RecyclerView.Adapter<ProdukAdapter.ProdukViewHolder> {
    private Context context;
    private List<ProdukBeans.DataBean> listBean = new ArrayList<>();
    /**
     * Each event logged here is also sent under the same name to Firebase, so every tap is
     * reported once per service.
     */
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);
    private String productId;
    private String productName;

    public ProdukAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear only after
     * another notify call; a null list would make getItemCount throw NullPointerException.
     */
    public void setDataList(List<ProdukBeans.DataBean> listBean) {
        this.listBean = listBean;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProdukViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_show, parent, false);
        return new ProdukViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ProdukViewHolder holder, final int position) {
        holder.home_title.setText(listBean.get(position).getProductName());

        // A null loanMax becomes the text "null" through String.valueOf, so parseDouble throws
        // NumberFormatException, as it does for any non-numeric amount.
        String loanMax = listBean.get(position).getLoanMax();
        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(String.valueOf(loanMax)));
        // The pattern keeps no fraction digits and groups by three, so 2500000.5 formats as
        // "2,500,000" because DecimalFormat rounds half-even. Where the default locale groups with
        // commas, the swap below then gives "2.500.000".
        String numbers = parseNumber(",###,###", bigDecimal);
        String numberrp = numbers.replaceAll(",", ".");
        holder.text_rp.setText(listBean.get(position).getCurrency() + numberrp);
        // realRate is a fraction, multiplied in decimal, so 0.5 shows as "50%", followed by the
        // loan time field text.
        BigDecimal realRate= new BigDecimal(listBean.get(position).getRealRate()).multiply(BigDecimal.valueOf(100)).stripTrailingZeros();
        holder.text_dayu.setText(realRate.toPlainString() +"%"+ listBean.get(position).getLoanTimeField());
        holder.text_yibaiwu.setText(listBean.get(position).getLoanTime());
        String jumpType = listBean.get(position).getJumpType();
        // Only a jumpType of exactly 1 gets the download label and any other number gets the
        // online label; null or non-numeric text throws NumberFormatException here.
        if (Integer.parseInt(jumpType) == 1) {
            holder.but_download.setText("Unduh dan Pinjaman");
        } else {
            holder.but_download.setText("Pinjaman Online");
        }
        // These run on every bind; a download tap stores its own row's ids again before the
        // report.
        productId = listBean.get(position).getProductId();

        productName = listBean.get(position).getProductName();
        final String appId = listBean.get(position).getAppId();
        SharedPreUtilss.put(context, "productId", productId);
        SharedPreUtilss.put(context, "appId", appId);
        // The logo field is appended straight after a fixed base address with no separator added,
        // and Fresco loads the result into the card image.
        holder.img_tupian.setImageURI(Uri.parse("https://www.loan-app.example/api" + listBean.get(position).getProductLogo()));
        // position is fixed when the row is bound, so the handler reads whatever item sits at that
        // index in listBean when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ParticularsActivity gets the product id under "addid" and "detail" as the type;
                // the view event that follows is tagged with Origin "New".
                Intent intent = new Intent(context, ParticularsActivity.class);
                intent.putExtra("addid", listBean.get(position).getProductId());
                intent.putExtra("type", "detail");
                context.startActivity(intent);

                Bundle bundle = new Bundle();
                bundle.putString("Origin","New");
                bundle.putString("Type","Card");
                // vestId is read from MainActivity's static field at tap time, not at bind time.
                bundle.putString("vestId",MainActivity.vestId);
                bundle.putString("vestIdName","TunaiKilat");
                bundle.putString("producyid",listBean.get(position).getProductId());
                bundle.putString("producyName",listBean.get(position).getProductName());
                eventsLogger.logEvent("event_pv_detail", bundle);
                App.getFirebaseAnalytics().logEvent("event_pv_detail", bundle);

            }
        });


        holder.but_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The external listener runs before the address is opened, even when the address
                // is empty.
                // The report reads the tapped row's ids from these keys.
                SharedPreUtilss.put(context, "productId", listBean.get(position).getProductId());
                SharedPreUtilss.put(context, "appId", listBean.get(position).getAppId());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick();
                }

                if (listBean != null && listBean.get(position) != null) {
                    String actionUrl = listBean.get(position).getGoogleplayUrl();

                    if (!TextUtils.isEmpty(actionUrl)) {
                        launchBrowser(actionUrl, context);
                    }
                }
                // This click event is logged on every button tap, whether or not an address was
                // opened.
                Bundle bundle = new Bundle();
                bundle.putString("ClickDownLoadType","Broswer");
                eventsLogger.logEvent("event_click_homelist_btn", bundle);
                App.getFirebaseAnalytics().logEvent("event_click_homelist_btn", bundle);
            }

        });

    }
    /**
     * Only addresses starting with "http" are handled. Store listing addresses go to rateNow, and
     * any other one is opened with a plain VIEW intent; null or other schemes do nothing.
     */
    public void launchBrowser(String str, Context context) {
        Log.e("launchBrowser", "str-->" + str);
        if (str != null && str.startsWith("http")) {//当url以http开头时，启动商店或系统浏览器
            if (str.contains("https://play.google.com/store/apps")) {
                rateNow(context, str);
            } else {
                if (!TextUtils.isEmpty(str)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    context.startActivity(intent);
                }
            }
        }

    }
    final String GOOGLE_PLAY = "com.android.vending";

    public void rateNow(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse(url.replace("https://play.google.com/store/apps", "market:/")));
            intent.setPackage(GOOGLE_PLAY);
            if (intent.resolveActivity(context.getPackageManager()) != null) {

                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(context.getPackageManager()) != null) {

                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException e1) {

        }
    }
    /**
     * DecimalFormat uses the default locale's symbols, so the separator that the pattern's commas
     * produce depends on that locale.
     */
    public String parseNumber(String pattern, BigDecimal value) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }
    OnClickListener mOnClickListener;

    public interface OnClickListener {
        void click(int postion);
    }


    public void setOnClickListener(OnClickListener lis) {
        mOnClickListener = lis;
    }

    //将item的条目总数返回
    @Override
    public int getItemCount() {
        return listBean.size();
    }

    public interface OnItemClickListener {
        //实现此接口，监听点击事件的时候
        void onClick();


    }

    //将adapter中设置的点击监听赋值给mOnItemClickListener
    public void setOnItemClickListener(ShowAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    //定义条目点击监听
    private ShowAdapter.OnItemClickListener mOnItemClickListener;

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ProdukViewHolder extends RecyclerView.ViewHolder {
        private TextView home_title;
        private SimpleDraweeView img_tupian;
        private TextView text_rp;
        private TextView text_yibaiwu;
        private TextView text_dayu;
        TextView but_download;

        /**
         * Each view is looked up once per inflated layout, and later binds reuse these references.
         */
        public ProdukViewHolder(@NonNull View itemView) {
            super(itemView);
            home_title = itemView.findViewById(R.id.home_title);
            img_tupian = itemView.findViewById(R.id.img_tupian);
            text_rp = itemView.findViewById(R.id.text_rp);
            text_yibaiwu = itemView.findViewById(R.id.text_yibaiwu);
            text_dayu = itemView.findViewById(R.id.text_dayu);
            but_download = itemView.findViewById(R.id.but_download);
        }
    }
}
