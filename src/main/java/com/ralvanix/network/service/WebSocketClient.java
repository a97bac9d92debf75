/*
 * Keeps one WebSocket open to a server and sends a JSON ping every 5 seconds while it is
 * connected. When the server sends a logout, or package info marked expired, it calls
 * V2RayServiceManager.stopVService. An interceptor on the shared OkHttpClient adds a bearer token
 * to every request, and all ping and retry timers run through one main-looper handler.
 * startWebSocket must run before onOpen, because it assigns the pongRunnable that onOpen
 * schedules. After a failure the listener waits 3 seconds and reconnects to the address stored in
 * MMKV, until maxRetries failures have been counted.
 */
package com.ralvanix.network.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralvanix.network.handler.V2RayServiceManager;
import com.ralvanix.network.util.Utils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketClient {

    private WebSocket webSocket;
    private final OkHttpClient client;
    /**
     * Bound to the main looper, so the ping loop and the retry timer run on the main thread
     * whichever OkHttp thread calls the listener.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pongRunnable;
    private final MMKV mmkv = MMKV.defaultMMKV();
    private int retryCount = 0; // 记录重试次数
    private final int maxRetries = 10; // 最大重试次数
    private final long retryDelay = 3000; // 重试间隔时间（毫秒）
    private Context context;

    /**
     * 构造函数
     */
    public WebSocketClient(Context context) {
        // A read timeout of 0 turns the read timeout off, so a socket with no server traffic
        // between pings is not dropped. The interceptor reads the token on each request, so a
        // reconnect sends the current token.
        client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = Utils.INSTANCE.getToken();
                    Request newRequest = request.newBuilder()
                            .header("Authorization", "Bearer " + token)
                            .build();
                    return chain.proceed(newRequest);
                })
                .build();
        this.context = context; // 保存 Context
    }

    /**
     * 启动WebSocket连接
     */
    public void startWebSocket(String url) {
        // Each call replaces webSocket and pongRunnable. Call closeWebSocket first, because
        // removeCallbacks matches the runnable instance and cannot reach one that has been
        // replaced.
        Request request = new Request.Builder().url(url).build();
        WebSocketListenerImpl listener = new WebSocketListenerImpl();
        webSocket = client.newWebSocket(request, listener);

        // 每5秒发送一次心跳消息的任务（在 onOpen 中启动）
        pongRunnable = new Runnable() {
            @Override
            public void run() {
                sendPongMessage();
                // Reposts itself, so the single post in onOpen produces a ping every 5000 ms until
                // removeCallbacks is called with this same instance.
                handler.postDelayed(this, 5000);
            }
        };
    }

    /**
     * 关闭WebSocket连接
     */
    public void closeWebSocket() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code. Setting the field to null makes a ping
            // that is still pending only log, and lets onClosing see that this socket is no longer
            // current.
            webSocket.close(1000, "服务关闭");
            webSocket = null;
        }
        handler.removeCallbacks(pongRunnable);
    }

    /**
     * 发送 ping 心跳消息
     */
    private void sendPongMessage() {
        JSONObject message = new JSONObject();
        try {
            message.put("action", "ping");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // A ping that fires after closeWebSocket finds null here, so nothing is sent.
        if (webSocket != null) {
            webSocket.send(message.toString());
        }
        Log.d("com.ralvanix.network", "send: " + message);
    }

    /**
     * 内部WebSocketListener实现
     */
    private class WebSocketListenerImpl extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.d("com.ralvanix.network", "onOpen: WebSocket连接已打开");
            // Pings at once, then pongRunnable repeats every 5 seconds.
            sendPongMessage();
            // 启动定时发送心跳消息的任务
            handler.postDelayed(pongRunnable, 5000);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Log.d("com.ralvanix.network", "onMessage: 收到WebSocket消息: " + text);
            try {
                JSONObject jsonObject = new JSONObject(text);
                // Every text message must be JSON with a string "action"; actions other than the
                // two below are ignored.
                String action = jsonObject.getString("action");

                // 检查 action
                if (action.equals("logout")) {
                    // 处理登出逻辑
                    V2RayServiceManager.INSTANCE.stopVService(context); // 调用 stopVService
                } else if(action.equals("package_info")){
                    String msg = jsonObject.getString("msg");
                    // "msg" carries JSON as a string, so it is parsed a second time to read the
                    // boolean "exp"; only true stops the service.
                    JSONObject jsonObjectMsg = new JSONObject(msg);
                    boolean exp = jsonObjectMsg.getBoolean("exp");
                    if(exp){
                        V2RayServiceManager.INSTANCE.stopVService(context); // 调用 stopVService
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            Log.d("com.ralvanix.network", "onMessage: 收到WebSocket二进制消息");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Log.d("com.ralvanix.network", "onClosing: WebSocket连接正在关闭");
            // Replying with close 1000 completes the close handshake the server started.
            webSocket.close(1000, null);
            // A socket that a restart already replaced leaves the new socket's pings running.
            if (webSocket == WebSocketClient.this.webSocket) handler.removeCallbacks(pongRunnable);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.d("com.ralvanix.network", "onFailure: WebSocket连接失败");
            // Stops the failed socket's pings before a retry schedules new ones in onOpen.
            handler.removeCallbacks(pongRunnable);
            // 尝试重新连接
            if (retryCount < maxRetries) {
                retryCount++;
                Log.d("com.ralvanix.network", "尝试重新连接WebSocket，第 " + retryCount + " 次");
                handler.postDelayed(() -> {
                    // The address is re-read on every retry, so a new value under SECOND_B is
                    // used. The URL is built the same way as in WebSocketService.connectWebSocket.
                    String ip = mmkv.decodeString("SECOND_B", "203.0.113.10:18000");
                    String url = "ws://" + ip + "/ws?device_id=" + Utils.INSTANCE.getDeviceID() + "&x_app_id=14"; // 从MMKV获取IP
                    startWebSocket(url); // 重新连接
                }, retryDelay); // 等待指定时间后重试
            } else {
                // After maxRetries (10) failures, this listener schedules no further reconnects.
                Log.e("com.ralvanix.network", "已达到最大重试次数，无法连接WebSocket");
            }
        }
    }
}
