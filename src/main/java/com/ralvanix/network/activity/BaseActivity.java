package com.ralvanix.network.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.ralvanix.network.service.WebSocketService;

/**
 * Base of every screen: the status bar look each screen asks for, and the WebSocket restart that
 * login, logout and account deletion need.
 */
public class BaseActivity extends AppCompatActivity {

    // 浅色背景的页面：状态栏使用深色图标
    protected void setLightStatus() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }

    // 深色背景的页面：状态栏使用浅色图标
    protected void setNightStatus() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }

    /**
     * Starts WebSocketService when it is not running, binds it and reconnects it, so the session
     * uses the current token. The application context binds, because callers often finish right
     * after this call; the connection unbinds itself once the restart is done.
     */
    public void restartWebSocket() {
        Context app = getApplicationContext();
        Intent intent = new Intent(app, WebSocketService.class);
        app.startService(intent);
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service instanceof WebSocketService.WebSocketBinder) {
                    ((WebSocketService.WebSocketBinder) service).getService().restartWebSocket();
                }
                app.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
