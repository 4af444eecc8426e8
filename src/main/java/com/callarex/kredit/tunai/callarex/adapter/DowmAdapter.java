/*
 * Lists downloaded products, showing each one's name, its logo loaded from a fixed base URL and
 * its download time formatted from a timestamp in seconds.
 */
package com.callarex.kredit.tunai.callarex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callarex.kredit.tunai.callarex.R;
import com.callarex.kredit.tunai.callarex.bean.DowmBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DowmAdapter extends RecyclerView.Adapter <DowmAdapter.DowmAdapterViewHolder>{
    /**
     * Starts empty, so getItemCount returns 0 until setDataList supplies a list.
     */
    private List<DowmBean.DataBean> listBeanTemp=new ArrayList<DowmBean.DataBean>();
    private Context context;
    public DowmAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DowmAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dowm_adapter, parent, false);
        return new DowmAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DowmAdapterViewHolder holder, int position) {
        holder.tv_dowm.setText(listBeanTemp.get(position).getProductName());
        final  String url = "https://www.api-host.example/api" + listBeanTemp.get(position).getProductLogo();
        Uri uri = Uri.parse(url);
        holder.dowm_image.setImageURI(uri);
        String downtime=listBeanTemp.get(position).getDownTimestamp();
        // A missing timestamp shows as empty text instead of failing.
        holder.tv_time_dowm.setText( timeStamp2Date(downtime,"yyyy-MM-dd HH:mm:ss"));
    }
    /**
     * Returns "" for a null, empty or literal "null" time, and a null or empty format falls back
     * to the default pattern. Any other non-numeric time makes Long.valueOf throw
     * NumberFormatException. The result uses the device's default time zone.
     */
    public static String timeStamp2Date(String time, String format) {
        if (time  == null || time .isEmpty() || time .equals("null")) {
            return "";
        }
        if (format  == null || format .isEmpty()) {
            format  = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter on each call keeps no state between calls; a time of "60" becomes 60000
        // ms below.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Timestamp is in seconds; appending "000" turns it into milliseconds
        return  sdf.format(new Date(Long.valueOf(time +"000")));
    }

    @Override
    public int getItemCount() {
        return listBeanTemp.size();
    }
    public class DowmAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tv_dowm;
        TextView tv_time_dowm;
        ImageView dowm_image;
        public DowmAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            dowm_image = itemView.findViewById(R.id.dowm_image);
            tv_dowm = itemView.findViewById(R.id.tv_dowm);
            tv_time_dowm = itemView.findViewById(R.id.tv_time_dowm);

        }
    }

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public void setDataList(List<DowmBean.DataBean> listBeanTemp) {
        this.listBeanTemp = listBeanTemp;
        notifyDataSetChanged();
    }
}
