/*
 * Lists a product's specification entries in a RecyclerView, one spesi_show row per InForBeans
 * item, with its info as the title and its remark below.
 */
package com.callarex.kredit.tunai.callarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callarex.kredit.tunai.callarex.R;
import com.callarex.kredit.tunai.callarex.bean.InForBeans;

import java.util.ArrayList;
import java.util.List;

public class SpesifikasiAdapter extends RecyclerView.Adapter<SpesifikasiAdapter.SpesifikasiViewHoler> {
    private Context context;
    private List<InForBeans> spesifikasi = new ArrayList<>();

    public SpesifikasiAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SpesifikasiViewHoler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.spesi_show, parent, false);
        return new SpesifikasiViewHoler(inflate);
    }

    /**
     * Reads the item at position on each bind; the list starts empty, so no rows appear until
     * setDataList is called.
     */
    @Override
    public void onBindViewHolder(@NonNull SpesifikasiViewHoler holer, int position) {
        holer.tvTitle.setText(spesifikasi.get(position).getInfo());
        holer.tv_remark.setText(spesifikasi.get(position).getRemark());

    }

    @Override
    public int getItemCount() {
        return spesifikasi.size();
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row; a null list would make
     * getItemCount throw NullPointerException.
     */
    public void setDataList(List<InForBeans> spesifikasi) {
        this.spesifikasi = spesifikasi;

        notifyDataSetChanged();
    }

    public class SpesifikasiViewHoler extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tv_remark;


        /**
         * Both TextViews are found once per inflated row and reused on later binds.
         */
        public SpesifikasiViewHoler(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tv_remark = itemView.findViewById(R.id.tv_remark);
        }
    }
}
