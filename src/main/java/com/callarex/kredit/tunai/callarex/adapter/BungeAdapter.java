/*
 * Renders loan products as list rows and handles two taps per row. Binding fills in the name, a
 * dot-grouped maximum amount with its currency, a percentage rate with the loan time, a button
 * label chosen by jump type and a logo loaded from a fixed base URL. A row tap opens
 * ParticularsActivity for that product and logs a detail event. A button tap records the product
 * and app ids in shared preferences, notifies the registered listener, opens the product's Google
 * Play URL in the Play Store app or another app, and logs a click event.
 */
package com.callarex.kredit.tunai.callarex.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.callarex.kredit.tunai.callarex.bean.BungaBeans;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BungeAdapter extends RecyclerView.Adapter <BungeAdapter.BungeViewHolder>{
    /**
     * Called with no arguments on each button tap, before the link opens; it may be null.
     */
    private ShowAdapter.OnItemClickListener mOnItemClickListener;
    private OnClickListener mOnClickListener;
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);

    private String productId;
    private String productName;
    private Context context;
    /**
     * Must not be null, since getItemCount calls size() on it.
     */
    List<BungaBeans.DataBean> listBean = new ArrayList<BungaBeans.DataBean>();

    public BungeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show only after another
     * notify.
     */
    public void setDataList(List<BungaBeans.DataBean> listBean) {
        this.listBean = listBean;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BungeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_show, parent, false);
        return new BungeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BungeViewHolder holder, final int position) {
        holder.home_title.setText(listBean.get(position).getProductName());
        String loanMax= listBean.get(position).getLoanMax();
        // A null loanMax becomes the text "null" and, like any non-numeric string, makes
        // parseDouble throw NumberFormatException.
        BigDecimal b  = new BigDecimal(Double.parseDouble(String.valueOf(loanMax)));
        // Groups by thousands, then swaps commas for dots: 5000000 gives "5,000,000" and then
        // "5.000.000". The pattern has no fraction digits, so any fraction is rounded away.
        String numbers = parseNumber(",###,###",b);
        String numberrp=numbers.replaceAll(",",".");
        holder.text_rp.setText(listBean.get(position).getCurrency()+numberrp);
        // Built from the string, not a double, so the rate stays exact before scaling.
        BigDecimal realRate = new BigDecimal(listBean.get(position).getRealRate());
        // realRate is a fraction. Multiplied by 100 in decimal, without trailing zeros, "0.5"
        // shows as "50%" and "0.0007" as "0.07%".
        realRate = realRate.multiply(BigDecimal.valueOf(100)).stripTrailingZeros();
        // toPlainString avoids exponent form after stripping: 0.1 × 100 is 10.0, strips to 1E+1
        // and prints as "10", then "%" and the loan time field follow.
        holder.text_dayu.setText(realRate.toPlainString()+"%"+listBean.get(position).getLoanTimeField());
        holder.text_yibaiwu.setText(listBean.get(position).getLoanTime());
        // A jump type of 1 gets the download label and any other number the online label; a
        // non-numeric value throws NumberFormatException.
        if (Integer.parseInt(listBean.get(position).getJumpType()) == 1) {
            holder.but_download.setText("Unduh dan Pinjaman");
        } else {
            holder.but_download.setText("Pinjaman Online");
        }
        // These fields and both shared-preference keys are overwritten on every bind; a download
        // tap stores its own row's ids again before the report.
        productId = listBean.get(position).getProductId();
        productName = listBean.get(position).getProductName();
        String appId = listBean.get(position).getAppId();
        SharedPreUtilss.put(context, "productId", productId);
        SharedPreUtilss.put(context, "appId", appId);
        // The logo path is appended to the fixed base URL, and SimpleDraweeView loads the image
        // from that URI.
        final String url = "https://www.api-host.example/api" + listBean.get(position).getProductLogo();
        Uri uri = Uri.parse(url);
        holder.img_tupian.setImageURI(uri);
        // Uses the position captured at bind time; the product id travels under the key "addid",
        // and "type" is always "detail".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ParticularsActivity.class);
                intent.putExtra("addid", listBean.get(position).getProductId());
                intent.putExtra("appPackage", listBean.get(position).getAppPackage());
                intent.putExtra("type","detail");
                context.startActivity(intent);
                // One Bundle goes to both analytics services, so both receive the same keys.
                Bundle params = new Bundle();
                params.putString("Origin","Lower");
                params.putString("Type","Card");
                params.putString("vestId", MainActivity.vestId);
                params.putString("vestIdName", "ExampleVest");
                params.putString("producyid", listBean.get(position).getProductId());
                params.putString("producyName", listBean.get(position).getProductName());
                eventsLogger.logEvent("event_pv_detail",params);
                App.getFirebaseAnalytics().logEvent("event_pv_detail", params);

            }
        });
        holder.but_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report reads the tapped row's ids from these keys.
                SharedPreUtilss.put(context, "productId", listBean.get(position).getProductId());
                SharedPreUtilss.put(context, "appId", listBean.get(position).getAppId());
                if (mOnItemClickListener!=null){
                mOnItemClickListener.onClick();
            }
            // The link is the row's googleplayUrl; launchBrowser ignores it unless it starts with
            // http.
            if (listBean != null && listBean.get(position) != null) {
                    String urlloan= listBean.get(position).getGoogleplayUrl();
                    launchBrowser(urlloan,context);
                }

                Bundle params = new Bundle();
                params.putString("ClickDownLoadType","Broswer");
                eventsLogger.logEvent("event_click_homelist_btn",params);
                App.getFirebaseAnalytics().logEvent("event_click_homelist_btn", params);

            }
        });

    }
    /**
     * Null and non-http URLs are ignored. URLs containing the Play Store apps prefix go to
     * rateNow, and any other URL goes to a plain ACTION_VIEW intent for whichever app handles it.
     */
    public void launchBrowser(String url,Context context) {
        if (url != null && url.startsWith("http")) {
            if (url.contains("https://play.google.com/store/apps")) {
                rateNow(context,url);
            }else{
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Play Store app package, used to pin the market intent to that app.
     */
    final String GOOGLE_PLAY = "com.android.vending";

    public void  rateNow(Context context,String url) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(url.replace("https://play.google.com/store/apps","market:/")));
            rateIntent.setPackage(GOOGLE_PLAY);
            if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(rateIntent);

            } else {
                rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse(url));
                if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(rateIntent);
                }
            }
        } catch (ActivityNotFoundException e) {
            // do nothing
        }

    }

    /**
     * Creates a new DecimalFormat on each call, using the default locale's symbols.
     */
    public String parseNumber(String pattern, BigDecimal value) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnClickListener {
        void click(int position);
    }
    @Override
    public int getItemCount() {
        return listBean.size();
    }
    /**
     * Holds one row's views, looked up once when the row layout is inflated.
     */
    public class BungeViewHolder extends RecyclerView.ViewHolder{
        TextView home_title;
        SimpleDraweeView img_tupian;
        TextView text_rp;
        private TextView text_yibaiwu;
        TextView text_dayu;
        TextView but_download;
        public BungeViewHolder(@NonNull View itemView) {
            super(itemView);
            home_title = itemView.findViewById(R.id.home_title);
            img_tupian = itemView.findViewById(R.id.img_tupian);
            text_rp = itemView.findViewById(R.id.text_rp);
            text_yibaiwu = itemView.findViewById(R.id.text_yibaiwu);
            text_dayu = itemView.findViewById(R.id.text_dayu);
            but_download = itemView.findViewById(R.id.but_download);
        }
    }
    public void setOnItemClickListener(ShowAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onClick();
    }
}
