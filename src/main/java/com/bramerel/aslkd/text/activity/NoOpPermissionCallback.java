package com.bramerel.aslkd.text.activity;

import com.bramerel.aslkd.text.util.PermissionUtils.PermissionCallback;

// Nothing happens once the requested permissions are granted.
final class NoOpPermissionCallback implements PermissionCallback {
    public static final NoOpPermissionCallback INSTANCE = new NoOpPermissionCallback();

    @Override
    public final void onGranted() {
    }
}
