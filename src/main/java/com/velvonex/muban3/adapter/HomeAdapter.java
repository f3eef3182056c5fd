/*
 * Binds a list of HomeBean entries to rows built from the home layout, each showing the entry's
 * content text and its pic image. A tapped row opens HomeActivity, passing the entry's id and
 * using its content as the title. The list is kept by reference, so the rows show the caller's own
 * list.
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
import com.velvonex.muban3.activity.HomeActivity;
import com.velvonex.muban3.bean.HomeBean;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private List<HomeBean> list;
    private Context context;

    public HomeAdapter(List<HomeBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.home, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder here rather than in onBindViewHolder. Recycled
        // holders therefore keep a single listener and look up their row only when tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or the
                // adapter is updating; such a tap is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                HomeBean entity = list.get(position);
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("id", entity.getId());
                // HomeActivity receives the content string under the "title" key.
                intent.putExtra("title", entity.getContent());
                context.startActivity(intent);
            }
        });
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_home;
        ImageView iv_home;

        public ViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, so binding only sets their contents.
            iv_home = itemView.findViewById(R.id.iv_home);
            tv_home = itemView.findViewById(R.id.tv_home);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBean listbean = list.get(position);
        holder.tv_home.setText(listbean.getContent());
        // Glide loads asynchronously. Loading into a recycled ImageView replaces any earlier
        // request for that view.
        Glide.with(context).load(listbean.getPic()).into(holder.iv_home);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
