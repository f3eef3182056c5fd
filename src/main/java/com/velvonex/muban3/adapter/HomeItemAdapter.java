/*
 * Binds a list of HomeBean entries to rows built from the homeitem layout, showing each entry's
 * content text and its pic image. Rows have no click handling.
 */
package com.velvonex.muban3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvonex.muban3.R;
import com.velvonex.muban3.bean.HomeBean;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.ViewHolder> {

    /**
     * Kept by reference. RecyclerView reflects later changes to the caller's list only after the
     * adapter is notified of them.
     */
    private List<HomeBean> list;
    private Context context;

    public HomeItemAdapter(List<HomeBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homeitem, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_home_item;
        ImageView iv_home_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, so binding only sets their contents.
            iv_home_item = itemView.findViewById(R.id.iv_home_item);
            tv_home_item = itemView.findViewById(R.id.tv_home_item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBean listbean = list.get(position);
        holder.tv_home_item.setText(listbean.getContent());
        // Glide loads asynchronously. Loading into a recycled ImageView replaces any earlier
        // request for that view.
        Glide.with(context).load(listbean.getPic()).into(holder.iv_home_item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
