/*
 * Hosts both the login and the registration forms in one screen, switching between them by
 * toggling the visibility of two included layouts. Each submit button rejects blank fields, shows
 * its own progress bar and calls the server; a successful registration chains straight into a
 * login with the same credentials. A login reply with code 1000 carries an AES-encrypted payload,
 * which is decrypted and saved to MMKV; the login state and token are then set, the WebSocket is
 * restarted and the screen closes. When launched with the boot_login extra, it first shows a
 * dialog that opens the registration form.
 */
package com.ralvanix.network.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ralvanix.network.R;
import com.ralvanix.network.ui.CustomLongToast;
import com.ralvanix.network.util.AESCrypto;
import com.ralvanix.network.util.Requests;
import com.ralvanix.network.util.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Default MMKV store that receives the account fields from a successful login.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    private CustomLongToast customLongToast = new CustomLongToast();
    private ProgressBar loginProgressBar;
    private ProgressBar registerProgressBar;
    /**
     * The two included form layouts; exactly one is visible after showLoginLayout or
     * showRegisterLayout runs.
     */
    View loginLayout, registerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_login);
        setLightStatus();

        // Unlike the other account screens, pads all four sides, including the top, by the
        // system-bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frag_login_root), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        loginLayout = findViewById(R.id.include_user_login);
        registerLayout = findViewById(R.id.include_user_register);
        loginProgressBar = findViewById(R.id.login_progressBar);
        registerProgressBar = findViewById(R.id.register_progressBar);
        Toolbar loginToolbar = findViewById(R.id.login_toolbar);
        Toolbar registerToolbar = findViewById(R.id.register_toolbar);

        loginToolbar.setNavigationOnClickListener(v -> finish());
        // Back on the register toolbar returns to the login form instead of closing, while back on
        // the login toolbar closes the activity.
        registerToolbar.setNavigationOnClickListener(v -> showLoginLayout());
        TextView userReLayoutLoginRegisterTv = findViewById(R.id.user_re_layout_login_register_tv);
        userReLayoutLoginRegisterTv.setOnClickListener(view -> showRegisterLayout());
        TextView userReLayoutRegisterLoginTv = findViewById(R.id.user_re_layout_register_login_tv);
        userReLayoutRegisterLoginTv.setOnClickListener(view -> showLoginLayout());

        LinearLayout userRegisterLoginLayout = findViewById(R.id.user_register_login_layout);
        LinearLayout userLoginNoUsername = findViewById(R.id.user_login_no_username);

        userRegisterLoginLayout.setOnClickListener(view -> showLoginLayout());
        userLoginNoUsername.setOnClickListener(view -> showRegisterLayout());

        TextInputEditText tieLoginUsername = findViewById(R.id.tie_login_username);
        AppCompatEditText tieLoginPassword = findViewById(R.id.tie_login_password);

        TextInputEditText tieRegisterUsername = findViewById(R.id.tie_register_username);
        AppCompatEditText tieRegisterPassword = findViewById(R.id.tie_register_password);

        LinearLayout userLoginButton = findViewById(R.id.user_lg_layout_login_button);
        userLoginButton.setOnClickListener(view -> {
            String username = String.valueOf(tieLoginUsername.getText());
            String password = String.valueOf(tieLoginPassword.getText());
            // A username or password of only whitespace is rejected, yet the untrimmed values are
            // what get sent.
            if (username.trim().isEmpty() || password.trim().isEmpty()) {
                customLongToast.show(this, "账号或密码不能为空");
            } else {
                loginProgressBar.setVisibility(View.VISIBLE);
                login(username, password);
            }
        });
        LinearLayout userRegisterButton = findViewById(R.id.user_re_layout_register_button);
        userRegisterButton.setOnClickListener(view -> {
            String username = String.valueOf(tieRegisterUsername.getText());
            String password = String.valueOf(tieRegisterPassword.getText());
            if (username.trim().isEmpty() || password.trim().isEmpty()) {
                customLongToast.show(this, "账号或密码不能为空");
            } else {
                registerProgressBar.setVisibility(View.VISIBLE);
                register(username, password);
            }
        });

        // Runs last, after loginLayout and registerLayout are assigned, because the dialog's
        // button calls showRegisterLayout, which uses them.
        bootLoginDialog();

    }

    private void bootLoginDialog() {
        Intent intent = getIntent();
        // The dialog appears only when the launching intent sets boot_login to true; a missing
        // extra counts as false.
        boolean bootLogin = intent.getBooleanExtra("boot_login", false);
        if (bootLogin) {
            Utils.INSTANCE.showDialog(this, "注册送会员！", "新用户首次使用，注册后即送30分钟会员。" +
                    "\n您只需要简单的账号密码即可完成注册。" +
                    "\n我们不会收集您的任何信息！请放心注册。", "知道了", v -> showRegisterLayout());
        }
    }

    //登录
    private void login(String username, String password) {
        String deviceID = Utils.INSTANCE.getDeviceID();
        // The callback parses the reply as JSON; any exception there, including a failed
        // decryption or a missing field, hides both spinners and shows the exception message.
        Requests.INSTANCE.login(this, username, password, deviceID, "001", "2.1", Utils.INSTANCE.getIP(), true, result -> {
            try {
                Log.d("com.ralvanix.network", "登录请求数据: " + result);
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String msg = object.getString("msg");
                customLongToast.show(this, msg);
                // On code 1000 the data field is decrypted, and the result is cast to a JSON
                // object holding the token, package type, expiry time, name, password and an
                // optional phase.
                if (code == 1000) {
                    String encryptedData = object.getString("data");
                    JSONObject jsonObject = (JSONObject) AESCrypto.decrypt(encryptedData);
                    String token = jsonObject.getString("token");
                    int vip_grade = jsonObject.getInt("package_type");
                    String expire_time = jsonObject.getString("expired_time");
                    String name = jsonObject.getString("name");
                    String pwd = jsonObject.getString("password");
                    String phase = jsonObject.optString("phase");

                    // The stored name and password come from the decrypted server payload, not
                    // from the typed fields.
                    mmkv.encode("username", name);
                    mmkv.encode("password", pwd);
                    mmkv.encode("vip_grade", vip_grade);
                    mmkv.encode("expire_time", expire_time);
                    // optString returns the text "null" when the server sends a JSON null, so that
                    // case leaves any earlier phase in MMKV untouched.
                    if (!phase.equals("null")) mmkv.encode("phase", phase);
                    Utils.INSTANCE.setLoginStatus(true);
                    Utils.INSTANCE.setToken(token);
                    restartWebSocket();
                    finish();
                }
                // Both spinners are hidden because login is also reached from register, where the
                // register spinner is still showing.
                loginProgressBar.setVisibility(View.GONE);
                registerProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.d("com.ralvanix.network", "登录报错: " + e.getMessage());
                loginProgressBar.setVisibility(View.GONE);
                registerProgressBar.setVisibility(View.GONE);
                customLongToast.show(this, e.getMessage());
            }
        });
    }

    /**
     * Sends the new account to the server with the device ID. On success the register spinner
     * stays visible and is hidden later by login; on a non-1000 code or an exception it is hidden
     * here and a toast is shown.
     */
    private void register(String username, String password) {
        String deviceID = Utils.INSTANCE.getDeviceID();
        Requests.INSTANCE.register(this, username, password, deviceID, result -> {
            try {
                Log.d("com.ralvanix.network", "注册请求数据: " + result);
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                if (code == 1000) {
                    login(username, password);
                } else {
                    registerProgressBar.setVisibility(View.GONE);
                    String msg = object.getString("msg");
                    customLongToast.show(this, msg);
                }
            } catch (Exception e) {
                Log.d("com.ralvanix.network", "注册报错: " + e.getMessage());
                registerProgressBar.setVisibility(View.GONE);
                customLongToast.show(this, e.getMessage());
            }

        });
    }

    /**
     * Shows the login form and hides the registration form; showRegisterLayout does the reverse.
     */
    private void showLoginLayout() {
        loginLayout.setVisibility(View.VISIBLE);
        registerLayout.setVisibility(View.GONE);
    }

    private void showRegisterLayout() {
        loginLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.VISIBLE);
    }
}
