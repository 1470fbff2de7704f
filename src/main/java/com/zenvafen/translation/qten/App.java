/*
 * Stores itself in a static field in onCreate before setting up HTTP and the LitePal database, so
 * getInstance() returns null until then. copyToClipboard puts the text on the clipboard, labelled
 * with the app name, and confirms with a toast.
 */
package com.zenvafen.translation.qten;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.zenvafen.translation.qten.d.HttpInitializer;

import org.litepal.LitePal;

/**
 * The application: sets up the HTTP layer and the database layer that every screen relies on.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpInitializer.init(this);
        LitePal.initialize(this);
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
        Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
