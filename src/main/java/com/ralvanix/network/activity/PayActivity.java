/*
 * Lets a logged-in user pick a payment channel for an item whose price, index, USDT price and type
 * label arrive as intent extras, and then place an order. Clicking a channel sets `type` and the
 * amount shown. The confirm button checks the login state and calls pay(), which sends itemIndex
 * and type through Requests.payOrder. On code 1000, the encrypted data is decrypted with AESCrypto
 * into a pay URL, a channel and orderNumber. The "UPay" channel opens UPayActivity. Any other
 * channel opens the pay URL externally and then calls queryOrder(), whose "paid" button asks the
 * server for the order status.
 */
package com.ralvanix.network.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.network.R;
import com.ralvanix.network.adapter.PayChannelAdapter;
import com.ralvanix.network.bean.PayChannel;
import com.ralvanix.network.util.AESCrypto;
import com.ralvanix.network.util.PaymentSuccessEvent;
import com.ralvanix.network.util.Requests;
import com.ralvanix.network.util.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private TextView textPayType;

    private TextView textPayPrice;

    private ProgressBar payProgress;

    private List<PayChannel> payChannelList;

    private PayChannelAdapter adapter;


    /**
     * Channel label sent to the server. The default matches position 0, so confirming without
     * tapping a channel pays through the first one. The labels for positions 1 and 2 differ from
     * the text shown in the list.
     */
    private String type = "支付宝";

    /**
     * Item index sent with the order. It is -1 if the extra is missing.
     */
    private int itemIndex;

    /**
     * Amount shown and forwarded for the third channel. onCreate overwrites it from the intent,
     * which gives null if the extra is absent.
     */
    private String uPrice = "-1";

    /**
     * Set from each successful order response. queryOrder reads it, so it only holds a value after
     * pay() has succeeded.
     */
    private String orderNumber = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_pay);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.pay_layout_root), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);

            return insets;
        });

        setLightStatus();

        Toolbar toolbar = findViewById(R.id.pay_toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.recycler_pay_channel_list);

        textPayType = findViewById(R.id.text_pay_type);
        textPayPrice = findViewById(R.id.text_pay_price);
        payProgress = findViewById(R.id.pay_progressBar);

        String price = getIntent().getStringExtra("price");
        itemIndex = getIntent().getIntExtra("index", -1);
        uPrice = getIntent().getStringExtra("uPrice");

        textPayPrice.setText("RMB " + price);
        textPayType.setText(getIntent().getStringExtra("type"));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        payChannelList = new ArrayList<>();

        payChannelList.add(new PayChannel("支付宝", R.drawable.pay_alipay_icon));
        payChannelList.add(new PayChannel("微信支付", R.drawable.icon_wx_pay));
        payChannelList.add(new PayChannel("USDT", R.drawable.pay_crypto_icon));

        adapter = new PayChannelAdapter(payChannelList);

        // Maps the list position to the label sent to the server and the currency shown. Positions
        // 0 and 1 show RMB, and position 2 shows the USDT amount.
        adapter.setOnItemClickListener((view, position) -> {
            if (position == 0) {

                type = "支付宝";
                textPayPrice.setText("RMB " + price);
            } else if (position == 1) {

                type = "微信";
                textPayPrice.setText("RMB " + price);
            } else if (position == 2) {

                type = "U支付";
                textPayPrice.setText("USDT " + uPrice);
            }
        });

        recyclerView.setAdapter(adapter);

        LinearLayout confirmPayButton = findViewById(R.id.btn_confirm_pay);

        confirmPayButton.setOnClickListener(v -> {

            // A logged-out user gets a dialog whose button opens LoginActivity and finishes this
            // screen.
            if (!Utils.INSTANCE.getLoginStatus()) {

                Utils.INSTANCE.showDialog(PayActivity.this, "提示",
                        "请先登录账号后再购买，以免丢失账户!",
                        "登录", v1 -> {

                            startActivity(new Intent(PayActivity.this, LoginActivity.class));

                            finish();
                        });
            } else {
                // Shown here and hidden in pay()'s callback on both the success path and the
                // exception path.
                payProgress.setVisibility(View.VISIBLE);

                pay();
            }
        });
    }

    private void pay() {

        Requests.INSTANCE.payOrder(this, itemIndex, type, s -> {

            Log.d("com.ralvanix.network", "下单接口请求结果: " + s);

            try {

                JSONObject jsonObject = new JSONObject(s);

                int code = jsonObject.getInt("code");

                String msg = jsonObject.getString("msg");

                if (code == 1000) {

                    String data = jsonObject.getString("data");

                    // Assumes decrypt returns a JSONObject. A failed cast or a missing key falls
                    // through to the catch block and shows the error dialog.
                    JSONObject decodeData = (JSONObject) AESCrypto.decrypt(data);

                    String payUrl = decodeData.getString("pay_url");

                    String payChannel = decodeData.getString("pay_channel");

                    orderNumber = decodeData.getString("order_number");

                    // This branch does not call queryOrder. UPayActivity receives orderNumber
                    // together with the USDT amount and the address taken from pay_url.
                    if (payChannel.equals("UPay")) {

                        Intent uPayIntent = new Intent(PayActivity.this, UPayActivity.class);

                        uPayIntent.putExtra("uPrice", uPrice);

                        uPayIntent.putExtra("uAddress", payUrl);

                        uPayIntent.putExtra("orderNumber", orderNumber);

                        startActivity(uPayIntent);
                    } else {

                        if (type.equals("微信")) {

                            Utils.INSTANCE.openUri(PayActivity.this, payUrl);

                        } else if (type.equals("支付宝")) {

                            // If the package this code checks for is installed, the pay URL is
                            // wrapped in that app's URI scheme. Otherwise the plain URL goes to
                            // whatever app handles it.
                            boolean installed = isAppInstalled("com.eg.android.AlipayGphone");

                            if (!installed) {
                                Utils.INSTANCE.openUri(PayActivity.this, payUrl);
                            } else {

                                try {

                                    String sdappCallback = "sdapp://paycallback";

                                    String backCallback = URLEncoder.encode(sdappCallback, "UTF-8");

                                    String encodeUrl = URLEncoder.encode(payUrl, "UTF-8");

                                    String enablePayChannels = "alipays://platformapi/startapp?appId=20000067&url=" + encodeUrl + "&backURL=" + backCallback + "&backSCAppScheme=" + backCallback + "&return_url=" + backCallback;

                                    Utils.INSTANCE.openUri(PayActivity.this, enablePayChannels);
                                } catch (Exception e) {
                                    // If encoding fails, the raw pay URL is opened instead.
                                    Utils.INSTANCE.openUri(PayActivity.this, payUrl);
                                }
                            }
                        }

                        // Runs for every non-UPay response, including one where type is "U支付", in
                        // which case no URL is opened first.
                        queryOrder();
                    }
                } else {
                    payErrorTip(msg);
                }

                // Runs after the dialog or the external app has been launched, so the spinner does
                // not cover what follows.
                payProgress.setVisibility(View.GONE);

            } catch (Exception e) {

                Log.d("com.ralvanix.network", "下单接口解析报错: " + e.getMessage());

                payProgress.setVisibility(View.GONE);

                // Shows the exception message as the error text, and the dialog offers a way to
                // reach support.
                payErrorTip(e.getMessage());
            }
        });
    }

    /**
     * Shows a dialog whose "unpaid" button only closes it. The "paid" button fetches the order
     * status, decrypts it, and on status 2 posts a PaymentSuccessEvent and shows a dialog that
     * finishes this screen. Status 1 shows a waiting dialog that can return to the main screen.
     * Any other status shows nothing, and errors are only logged.
     */
    private void queryOrder() {

        Utils.INSTANCE.showDialog(PayActivity.this, "支付订单", "请完成支付；\n如果未跳转支付请联系客服；",
                "未支付", "已支付", v -> {
                }, v -> {
                    Requests.INSTANCE.getOrderResult(PayActivity.this, orderNumber, s -> {

                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            String data = jsonObject.getString("data");

                            JSONObject decodeData = (JSONObject) AESCrypto.decrypt(data);

                            int status = decodeData.getInt("order_status");

                            if (status == 2) {

                                EventBus.getDefault().post(new PaymentSuccessEvent());

                                Utils.INSTANCE.showDialog(PayActivity.this, "购买成功",
                                        "您购买的会员已到账，快去享受自由的互联网吧！",
                                        "知道了", v1 -> finish());

                            } else if (status == 1) {

                                EventBus.getDefault().post(new PaymentSuccessEvent());

                                Utils.INSTANCE.showDialog(PayActivity.this, "正在查询",
                                        "购买后到账可能存在1-2分钟的延迟；\n请等待1分钟返回主页或重启APP\n如果支付遇到问题请联系在线客服；",
                                        "返回主页", "等待", v1 -> {
                                            Intent intent = new Intent(PayActivity.this, MainActivity.class);
                                            // SINGLE_TOP with CLEAR_TOP brings an existing
                                            // MainActivity to the front and removes the activities
                                            // above it, including this one, instead of stacking a
                                            // new copy.
                                            int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                                            intent.addFlags(flags);
                                            startActivity(intent);
                                        }, v1 -> {

                                        });
                            }

                        } catch (Exception e) {
                            Log.d("com.ralvanix.network", "查询订单报错: " + e.getMessage());
                        }
                    });

                });
    }

    /**
     * Error dialog. "Cancel" only closes it, and "contact support" opens OnlineActivity.
     */
    private void payErrorTip(String errMsg) {
        Utils.INSTANCE.showDialog(PayActivity.this, "支付订单", errMsg,
                "取消", "联系客服", v -> {
                }, v -> openOnlineActivity());
    }

    private void openOnlineActivity() {
        Intent intent = new Intent(this, OnlineActivity.class);
        startActivity(intent);
    }

    private boolean isAppInstalled(String packageName) {

        PackageManager pm = getPackageManager();

        try {
            // Throws when no such package is visible to this app, which the catch block turns into
            // false.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
