/*
 * Lists ZiXunBean entries in rows built from the zixun layout, each showing the entry's title and
 * pic image, and opens ZiXunActivity for a tapped row. The Intent carries id, title and pic, the
 * three extras ZiXunActivity reads. There, id picks the JSON file to parse, while title and pic
 * fill the collapsing header.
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
import com.velvonex.muban3.activity.ZiXunActivity;
import com.velvonex.muban3.bean.ZiXunBean;

import java.util.List;

public class ZiXunAdapter extends RecyclerView.Adapter<ZiXunAdapter.ViewHolder> {

    private List<ZiXunBean> list;
    private Context context;

    public ZiXunAdapter(List<ZiXunBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zixun, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Set once per holder when it is created, not on every bind. The row is therefore resolved
        // from the holder's current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because holders are reused; a tap during a layout change, when
                // this is NO_POSITION (-1), is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ZiXunBean entity = list.get(position);
                Intent intent = new Intent(context, ZiXunActivity.class);
                // ZiXunActivity switches on this string, and only "1" to "25" select a file.
                intent.putExtra("id", entity.getId());
                intent.putExtra("title", entity.getTitle());
                // The same pic used for this row's thumbnail becomes the header image of the
                // opened screen.
                intent.putExtra("pic", entity.getPic());
                context.startActivity(intent);
            }
        });
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_zixun;
        ImageView iv_zixun;

        public ViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, so binding only sets their contents.
            tv_zixun = itemView.findViewById(R.id.tv_zixun);
            iv_zixun = itemView.findViewById(R.id.iv_zixun);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ZiXunBean listbean = list.get(position);
        // Glide loads asynchronously. Loading into a recycled ImageView replaces any earlier
        // request for that view.
        Glide.with(context).load(listbean.getPic()).into(holder.iv_zixun);
        holder.tv_zixun.setText(listbean.getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
