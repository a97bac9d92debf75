/*
 * Binds a list of notification entries to RecyclerView rows, showing each entry's type string and
 * content string in two text views. The list is held by reference, and its size is the row count.
 */
package com.ralvanix.network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.network.R;
import com.ralvanix.network.bean.NotifyItem;

import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ViewHolder> {

    private final List<NotifyItem> notifyItemList;
    private final Context context;

    public NotifyAdapter(Context context, List<NotifyItem> notifyItemList) {
        this.context = context;
        this.notifyItemList = notifyItemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's.
        // attachToParent is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.notify_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotifyItem notifyItem = notifyItemList.get(position);

        holder.tvNotifyType.setText(notifyItem.getNotifyType());
        holder.tvNotifyContent.setText(notifyItem.getNotifyContent());
    }

    @Override
    public int getItemCount() {
        return notifyItemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNotifyType, tvNotifyContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The type text goes into the view with id tv_time, so that view displays whatever
            // getNotifyType returns.
            tvNotifyType = itemView.findViewById(R.id.tv_time);
            tvNotifyContent = itemView.findViewById(R.id.tv_notify_content);
        }
    }
}
