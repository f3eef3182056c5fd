/*
 * Binds a list of IntroduceBean entries to rows built from the introduceitem layout, showing each
 * entry's pic image and content text. Rows react to no taps.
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
import com.velvonex.muban3.bean.IntroduceBean;

import java.util.List;

public class IntroduceAdapter extends RecyclerView.Adapter<IntroduceAdapter.ViewHolder> {

    /**
     * Kept by reference. RecyclerView reflects later changes to the caller's list only after the
     * adapter is notified of them.
     */
    private List<IntroduceBean> list;
    private Context context;

    public IntroduceAdapter(List<IntroduceBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.introduceitem, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_introduce_item;
        ImageView iv_introduce_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, so binding only sets their contents.
            iv_introduce_item = itemView.findViewById(R.id.iv_introduce_item);
            tv_introduce_item = itemView.findViewById(R.id.tv_introduce_item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IntroduceBean listbean = list.get(position);
        // Glide loads asynchronously. Loading into a recycled ImageView replaces any earlier
        // request for that view.
        Glide.with(context).load(listbean.getPic()).into(holder.iv_introduce_item);
        holder.tv_introduce_item.setText(listbean.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
