/*
 * Shows recipe summary HomeBean2 items, each as five labelled text lines: name, people count,
 * preparation time, description and tag. QueryActivity passes it summaryList, which gets one bean
 * per successful reply.
 */
package com.velvonex.muban3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.muban3.R;
import com.velvonex.muban3.bean.HomeBean2;

import java.util.List;

public class HomeAdapter2 extends RecyclerView.Adapter<HomeAdapter2.ViewHolder> {
    private List<HomeBean2> list;
    private Context context;

    public HomeAdapter2(List<HomeBean2> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_home;
        TextView tv_peoplenum_home;
        TextView tv_preparetime_home;
        TextView tv_content_home;
        TextView tv_tag_home;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name_home = itemView.findViewById(R.id.tv_name_home);
            tv_peoplenum_home = itemView.findViewById(R.id.tv_peoplenum_home);
            tv_preparetime_home = itemView.findViewById(R.id.tv_preparetime_home);
            tv_content_home = itemView.findViewById(R.id.tv_content_home);
            tv_tag_home = itemView.findViewById(R.id.tv_tag_home);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // home_item2 must contain all five ids looked up in ViewHolder, or findViewById returns
        // null and setText in onBindViewHolder throws.
        View view = LayoutInflater.from(context).inflate(R.layout.home_item2,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBean2 bean2 = list.get(position);
        // Each line is a fixed Chinese label followed by the bean's value; a null value shows as
        // the text null.
        holder.tv_name_home.setText("菜谱名称："+bean2.getName());
        holder.tv_peoplenum_home.setText("用餐人数："+bean2.getPeoplenum());
        holder.tv_preparetime_home.setText("烹饪时间："+bean2.getPreparetime());
        holder.tv_content_home.setText("菜谱说明："+bean2.getContent());
        holder.tv_tag_home.setText("标签："+bean2.getTag());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
