/*
 * Calls back at once when every permission is already granted. Otherwise it adds a headless
 * fragment to the activity; the fragment asks when it starts and, on the answer, calls back only
 * if every result is granted, then removes itself. A denial ends without any call back.
 */
package com.bramerel.aslkd.text.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import permission.PermissionCheck;

/**
 * Asks for permissions and calls back once all of them are granted.
 */
public final class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        if (PermissionCheck.isGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        // The activity must be a FragmentActivity, since it is cast to one to add the fragment.
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    /** Asks on behalf of the activity and receives the answer. */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            // The array is cleared after asking, so a later onStart, such as after the system
            // dialog closes, does not ask again.
            if (permissions == null) return;
            requestPermissions(permissions, 1);
            permissions = null;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            // An empty result array, as when the request is interrupted, counts as not granted.
            boolean granted = results.length > 0;
            for (int result : results) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted && callback != null) callback.onGranted();
            // commitAllowingStateLoss lets the removal go ahead even after the activity has saved
            // its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
