/*
 * Shows the notices cached in MMKV under oldMessages as a vertical list. Each JSON array entry
 * supplies a title and content for one NotifyItem. If parsing fails, a fresh message request is
 * sent and the parse is tried again one second later on the main thread.
 */
package com.ralvanix.network.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.network.R;
import com.ralvanix.network.adapter.NotifyAdapter;
import com.ralvanix.network.bean.NotifyItem;
import com.ralvanix.network.util.Requests;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeActivity extends BaseActivity {

    /**
     * Backing list shared with the adapter; items are appended to it before the adapter is
     * attached.
     */
    private List<NotifyItem> notifyItemList;
    RecyclerView recyclerView;
    private NotifyAdapter notifyAdapter;
    private MMKV mmkv = MMKV.defaultMMKV();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_notice);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.notice_layout_root), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
        setNightStatus();
        Toolbar noticeToolbar = findViewById(R.id.notice_toolbar);
        noticeToolbar.setNavigationOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.notice_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        notifyItemList = new ArrayList<>();
        notifyAdapter = new NotifyAdapter(this, notifyItemList);

        initNotice();
    }

    //消息解析，失败时重新请求并在1秒后重试
    private void initNotice() {
        // Only read here; the retry below reads it again after getMessage has been requested.
        String messages = mmkv.decodeString("oldMessages");
        try {
            JSONArray jsonArray = new JSONArray(messages);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Log.d("com.ralvanix.network", "initNotice: " + jsonObject);
                // getString throws when an entry lacks either field, which sends control to the
                // retry path.
                String message_title = jsonObject.getString("message_title");
                String message_content = jsonObject.getString("message_content");
                notifyItemList.add(new NotifyItem(message_title, message_content));
            }
        } catch (Exception e) {
            Log.d("com.ralvanix.network", "消息解析失败: " + e.getMessage());
            // There is no retry limit: while parsing keeps failing, a new request and another
            // attempt follow about every second.
            Requests.INSTANCE.getMessage(this);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::initNotice, 1000);
        }

        // The adapter is attached after each attempt, including a failed one, so the list shows
        // whatever items were added.
        recyclerView.setAdapter(notifyAdapter);
    }


}
