/*
 * Lists HomeBean1 items as a picture and a name, and opens QueryActivity for the tapped item. The
 * extras it sends are exactly the id, title and pic that QueryActivity reads in onCreate. The list
 * is held by reference, so getItemCount always reports its current size.
 */
package com.velvonex.muban3.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvonex.muban3.R;
import com.velvonex.muban3.activity.QueryActivity;
import com.velvonex.muban3.bean.HomeBean1;

import java.util.List;

public class HomeAdapter1 extends RecyclerView.Adapter<HomeAdapter1.ViewHolder> {
    private List<HomeBean1> list;
    private Context context;

    public HomeAdapter1(List<HomeBean1> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_home_pic;
        TextView tv_home_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_home_pic = itemView.findViewById(R.id.iv_home_pic);
            tv_home_name = itemView.findViewById(R.id.tv_home_name);
        }
    }

    @NonNull
    @Override
    public HomeAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout parameters, but the RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_item,parent,false);

        /**复杂的适配器点击实现*/
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is set once per holder, not on every bind; the position is looked up at tap
        // time, so a recycled holder opens the item it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) during layout changes; such a tap
                // is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                HomeBean1 homeBean1 = list.get(position);
                Intent intent = new Intent(context, QueryActivity.class);
                // These keys must match the ones QueryActivity reads; renaming one side leaves the
                // other with its default (0 or null).
                intent.putExtra("id",homeBean1.getId());
                intent.putExtra("title",homeBean1.getName());
                intent.putExtra("pic",homeBean1.getPic());
                // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
                context.startActivity(intent);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdapter1.ViewHolder holder, int position) {
        HomeBean1 bean1 = list.get(position);
        // Glide loads the image asynchronously, and the request is tied to the lifecycle of
        // context.
        Glide.with(context).load(bean1.getPic()).into(holder.iv_home_pic);
        holder.tv_home_name.setText(bean1.getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
