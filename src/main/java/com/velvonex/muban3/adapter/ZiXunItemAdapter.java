/*
 * Shows the ZiXunBean rows that ZiXunActivity parses from its JSON file, each in a zixunitem
 * layout with the bean's getTitle text and pic image. The list is the activity's own list object,
 * and rows react to no taps.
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
import com.velvonex.muban3.bean.ZiXunBean;

import java.util.List;

public class ZiXunItemAdapter extends RecyclerView.Adapter<ZiXunItemAdapter.ViewHolder> {

    private List<ZiXunBean> list;
    private Context context;

    /**
     * Stores the list reference as is. ZiXunActivity fills that list before constructing this
     * adapter.
     */
    public ZiXunItemAdapter(List<ZiXunBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zixunitem, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_zixun_item;
        ImageView iv_zixun_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, so binding only sets their contents.
            iv_zixun_item = itemView.findViewById(R.id.iv_zixun_item);
            tv_zixun_item = itemView.findViewById(R.id.tv_zixun_item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ZiXunBean listbean = list.get(position);
        // Glide loads asynchronously. Loading into a recycled ImageView replaces any earlier
        // request for that view.
        Glide.with(context).load(listbean.getPic()).into(holder.iv_zixun_item);
        holder.tv_zixun_item.setText(listbean.getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
