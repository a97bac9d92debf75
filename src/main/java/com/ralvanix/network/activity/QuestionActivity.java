/*
 * Shows a list of question and answer entries read from the default MMKV store. The value under
 * the key "question" is expected to be a JSON array of objects, each holding "question" and
 * "answer" strings. Each entry becomes a FaqItem, and the list is bound to a FaqAdapter. If
 * parsing fails, the error is logged and the entries parsed before the failure are kept, so the
 * list may be partial or empty.
 */
package com.ralvanix.network.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.network.R;
import com.ralvanix.network.adapter.FaqAdapter;
import com.ralvanix.network.bean.FaqItem;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionActivity extends BaseActivity {

    private MMKV mmkv = MMKV.defaultMMKV();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_question);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.question_layout_root), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);

            return insets;
        });

        setNightStatus();

        Toolbar toolbar = findViewById(R.id.question_toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.question_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<FaqItem> faqItems = new ArrayList<>();

        try {

            // A malformed stored value throws here and leaves the list empty.
            JSONArray jsonArray = new JSONArray(mmkv.decodeString("question"));

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // A missing key throws and stops the loop at this entry, so later entries are
                // skipped.
                String question = jsonObject.getString("question");

                String answer = jsonObject.getString("answer");

                faqItems.add(new FaqItem(question, answer));
            }
        } catch (Exception e) {

            Log.d("com.ralvanix.network", "解析问题报错: " + e.getMessage());
        }

        // The adapter is set even after a failure, so the screen still shows whatever was parsed.
        recyclerView.setAdapter(new FaqAdapter(faqItems));
    }

}
