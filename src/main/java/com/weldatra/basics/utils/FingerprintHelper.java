/*
 * Wraps FingerprintManager for one activity. isSupportFingerprint checks hardware, lock screen and
 * enrolment, and authenticate starts a scan tied to the helper's single CancellationSignal.
 * Cancelling that signal through getCancellationSignal stops the scan. It also blocks every later
 * authenticate call, because a CancellationSignal cannot be reset, so scanning again needs a new
 * helper.
 */
package com.weldatra.basics.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint authentication for one activity (Android 6.0 and later). The helper owns one
 * CancellationSignal, which callers get to stop a running authentication.
 */
@TargetApi(Build.VERSION_CODES.M)
@SuppressWarnings("deprecation")
public class FingerprintHelper {

    private final Activity mActivity;
    private final FingerprintManager mFingerprintManager;
    /**
     * Shared by every authenticate call of this helper, so cancelling it affects them all.
     */
    private final CancellationSignal mCancellationSignal = new CancellationSignal();

    public FingerprintHelper(Activity activity) {
        mActivity = activity;
        mFingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * True when the device has a fingerprint sensor, a secured lock screen and at least one
     * enrolled finger.
     */
    public boolean isSupportFingerprint() {
        // The checks run from the hardware to enrolment, and a missing system service counts as
        // unsupported.
        if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            return false;
        }
        return mFingerprintManager.hasEnrolledFingerprints();
    }

    public CancellationSignal getCancellationSignal() {
        return mCancellationSignal;
    }

    /**
     * Starts listening for a finger; the result goes to the callback. The crypto object may be
     * null. Nothing happens once the helper's CancellationSignal has been cancelled.
     */
    public void authenticate(FingerprintManager.AuthenticationCallback callback, FingerprintManager.CryptoObject cryptoObject) {
        if (mCancellationSignal.isCanceled()) {
            return;
        }
        // Flags are 0 and the handler is null. The callback receives the success, failure, help
        // and error events.
        mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0, callback, null);
    }
}
