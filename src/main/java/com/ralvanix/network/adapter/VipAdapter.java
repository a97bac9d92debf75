/*
 * Shows membership plans as rows with type, price, discount and a struck-through second price, and
 * passes the tapped row's item to a listener. Which prices appear depends on a global event flag
 * read on every bind. During the event, the discount price is the selling price and the regular
 * price is struck through. Otherwise the item's own original-price and price fields are used.
 * Super members get a different row background.
 */
package com.ralvanix.network.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.network.R;
import com.ralvanix.network.bean.VipItem;
import com.ralvanix.network.util.Utils;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipViewHolder> {

    private List<VipItem> vipItems;
    VipOnclickListener vipOnclickListener;
    private Context context;

    public VipAdapter(List<VipItem> vipItems,Context context) {
        this.vipItems = vipItems;
        this.context = context;
    }

    @NonNull
    @Override
    public VipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item, parent, false);
        return new VipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipViewHolder holder, int position) {
        VipItem vipItem = vipItems.get(position);
        holder.vipType.setText(vipItem.getVipType());
        holder.vipDiscount.setText(vipItem.getDiscount());
        // The strike-through is applied before the branch, so the second price renders crossed out
        // in both cases.
        holder.vipOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The flag is read on each bind, so a change only shows after rows are rebound.
        if (Utils.INSTANCE.isStartNewEvent()){
            // Reset to visible first, because a recycled row may have been hidden by the equality
            // check below.
            holder.vipOriginalPrice.setVisibility(View.VISIBLE);
            //显示打折的价格
            holder.vipPrice.setText(context.getString(R.string.vip_original_price_tv,vipItem.getServiceDiscountPrice()));
            holder.vipPrice.setText(vipItem.getServiceDiscountPrice());
            // 显示原价，如果与卖价一样则不显示
            holder.vipOriginalPrice.setText(context.getString(R.string.vip_original_price_tv,vipItem.getPrice()));
            holder.vipOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // This is plain string equality: "9.99" and "9.990" count as different, so the
            // crossed-out price hides only when both strings match exactly.
            if (vipItem.getServiceDiscountPrice().equals(vipItem.getPrice())){
                holder.vipOriginalPrice.setVisibility(View.GONE);
            }
        }else {
            holder.vipOriginalPrice.setText(vipItem.getOriginalPrice());
            holder.vipPrice.setText(vipItem.getPrice());
        }

        if (vipItem.isSuperVip()) {
            holder.itemLayout.setBackgroundResource(R.drawable.purchase_vip_type_2_bg);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.purchase_vip_type_1_bg);
        }

        // The listener receives the item captured at bind time, not a position.
        holder.itemView.setOnClickListener(v -> {
            vipOnclickListener.itemView(vipItem);
        });
    }

    @Override
    public int getItemCount() {
        return vipItems.size();
    }

    public void setVipOnclickListener(VipOnclickListener vipOnclickListener) {
        this.vipOnclickListener = vipOnclickListener;
    }

    static class VipViewHolder extends RecyclerView.ViewHolder {
        TextView vipType, vipPrice, vipOriginalPrice, vipDiscount;
        LinearLayout itemLayout;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            vipType = itemView.findViewById(R.id.vip_service_type);
            vipPrice = itemView.findViewById(R.id.vip_price);
            vipOriginalPrice = itemView.findViewById(R.id.vip_original_price);
            vipDiscount = itemView.findViewById(R.id.vip_discount);
            itemLayout = itemView.findViewById(R.id.vip_item_layout);
        }
    }

    public interface VipOnclickListener {
        void itemView(VipItem vipItem);
    }
}
