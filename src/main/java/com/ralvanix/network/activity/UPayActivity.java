/*
 * Runs the USDT payment page for one order. It reads the price, address and order number from the
 * intent extras, draws the address as a QR code, and starts a 15-minute countdown. The user can
 * long-press the address to copy it, tap the QR code to enlarge it, and long-press the enlarged
 * code to save it. Payment is checked through a confirm dialog. That dialog opens from the button,
 * which appears after three seconds, and on every resume after the first while the order has not
 * timed out. The dialog then requests the order result, decrypts its data with AESCrypto and
 * branches on order_status. The countdown's onFinish sets isTimeout, which then blocks saving and
 * automatic queries.
 */
package com.ralvanix.network.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ralvanix.network.R;
import com.ralvanix.network.ui.CustomLongToast;
import com.ralvanix.network.util.AESCrypto;
import com.ralvanix.network.util.Requests;
import com.ralvanix.network.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class UPayActivity extends BaseActivity {

    private TextView price, tvCountdown, tvAddress;
    private ImageView ivQRCode;
    private Bitmap bitmap;
    /**
     * Holds the uAddress extra. The QR code is drawn from this field, while the copy action reads
     * tvAddress instead.
     */
    private String USDT_ADDRESS = null;
    /**
     * 15 × 60 × 1000 = 900000 ms.
     */
    private static final long COUNTDOWN_DURATION = 15 * 60 * 1000L;
    private CountDownTimer countDownTimer;
    /**
     * Taken from the intent and sent unchanged with every order-result request.
     */
    String orderNumber;
    CustomLongToast customLongToast = new CustomLongToast();

    /**
     * Set only in showTimeoutDialog. It is checked before saving the QR code and before querying
     * on resume. An amount-mismatch result cancels the timer without setting it.
     */
    private boolean isTimeout = false;

    /**
     * onResume also runs right after onCreate. This flag skips the query on that first call.
     */
    private boolean isFirstResume = true;
    /**
     * Assigned near the end of onCreate, after the countdown starts. The first tick comes through
     * the main-thread handler after onCreate returns, so the field is set by the time onTick uses
     * it.
     */
    Button btnCheckPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启用边缘到边缘显示
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_upay);

        // 获取根布局的引用，并添加 WindowInsetsListener
        View rootView = findViewById(R.id.u_pay_layout_root);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        setLightStatus();


        // 初始化控件
        Toolbar toolbar = findViewById(R.id.uPay_toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        tvCountdown = findViewById(R.id.tv_countdown);
        tvAddress = findViewById(R.id.tv_address);
        ivQRCode = findViewById(R.id.iv_qrcode);
        price = findViewById(R.id.u_price);


        //接收传递的参数
        Intent intent = getIntent();
        String uPrice = intent.getStringExtra("uPrice");
        String uAddress = intent.getStringExtra("uAddress");
        orderNumber = intent.getStringExtra("orderNumber");

        //绑定值
        price.setText(getString(R.string.u_price_show, uPrice));

        USDT_ADDRESS  = uAddress;
        tvAddress.setText(uAddress);

        // 启动倒计时
        startCountdown();

        // 生成二维码
        generateQRCode(USDT_ADDRESS);

        // 设置地址复制功能
        setupAddressCopy();

        btnCheckPayment = findViewById(R.id.btn_check_payment);
        btnCheckPayment.setOnClickListener(v -> queryOrder());

    }

    // 生成二维码
    private void generateQRCode(String address) {
        try {
            // 根据屏幕尺寸动态调整二维码大小
            int qrSize = Math.min(
                    getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels
            ) * 3 / 4; // 屏幕短边的3/4

            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(address, BarcodeFormat.QR_CODE,
                    qrSize, qrSize);

            BarcodeEncoder encoder = new BarcodeEncoder();

            // Kept in a field so the permission callback can save the same bitmap the dialog
            // shows.
            bitmap = encoder.createBitmap(matrix);
            ivQRCode.setImageBitmap(bitmap) ;

            // 添加点击查看大图功能
            ivQRCode.setOnClickListener(v -> showFullSizeQRCode(bitmap));

        } catch (WriterException e) {
            e.printStackTrace();
            // On failure the image stays empty and no click listener is attached.
            customLongToast.show(this,"二维码生成失败");
        }
    }


    private void startCountdown() {
        // Ticks roughly every 1000 ms.
        countDownTimer = new CountDownTimer(COUNTDOWN_DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 754000 ms left is 754 s, which is 12 min and 34 s, shown as
                // "12:34".
                long minutes = millisUntilFinished / 1000 / 60;
                long seconds = (millisUntilFinished / 1000) % 60;
                tvCountdown.setText(String.format("剩余时间: %02d:%02d", minutes, seconds));

                // 计算从开始到现在经过了多少时间
                long timeElapsed = COUNTDOWN_DURATION - millisUntilFinished;

                // At the first tick almost nothing has elapsed. Once 3000 ms or more have passed,
                // the button is made visible, and again on every later tick.
                if (timeElapsed >= 3000) {
                    btnCheckPayment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Both texts are replaced, so a later long press on the address copies this
                // message, not the address.
                tvCountdown.setText("支付超时，请重新下单");
                tvAddress.setText("支付超时，请重新下单");
                showTimeoutDialog();
            }
        }.start();
    }

    private void setupAddressCopy() {
        tvAddress.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String address = tvAddress.getText().toString() ;
                copyToClipboard(address);
                // Returning true consumes the long press.
                return true;
            }
        });
    }


    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("USDT Address", text);
        clipboard.setPrimaryClip(clip);
        customLongToast.show(this,"地址已复制到剪贴板");
    }


    private void showTimeoutDialog() {
        // Set before the dialog is shown, so any save or resume that follows is already blocked.
        isTimeout = true;

        // 清空二维码
        ivQRCode.setImageBitmap(null);

        Utils.INSTANCE.showDialog(
                UPayActivity.this,
                "支付超时",
                "请返回重新下单",
                "知道了",
                (v) -> finish()
        );
    }





    private void showFullSizeQRCode(Bitmap qrBitmap) {
        // 创建自定义弹窗布局
        Dialog qrDialog = new Dialog(UPayActivity.this);
        qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrDialog.setContentView(R.layout.dialog_qrcode);
        qrDialog.setCancelable(true);

        // 设置窗口属性
        Window window = qrDialog.getWindow();
        // getWindow can return null, and the styling is then skipped.
        if (window != null) {
            // 设置窗口布局参数
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置窗口背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置窗口位置
            window.setGravity(Gravity.CENTER);
            // 设置窗口背景暗度
            window.setDimAmount(0.8f);
        }

        // 获取视图
        ImageView fullQrImage = qrDialog.findViewById(R.id.iv_full_qrcode);
        ImageView closeButton = qrDialog.findViewById(R.id.tv_close);

        // 设置二维码图片
        fullQrImage.setImageBitmap(qrBitmap);

        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(v -> qrDialog.dismiss());

        // 设置长按保存功能
        fullQrImage.setOnLongClickListener(v -> {
            // 检查权限
            if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return true;
            }
            // 开始保存二维码
            saveQRCodeToGallery(qrBitmap);
            return true;
        });

        qrDialog.show();
    }


    private void saveQRCodeToGallery(Bitmap bitmap) {

        // A timed-out order clears its QR image, but the dialog may still hold the bitmap. This
        // check stops it from being saved.
        if (isTimeout) {
            customLongToast.show(this, "二维码已过期，请重新生成");
            return;
        }

        // Q is API 29, the same limit as the permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上版本使用MediaStore API
            saveToMediaStore(bitmap);
        } else {
            // Android 9及以下版本使用传统方式
            saveToExternalStorage(bitmap);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void saveToMediaStore(Bitmap bitmap) {
        ContentValues contentValues = new ContentValues();
        // The millisecond timestamp keeps repeated saves from overwriting each other.
        String fileName = "USDT_QRCode_" + System.currentTimeMillis() + ".png";
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/USDT_QRCodes");

        ContentResolver resolver = getContentResolver();
        // If insert returns null, nothing is written and no toast is shown.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        try {
            if (uri != null) {
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    showSaveSuccessToast();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showSaveFailedToast();
        }
    }

    private void saveToExternalStorage(Bitmap bitmap) {
        String imagesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File dir = new File(imagesDir + "/USDT_QRCodes");
        if (!dir.exists()) {
            // Creates Pictures/USDT_QRCodes along with any missing parent folders.
            dir.mkdirs();
        }

        String fileName = "USDT_QRCode_" + System.currentTimeMillis() + ".png";
        File file = new File(dir, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            showSaveSuccessToast();

            // 通知图库更新
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            showSaveFailedToast();
        }
    }

    private void showSaveSuccessToast() {
        customLongToast.show(this, "二维码已保存至相册");
    }
    private void showSaveFailedToast() {
        customLongToast.show(this, "保存失败，请检查存储权限");
    }
    /**
     * The first button closes without doing anything. The second requests the order result and
     * handles the response in the callback below.
     */
    private void queryOrder() {
        Utils.INSTANCE.showDialog(
                this,
                "支付订单",
                "是否完成支付?",
                "未支付",
                "已支付",
                (v) -> {
                },
                (v) -> Requests.INSTANCE.getOrderResult(this, orderNumber, response -> {
                    try {
                        // The response's "data" string is decrypted and cast to a JSONObject. Any
                        // parse, decrypt or cast failure falls to the catch, which only logs, so
                        // the user sees no dialog.
                        JSONObject respJson = new JSONObject(response);
                        String respData = respJson.getString("data");
                        JSONObject dataJson = (JSONObject) AESCrypto.decrypt(respData);
                        int orderStatus = dataJson.getInt("order_status"); // 获取状态

                        // Status 2 shows the success dialog and finishes the activity. Status 1
                        // offers support or dismiss. Status 5 ends the page. Any other value shows
                        // nothing.
                        if (orderStatus == 2) {
                            Utils.INSTANCE.showDialog(this, "购买成功", "您购买的会员已到账，快去享受自由的互联网吧！", "知道了", view -> finish());
                        } else if (orderStatus == 1) {
                            Utils.INSTANCE.showDialog(
                                    this,
                                    "正在查询",
                                    "购买后到账可能存在1-2分钟的延迟；\n请检查支付金额是否一致；\n如果支付遇到问题请联系在线客服；",
                                    "联系客服",
                                    "知道了",
                                    (v1) -> openOnlineActivity(),
                                    (v1) -> {
                                    }
                            );
                        } else if (orderStatus == 5) {
                            // Cancelling the timer stops onFinish from later replacing these texts
                            // and opening the timeout dialog on top.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }

                            tvCountdown.setText("付款与订单金额不符");
                            tvAddress.setText("付款与订单金额不符");
                            ivQRCode.setImageBitmap(null);

                            // The button opens the support screen and then finishes, so the user
                            // cannot return to this order page.
                            Utils.INSTANCE.showDialog(this, "金额不符", "付款与订单金额不符，请联系在线客服进行处理；\n如果客服页面打开失败，请更换网络或连接VPN后再次尝试；\n我们将竭诚为您服务；", "联系客服", (v3)->{
                                openOnlineActivity();
                                finish();
                            });
                        }
                    } catch (Exception e) {
                        Log.d("com.ralvanix.network", "查询订单报错: " + e.getMessage());
                    }
                })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks and onFinish from updating views or opening a dialog after the activity is
        // destroyed.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 防止第一次运行
        if (!isFirstResume && !isTimeout){
            queryOrder();
        }

        isFirstResume = false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已获取，重新尝试保存
                saveQRCodeToGallery(bitmap);
            } else {
                customLongToast.show(this, "需要存储权限才能保存二维码");
            }
        }
    }




    private void openOnlineActivity() {
        Intent intent = new Intent(this, OnlineActivity.class);
        startActivity(intent);
    }


}
