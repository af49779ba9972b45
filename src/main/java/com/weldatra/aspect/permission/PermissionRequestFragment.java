/*
 * Gives each permission request its own request code and keeps the waiting callback under that
 * code. When the result arrives it removes the callback and reports a single granted flag. One
 * fragment per activity is found by TAG and reused, so requests from the same screen share one map
 * and one counter.
 */
package com.weldatra.aspect.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

/**
 * Headless fragment that asks its activity for runtime permissions on behalf of
 * CheckPermissionAop and hands each answer back to the call that is waiting for it. The activity
 * routes the result here through FragmentActivity.onRequestPermissionsResult, so activities that
 * override it must call super.
 */
public class PermissionRequestFragment extends Fragment {

    private static final String TAG = "com.weldatra.aspect.permission.PermissionRequestFragment";

    interface Callback {
        void onResult(boolean granted);
    }

    /**
     * Keyed by request code; an entry lives from its request until its result arrives.
     */
    private final SparseArray<Callback> mPending = new SparseArray<>();
    /**
     * The next code to hand out, cycling over 1 to 65534.
     */
    private int mNextRequestCode = 1;

    /**
     * Adds the fragment to the activity when it is not there yet and asks for the permissions;
     * the callback runs when the answer arrives.
     */
    static void request(FragmentActivity activity, String[] permissions, Callback callback) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PermissionRequestFragment fragment = (PermissionRequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            // Committed at once, so a second request in the same frame finds it by TAG instead of
            // adding another. It is also attached before requestPermissions runs.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        // Request codes of a fragment must fit in the lower 16 bits.
        int requestCode = fragment.mNextRequestCode;
        // Example: 1 gives 2 next, 65533 gives 65534, and 65534 wraps to 65534 % 65534 + 1 = 1.
        fragment.mNextRequestCode = requestCode % 0xfffe + 1;
        fragment.mPending.put(requestCode, callback);
        fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Callback callback = mPending.get(requestCode);
        // Codes not in the map, such as an unknown or repeated result, are ignored.
        if (callback == null) {
            return;
        }
        // Removed before the callback runs, so each callback fires at most once.
        mPending.remove(requestCode);
        // An empty result means the request was interrupted, which counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // One refusal is enough: results {GRANTED, DENIED} give false.
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callback.onResult(granted);
    }
}
