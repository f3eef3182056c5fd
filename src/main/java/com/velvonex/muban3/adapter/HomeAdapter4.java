/*
 * Lists cooking steps from QueryActivity's processList, each as the filtered step text plus an
 * image that Glide loads from the step's pic address.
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
import com.velvonex.muban3.bean.HomeBean2;

import java.util.List;

public class HomeAdapter4 extends RecyclerView.Adapter<HomeAdapter4.ViewHolder> {
    private List<HomeBean2> list;
    private Context context;

    public HomeAdapter4(List<HomeBean2> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pcontent_home;
        ImageView iv_pic_home;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_pcontent_home = itemView.findViewById(R.id.tv_pcontent_home);
            iv_pic_home = itemView.findViewById(R.id.iv_pic_home);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item4,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBean2 bean2 = list.get(position);
        // Starting a new Glide load into a recycled ImageView replaces the earlier request on it,
        // so a late image from an old row does not appear.
        Glide.with(context).load(bean2.getPic()).into(holder.iv_pic_home);
        // getPcontent holds the text after QueryActivity ran Util.filter on it, not the raw reply
        // text.
        holder.tv_pcontent_home.setText(bean2.getPcontent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
