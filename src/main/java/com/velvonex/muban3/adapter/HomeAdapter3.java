/*
 * Lists material HomeBean2 items from QueryActivity's materialList, each as a name with a trailing
 * colon next to its amount.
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

public class HomeAdapter3 extends RecyclerView.Adapter<HomeAdapter3.ViewHolder> {
    private List<HomeBean2> list;
    private Context context;

    public HomeAdapter3(List<HomeBean2> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mname_home;
        TextView tv_amount_home;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_mname_home = itemView.findViewById(R.id.tv_mname_home);
            tv_amount_home = itemView.findViewById(R.id.tv_amount_home);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item3,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBean2 bean2 = list.get(position);
        // For a material "salt" with amount "5g", this shows "salt:" in one view and "5g" in the
        // other.
        holder.tv_mname_home.setText(bean2.getMname()+":");
        holder.tv_amount_home.setText(bean2.getAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
