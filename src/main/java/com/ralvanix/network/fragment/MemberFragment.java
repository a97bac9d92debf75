/*
 * Shows purchasable membership plans in a two-column grid and opens the payment screen for the
 * plan that is tapped. When the view is created, initVipList shows a loading layout and requests
 * the plan list. Its callback parses a JSON array into VipItem objects, installs a new VipAdapter
 * with this fragment as click listener, hides the loader and sets initState. onResume reloads the
 * description text from MMKV and then either requests the list again, if none has loaded yet, or
 * rebinds the existing adapter. itemView passes the chosen plan's type, price, uPrice and index to
 * PayActivity as intent extras.
 */
package com.ralvanix.network.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.network.R;
import com.ralvanix.network.activity.PayActivity;
import com.ralvanix.network.adapter.VipAdapter;
import com.ralvanix.network.bean.VipItem;
import com.ralvanix.network.util.Requests;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberFragment extends Fragment implements VipAdapter.VipOnclickListener {
    private LinearLayout memberLoadingLayout;
    private RecyclerView recyclerView;
    private VipAdapter adapter;
    private TextView memberDescTv;
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Becomes true only after a response has been parsed without error; onResume reads it to
     * choose between sending a new request and refreshing the current adapter.
     */
    private boolean initState = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        memberDescTv = view.findViewById(R.id.member_desc);
        memberLoadingLayout = view.findViewById(R.id.member_loading_layout);
        recyclerView = view.findViewById(R.id.vip_recyclerView);
        // Span count 2 lays the plan cards out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        initVipList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to the built-in text when no member_desc value is stored in MMKV.
        memberDescTv.setText(mmkv.decodeString("member_desc", "即今日起，购买季卡即以上的会员，额外赠送15%的时长。"));
        if (!initState) initVipList();
        // Rebinds the cards, so an event flag stored after the list came shows its prices.
        else adapter.notifyDataSetChanged();
    }

    private void initVipList() {
        memberLoadingLayout.setVisibility(View.VISIBLE);
        // A new list for each request, so a retry never appends items to those from an earlier
        // response.
        List<VipItem> vipItems = new ArrayList<>();
        Requests.INSTANCE.getVipList(this, result -> {
            try {
                JSONArray jsonArray = new JSONArray(result);
                // Every element must contain all eight keys; a missing key or wrong type makes the
                // getter throw, which skips the adapter setup and jumps to the catch.
                for(int i=0;i<jsonArray.length();i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    int itemIndex = obj.getInt("itemIndex");
                    String vipType = obj.getString("vipType");
                    String price = obj.getString("price");
                    String cnyCurPrice = obj.getString("cnyCurPrice");
                    String originalPrice = obj.getString("originalPrice");
                    String uPrice = obj.getString("uPrice");
                    String discount = obj.getString("discount");
                    boolean isSuperVip = obj.getBoolean("isSuperVip");
                    vipItems.add(new VipItem(itemIndex, vipType, price, cnyCurPrice, originalPrice, uPrice, discount, isSuperVip));
                }
                // The adapter is replaced, not updated, each time a response parses successfully.
                adapter = new VipAdapter(vipItems, requireContext());
                adapter.setVipOnclickListener(this);
                recyclerView.setAdapter(adapter);
                memberLoadingLayout.setVisibility(View.GONE);
                initState = true;
            } catch (Exception e) {
                Log.d("com.ralvanix.network", "会员列表初始化报错: " + e.getMessage());
                // Leaves initState false so the next onResume requests again; the loading layout
                // stays visible, because hiding it happens only on success.
                initState = false;
            }
        });
    }

    @Override
    public void itemView(VipItem item) {
        // PayActivity receives the plan as four extras under the keys type, price, uPrice and
        // index.
        Intent intent = new Intent(requireContext(), PayActivity.class);
        intent.putExtra("type", item.getVipType());
        intent.putExtra("price", item.getPrice());
        intent.putExtra("uPrice", item.getuPrice());
        intent.putExtra("index", item.getItemIndex());

        startActivity(intent);
    }
}
