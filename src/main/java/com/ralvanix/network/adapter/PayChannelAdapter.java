/*
 * Lists payment channels as rows of icon, name and radio button, with one row checked at a time
 * through a single selected index that starts at the first row. A row tap stores the new index and
 * rebinds every row so that only the new one shows as checked. It then forwards the tapped view
 * and its position to an optional listener.
 */
package com.ralvanix.network.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.network.R;
import com.ralvanix.network.bean.PayChannel;

import java.util.List;

public class PayChannelAdapter extends RecyclerView.Adapter<PayChannelAdapter.ViewHolder> {

    private List<PayChannel> payChannelList;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first channel is checked before any tap. With an empty list, no row
     * matches.
     */
    int selectedPosition = 0;

    public PayChannelAdapter(List<PayChannel> payChannelList) {
        this.payChannelList = payChannelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        PayChannel payChannel = payChannelList.get(position);
        holder.imgChannelIcon.setImageResource(payChannel.getIconResource());
        holder.tvChannelName.setText(payChannel.getName());
        // The checked state comes only from selectedPosition, so recycled rows never keep an old
        // tick.
        holder.cbChannelOption.setChecked(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            // A full rebind is used because the previously checked row is not tracked separately,
            // so every visible row must compare its position again.
            notifyDataSetChanged();
            // The listener is optional; with none set, the tap still changes the selection.
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(holder.itemView,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return payChannelList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgChannelIcon;
        TextView tvChannelName;
        RadioButton cbChannelOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgChannelIcon = itemView.findViewById(R.id.pay_img);
            tvChannelName = itemView.findViewById(R.id.pay_tv);
            cbChannelOption = itemView.findViewById(R.id.cb_channel_option);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view , int pos);
    }
}
