/*
 * Android service that owns one WebSocketClient for its whole lifetime. onCreate builds the client
 * and connects to the address stored under the MMKV key "SECOND_B", and onDestroy closes the
 * connection. Bound components get the service instance through WebSocketBinder. They can then
 * call restartWebSocket, which closes before reconnecting so the old ping loop is cancelled before
 * the new socket replaces it.
 */
package com.ralvanix.network.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.ralvanix.network.util.Utils;
import com.tencent.mmkv.MMKV;

public class WebSocketService extends Service {

    private WebSocketClient webSocketClient;
    MMKV mmkv = MMKV.defaultMMKV();


    private final IBinder binder = new WebSocketBinder();

    // 定义一个内部类，用于返回Service实例
    public class WebSocketBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        webSocketClient = new WebSocketClient(this);
        connectWebSocket();
        Log.d("com.ralvanix.network","WebSocketService已创建");

    }

    private void connectWebSocket(){
        // 从 MMKV 读取第二个 IP
        String secondIP = mmkv.decodeString("SECOND_B", "203.0.113.10:18000");
        // The address is read on each connect, so restartWebSocket picks up a value stored under
        // SECOND_B since the last connection.
        String url = "ws://"+ secondIP +"/ws?device_id="+ Utils.INSTANCE.getDeviceID()+"&x_app_id=14";
        webSocketClient.startWebSocket(url);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder; // 返回自定义的Binder
    }

    public void restartWebSocket() {
        // 关闭现有的 WebSocket 连接后重新连接
        webSocketClient.closeWebSocket();
        connectWebSocket();
    }

    public void closeWebSocket(){
        webSocketClient.closeWebSocket();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        webSocketClient.closeWebSocket();
        Log.d("com.ralvanix.network","WebSocketService已销毁");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 返回 START_STICKY，表示即使被杀死，也会尝试重启
        return START_STICKY;
    }

}
