/*
 * Shows loan products in a RecyclerView, one fragment_show card per row, like ProdukAdapter's card
 * list but with a remark line and a footer text view. Binding formats the amount, rate and term,
 * stores the row's ids in shared preferences and sets two handlers. A card tap opens
 * ParticularsActivity and logs a view event with Origin "All". A button tap stores the ids,
 * notifies the item listener, opens the product address through launchBrowser and rateNow, and
 * logs a click event. Events go to both the Facebook and Firebase loggers.
 */
package com.callarex.kredit.tunai.callarex.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.callarex.kredit.tunai.callarex.bean.ShowBeans;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ShowViewHolder> {
    private Context context;
    private List<ShowBeans.DataBean> listBean = new ArrayList<>();

    /**
     * Every event sent through this logger is also sent to Firebase under the same name and
     * bundle.
     */
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);

    private String productId;
    private String productName;

    public ShowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_show, parent, false);
        return new ShowViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowViewHolder holder, final int position) {
        holder.home_title.setText(listBean.get(position).getProductName());

        // A null loanMax reaches parseDouble as the text "null" and throws NumberFormatException,
        // as does any non-numeric amount.
        String loanMax = listBean.get(position).getLoanMax();
        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(String.valueOf(loanMax)));
        // Whole units only, grouped by three, with fractions rounded half-even: 750000 becomes
        // "750,000", then "750.000" after the comma swap when the default locale groups with
        // commas.
        String numbers = parseNumber(",###,###", bigDecimal);
        String numberrp = numbers.replaceAll(",", ".");
        holder.text_rp.setText(listBean.get(position).getCurrency() + numberrp);
        // realRate is a fraction, multiplied in decimal, so 0.25 shows as "25%", followed by the
        // loan time field.
        BigDecimal realRate= new BigDecimal(listBean.get(position).getRealRate()).multiply(BigDecimal.valueOf(100)).stripTrailingZeros();
        holder.text_dayu.setText(realRate.toPlainString() +"%"+ listBean.get(position).getLoanTimeField());
        holder.text_yibaiwu.setText(listBean.get(position).getLoanTime());
        // The remark line is filled only in this adapter's cards.
        holder.tv_remark.setText(listBean.get(position).getProductRemark());
        String jumpType = listBean.get(position).getJumpType();
        // A null or empty jumpType leaves the button text as the layout set it or as the row this
        // recycled view last showed; non-numeric text still throws in parseInt.
        if (!TextUtils.isEmpty(jumpType)){
            if (Integer.parseInt(jumpType)==1){
                holder. but_download.setText("Unduh dan Pinjaman");
            }else {
                holder. but_download.setText("Pinjaman Online");
            }
        }
        // Every bind overwrites these keys; a download tap stores its own row's ids again.
        productId = listBean.get(position).getProductId();

        productName = listBean.get(position).getProductName();
        final String appId = listBean.get(position).getAppId();
        SharedPreUtilss.put(context, "productId", productId);
        SharedPreUtilss.put(context, "appId", appId);
        // The logo path is appended directly to a fixed base address with no separator added
        // before Fresco loads it.
        holder.img_tupian.setImageURI(Uri.parse("https://www.loan-app.example/api" + listBean.get(position).getProductLogo()));
        // The handler reads listBean at the position captured at bind time, so it sees whatever
        // item is at that index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ParticularsActivity.class);
                // The product id travels under "addid" with type "detail", the same extras the
                // card list in ProdukAdapter sends.
                intent.putExtra("addid", listBean.get(position).getProductId());
                intent.putExtra("type", "detail");
                context.startActivity(intent);

                Bundle bundle = new Bundle();
                bundle.putString("Origin","All");
                bundle.putString("Type","Card");
                bundle.putString("vestId",MainActivity.vestId);
                bundle.putString("vestIdName","TunaiKilat");
                bundle.putString("producyid",listBean.get(position).getProductId());
                bundle.putString("producyName",listBean.get(position).getProductName());
                eventsLogger.logEvent("event_pv_detail", bundle);
                App.getFirebaseAnalytics().logEvent("event_pv_detail", bundle);
            }
        });
        // Each branch hides the footer text, so it stays hidden whatever the list size or
        // position.
        if (listBean.size() >= 5) {
            //返回true表示已经是最后一个列表项了
            if (listBean.size() == position + 1) {
                holder.text.setVisibility(View.GONE);
            } else {
                holder.text.setVisibility(View.GONE);
            }
        } else {
            holder.text.setVisibility(View.GONE);
        }


        holder.but_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The external listener is told first, and then the address is opened. A null or
                // empty address fails launchBrowser's "http" check and opens nothing.
                // The report reads the tapped row's ids from these keys.
                SharedPreUtilss.put(context, "productId", listBean.get(position).getProductId());
                SharedPreUtilss.put(context, "appId", listBean.get(position).getAppId());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick();
                }
                if (listBean != null && listBean.get(position) != null) {
                    String actionUrl = listBean.get(position).getGoogleplayUrl();
                    launchBrowser(actionUrl, context);
                }
                // Logged on every button tap, even when no address was opened.
                Bundle bundle = new Bundle();
                bundle.putString("ClickDownLoadType","Broswer");
                eventsLogger.logEvent("event_click_homelist_btn", bundle);
                App.getFirebaseAnalytics().logEvent("event_click_homelist_btn", bundle);
            }

        });

    }

    /**
     * Store listing addresses go to rateNow; any other http address is opened with a plain VIEW
     * intent.
     */
    public void launchBrowser(String str, Context context) {
        if (str != null && str.startsWith("http")) {//当url以http开头时，启动商店或系统浏览器
            if (str.contains("https://play.google.com/store/apps")) {
                rateNow(context, str);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                context.startActivity(intent);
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
     * Symbols come from the default locale, so the grouping character depends on it.
     */
    public String parseNumber(String pattern, BigDecimal value) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }

    OnClickListener mOnClickListener;

    //实现此接口，监听点击事件的时候
    public interface OnClickListener {
        void click(int postion);
    }

    //将adapter中设置的点击监听赋值给mOnClickListener
    public void setOnClickListener(OnClickListener lis) {
        mOnClickListener = lis;
    }

    //将item的条目总数返回
    @Override
    public int getItemCount() {
        return listBean.size();
    }

    //设置列表数据并刷新
    public void setDataList(List<ShowBeans.DataBean> listBean) {
        // Stores the given reference, not a copy; a null list would make getItemCount throw
        // NullPointerException.
        this.listBean = listBean;

        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        //实现此接口，监听点击事件的时候
        void onClick();
    }

    //将adapter中设置的点击监听赋值给mOnItemClickListener
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    //定义条目点击监听
    private OnItemClickListener mOnItemClickListener;

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ShowViewHolder extends RecyclerView.ViewHolder {
        private TextView home_title;
        private com.facebook.drawee.view.SimpleDraweeView img_tupian;
        private TextView text_dayu;
        private TextView text_rp;
        private TextView text_yibaiwu;
        private TextView text;
        private TextView tv_remark;
        private TextView but_download;

        /**
         * Views are found once per inflated card and reused on every later bind of this holder.
         */
        public ShowViewHolder(@NonNull View itemView) {
            super(itemView);
            home_title = itemView.findViewById(R.id.home_title);
            img_tupian = itemView.findViewById(R.id.img_tupian);
            text_dayu = itemView.findViewById(R.id.text_dayu);
            text_rp = itemView.findViewById(R.id.text_rp);
            text_yibaiwu = itemView.findViewById(R.id.text_yibaiwu);
            text = itemView.findViewById(R.id.text);
            but_download = itemView.findViewById(R.id.but_download);
            tv_remark = itemView.findViewById(R.id.tv_remark);
        }
    }
}
