/*
 * Shows the account's details and offers account actions, reflecting the login state kept by
 * Utils. onCreateView binds the views and click handlers, and each account action first checks
 * loginStatus, sending a logged-out user to LoginActivity instead. onResume masks the password
 * again and calls initUI, which shows the password row and the stored device count only while
 * logged in. Logging out goes through a confirm dialog and then a server request. When the server
 * returns code 1000, local user data is cleared, the UI is refreshed, the shared MainViewModel is
 * notified, the V2Ray service is stopped and the activity's web socket is restarted.
 */
package com.ralvanix.network.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralvanix.network.R;
import com.ralvanix.network.activity.DeleteAccountActivity;
import com.ralvanix.network.activity.LoginActivity;
import com.ralvanix.network.activity.MainActivity;
import com.ralvanix.network.activity.ModifyPwdActivity;
import com.ralvanix.network.handler.V2RayServiceManager;
import com.ralvanix.network.ui.CustomLongToast;
import com.ralvanix.network.ui.ProgressDialogFragment;
import com.ralvanix.network.util.Requests;
import com.ralvanix.network.util.Utils;
import com.ralvanix.network.viewmodel.MainViewModel;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class UserFragment extends Fragment {
    private TextView accountTv;
    private TextView passwordTv;
    private TextView showOrHidePsw;
    private TextView deviceNumber;
    /**
     * Whether the password is currently shown in plain text; onResume resets it to false.
     */
    private Boolean isShow = false;
    private LinearLayout logOutTv;
    private LinearLayout passwordLayout;
    private LinearLayout modifyPwdTv;
    private LinearLayout deleteAccountTv;
    /**
     * Obtained from the activity's ViewModelProvider, so this instance is shared with other
     * fragments hosted by the same activity.
     */
    private MainViewModel viewModel;
    private LinearLayout starSea;
    private MMKV mmkv = MMKV.defaultMMKV();
    private CustomLongToast customLongToast = new CustomLongToast();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        accountTv = view.findViewById(R.id.user_inform_username);
        passwordTv = view.findViewById(R.id.user_inform_password);
        showOrHidePsw = view.findViewById(R.id.user_inform_show_password);
        logOutTv = view.findViewById(R.id.log_out_layout);
        passwordLayout = view.findViewById(R.id.password_layout);
        deviceNumber = view.findViewById(R.id.device_number);
        modifyPwdTv = view.findViewById(R.id.modify_pwd_layout);
        deleteAccountTv = view.findViewById(R.id.delete_account_layout);
        starSea = view.findViewById(R.id.star_sea_layout);

        showOrHidePsw.setOnClickListener(v -> {
            // The display is flipped before the flag, so hideOrShow receives the new state, for
            // example false to true on the first tap.
            hideOrShow(!isShow);
            isShow = !isShow;
        });

        logOutTv.setOnClickListener(v -> {
            if (!loginStatus()) {
                startLoginActivity();
            } else {
                logOut();
            }
        });

        modifyPwdTv.setOnClickListener(v -> {
            if (!loginStatus()) {
                startLoginActivity();
            } else {
                startActivity(new Intent(requireActivity(), ModifyPwdActivity.class));
            }
        });

        deleteAccountTv.setOnClickListener(v -> {
            if (!loginStatus()) {
                startLoginActivity();
            } else {
                startActivity(new Intent(requireActivity(), DeleteAccountActivity.class));
            }
        });

        starSea.setOnClickListener(v -> {
            // The link is read from MMKV under star_sea_url and opened by whatever app handles
            // ACTION_VIEW for it.
            String url = mmkv.decodeString("star_sea_url");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        // Tapping the username does something only when logged out; for a logged-in user the tap
        // is ignored.
        accountTv.setOnClickListener(v -> {
            if (!loginStatus()) {
                startLoginActivity();
            }
        });
        return view;
    }

    private void logOut() {
        // The first click handler is empty, so only the second button sends the logout request.
        Utils.INSTANCE.showDialog(requireContext(), "退出登录", "退出前请牢记账号密码，避免丢失", "取消", "确定", v -> {

        }, v -> {
            Requests.INSTANCE.logOut(this, result -> {
                Log.d("com.ralvanix.network", "onPostComplete: " + result);
                try {
                    // The progress dialog appears only once the response has arrived, and both the
                    // normal path and the catch hide it again.
                    showProgressDialog();
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only code 1000 runs the local logout steps; any other code only shows the
                    // server's msg.
                    if (code == 1000) {
                        // User data is cleared before initUI so the refreshed views read the
                        // logged-out state, such as "未登录" in place of the device count.
                        Utils.INSTANCE.clearUserInform();
                        initUI();
                        viewModel.logout();
                        V2RayServiceManager.INSTANCE.stopVService(requireContext());
                        // The cast requires the host activity to be MainActivity; the null check
                        // covers a fragment already detached when the response arrives.
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).restartWebSocket();
                        }
                    }
                    customLongToast.show(requireContext(), msg);
                    hideProgressDialog();
                } catch (Exception e) {
                    Log.d("com.ralvanix.network", "退出登录报错: " + e.getMessage());
                    hideProgressDialog();
                    customLongToast.show(requireContext(), e.getMessage());
                }
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The assignment inside the call resets the flag and masks the password every time the
        // fragment comes back into view.
        hideOrShow(isShow = false);
        initUI();
    }

    private void initUI() {
        if (loginStatus()) {
            passwordLayout.setVisibility(View.VISIBLE);
            // Shows 1 device when no device_number value is stored.
            deviceNumber.setText(mmkv.decodeInt("device_number", 1) + "台");
        } else {
            passwordLayout.setVisibility(View.GONE);
            deviceNumber.setText("未登录");
        }
        // The username is set in both states, so it also reflects whatever Utils reports after
        // logout.
        accountTv.setText(Utils.INSTANCE.getUsername());
    }

    private void hideOrShow(Boolean isShow) {
        if (isShow) {
            passwordTv.setText(Utils.INSTANCE.getPassword());
            showOrHidePsw.setText("隐藏密码");
        } else {
            passwordTv.setText(getString(R.string.hided_password));
            showOrHidePsw.setText("显示密码");
        }
    }

    private Boolean loginStatus() {
        return Utils.INSTANCE.getLoginStatus();
    }

    private void startLoginActivity() {
        startActivity(new Intent(requireActivity(), LoginActivity.class));
    }

    private void showProgressDialog() {
        DialogFragment dialog = ProgressDialogFragment.newInstance();
        dialog.show(getChildFragmentManager(), "ProgressDialog");
    }

    private void hideProgressDialog() {
        // Looked up by the same tag that showProgressDialog uses; when no such dialog is found,
        // nothing is dismissed.
        ProgressDialogFragment dialog = (ProgressDialogFragment) getChildFragmentManager().findFragmentByTag("ProgressDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
