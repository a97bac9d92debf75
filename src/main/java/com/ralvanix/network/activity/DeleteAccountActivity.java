/*
 * Lets a signed-in user delete their account. The user types their password and confirms a warning
 * dialog, and the password is then sent to the server. A reply code of 1000 clears the stored user
 * data, restarts the WebSocket, stops the V2Ray service and closes the screen; any other code only
 * shows the returned message. The progress bar appears once the dialog is confirmed and is hidden
 * when the reply is handled, whether parsing succeeds or throws.
 */
package com.ralvanix.network.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ralvanix.network.R;
import com.ralvanix.network.handler.V2RayServiceManager;
import com.ralvanix.network.ui.CustomLongToast;
import com.ralvanix.network.util.Requests;
import com.ralvanix.network.util.Utils;

import org.json.JSONObject;

//注销账户
public class DeleteAccountActivity extends BaseActivity {

    private CustomLongToast customLongToast = new CustomLongToast();
    private LinearLayout deleteAccountLayout;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_delete_account);
        // Pads the root by the system-bar insets at left, right and bottom only; the top padding
        // stays at zero.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.delete_layout_root), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
        setNightStatus();
        Toolbar deleteAccountToolbar = findViewById(R.id.delete_account_toolbar);
        deleteAccountLayout = findViewById(R.id.delete_account_layout);
        progressBar = findViewById(R.id.delete_account_progressBar);
        AppCompatEditText verifyPassword = findViewById(R.id.verify_password);
        deleteAccountToolbar.setNavigationOnClickListener(v -> finish());

        // Only a non-blank password reaches the confirmation dialog; input of only spaces counts
        // as empty, but the untrimmed text is what gets sent.
        deleteAccountLayout.setOnClickListener(v -> {
            String password = String.valueOf(verifyPassword.getText());
            if (password.trim().isEmpty()) {
                customLongToast.show(this, "密码不能为空");
            } else {
                deleteDialog(password);
            }
        });
        initDeleteTv();
    }

    //是否注销账户
    private void deleteDialog(String password) {
        // The confirm button starts the request; the cancel handler does nothing, so dismissing
        // leaves the screen as it was.
        Utils.INSTANCE.showDialog(this, "警告", "注销后您的账号数据将被清除，不可恢复！", "确定", "取消", v -> {
            progressBar.setVisibility(View.VISIBLE);
            deleteAccount(password);
        }, v -> {
        });
    }

    //注销账户
    private void deleteAccount(String password) {
        Requests.INSTANCE.deleteAccount(this, password, result -> {
            try {
                Log.d("com.ralvanix.network", "注销账户结果: " + result);
                JSONObject resultObject = new JSONObject(result);
                int code = resultObject.getInt("code");
                String msg = resultObject.getString("msg");
                customLongToast.show(this, msg);
                if (code == 1000) {
                    Utils.INSTANCE.clearUserInform();
                    restartWebSocket();
                    V2RayServiceManager.INSTANCE.stopVService(this);
                    finish();
                }
                // Reached for every parsed reply, successful or not, so either kind of reply
                // clears the spinner.
                progressBar.setVisibility(View.GONE);

            } catch (Exception e) {
                // A failure is only logged and the spinner hidden; no toast is shown.
                Log.d("com.ralvanix.network", "注销账号报错: " + e.getMessage());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    //设置文本样式
    private void initDeleteTv() {
        TextView deleteTv = findViewById(R.id.delete_account_tv);
        String username = Utils.INSTANCE.getUsername();
        String text = getString(R.string.logout_warning, username);
        SpannableString spannableString = new SpannableString(text);
        // Colors the first occurrence of the username red; for a formatted text "Delete account
        // bob?" the span runs from index 15 to 18, end exclusive.
        int startIndex = text.indexOf(username);
        int endIndex = startIndex + username.length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        deleteTv.setText(spannableString);
    }


}
