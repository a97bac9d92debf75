/*
 * Changes the signed-in user's password. A non-blank new password is sent to the server, and on
 * reply code 1000 it is also saved locally before the screen closes; otherwise only the server's
 * message is shown.
 */
package com.ralvanix.network.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ralvanix.network.R;
import com.ralvanix.network.ui.CustomLongToast;
import com.ralvanix.network.util.Requests;
import com.ralvanix.network.util.Utils;

import org.json.JSONObject;

//修改密码
public class ModifyPwdActivity extends BaseActivity {

    private CustomLongToast customLongToast = new CustomLongToast();
    private LinearLayout modifyPwdLayout;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_modify_pwd);
        // Pads left, right and bottom by the system-bar insets; the top stays at zero.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.modify_pwd_layout_root), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
        setNightStatus();
        Toolbar modifyPwdToolBar = findViewById(R.id.modify_pwd_toolbar);
        modifyPwdLayout = findViewById(R.id.modify_pwd_layout);
        progressBar = findViewById(R.id.modify_pwd_progressBar);
        AppCompatEditText newPassword = findViewById(R.id.tie_new_password);

        modifyPwdToolBar.setNavigationOnClickListener(v -> finish());
        modifyPwdLayout.setOnClickListener(v -> {
            String password = String.valueOf(newPassword.getText());
            // Whitespace-only input is rejected, and the spinner is shown only once a request is
            // actually sent.
            if (password.trim().isEmpty()) {
                customLongToast.show(this, "密码不能为空");
            } else {
                progressBar.setVisibility(View.VISIBLE);
                modifyPwd(password);
            }
        });

    }

    //修改密码请求
    private void modifyPwd(String password) {
        Requests.INSTANCE.modifyPwd(this, password, result -> {
            // Hidden before parsing, so both a parsed reply and a parse failure leave the spinner
            // off.
            progressBar.setVisibility(View.GONE);
            try {
                Log.d("com.ralvanix.network", "修改密码结果: " + result);
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String message = object.getString("msg");
                customLongToast.show(this, message);
                if (code == 1000) {
                    // The locally stored password changes only after the server reports code 1000,
                    // not when the request is sent.
                    Utils.INSTANCE.setPassword(password);
                    finish();
                }
            } catch (Exception e) {
                // A parse failure is only logged; no toast is shown and the screen stays open.
                Log.d("com.ralvanix.network", "更新密码报错: " + e.getMessage());
            }
        });
    }


}
