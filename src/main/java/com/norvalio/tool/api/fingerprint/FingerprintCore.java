/*
 * Wraps FingerprintManager so a page can check for hardware and enrolled fingerprints, start and
 * cancel a scan, and receive results through one IFingerprintResultListener. startAuthenticate()
 * creates a new CancellationSignal and registers the shared callback. The callback and
 * cancelAuthenticate() keep isAuthenticating in step: it becomes false on error, success or
 * cancel, but stays true after a non-matching press, because the system keeps listening. Below API
 * 23 the manager is never obtained, so the hardware and enrollment checks return false. The
 * listener should be set before starting, because the start result is reported to it straight
 * away.
 */
package com.norvalio.tool.api.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * 指纹识别：基于系统的 FingerprintManager（Android 6.0 及以上）。
 * 识别结果通过 IFingerprintResultListener 回调给页面。
 */
public class FingerprintCore {
    /**
     * 指纹没有识别通过（不是系统的帮助信息）时，onAuthenticateFailed 收到的值
     */
    private static final int FAILED_NOT_MATCH = -1;

    private FingerprintManager mFingerprintManager;
    private CancellationSignal mCancellationSignal;
    private IFingerprintResultListener mResultListener;
    private boolean isAuthenticating = false;

    public FingerprintCore(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The manager is obtained by class only on API 23 and up; otherwise it stays null.
            mFingerprintManager = context.getSystemService(FingerprintManager.class);
        }
    }

    /**
     * 设置指纹识别结果的回调
     */
    public void setFingerprintManager(IFingerprintResultListener listener) {
        this.mResultListener = listener;
    }

    /**
     * 设备是否有指纹硬件
     */
    public boolean isHardwareDetected() {
        return mFingerprintManager != null && mFingerprintManager.isHardwareDetected();
    }

    /**
     * 是否支持指纹识别：系统版本 6.0 及以上且有指纹硬件
     */
    public boolean isSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isHardwareDetected();
    }

    /**
     * 系统中是否已经录入了指纹
     */
    public boolean isHasEnrolledFingerprints() {
        return mFingerprintManager != null && mFingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * 是否正在识别
     */
    public boolean isAuthenticating() {
        return isAuthenticating;
    }

    /**
     * 开始识别指纹，结果通过 onStartAuthenticateResult 告知是否开始成功
     */
    public void startAuthenticate() {
        // A new signal is created for each start, because a cancelled CancellationSignal stays
        // cancelled.
        mCancellationSignal = new CancellationSignal();
        try {
            // No crypto object is passed, so success only confirms an enrolled finger and unlocks
            // no key.
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, mAuthCallback, null);
            // This is set only after authenticate() returns without throwing.
            isAuthenticating = true;
        } catch (SecurityException e) {
            // 没有指纹权限
            isAuthenticating = false;
        }
        // The listener learns right after the call whether starting worked, true or false.
        if (mResultListener != null) {
            mResultListener.onStartAuthenticateResult(isAuthenticating);
        }
    }

    /**
     * 停止识别
     */
    public void cancelAuthenticate() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            // Clearing the field makes a second cancel a no-op.
            mCancellationSignal = null;
        }
        // The flag is cleared even when no scan was running.
        isAuthenticating = false;
    }

    /**
     * One callback instance serves every scan, so it always reports to whichever listener is
     * currently set.
     */
    private FingerprintManager.AuthenticationCallback mAuthCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // An error ends the scan. The signal field is not cleared here, so a later
            // cancelAuthenticate() still calls cancel on it.
            isAuthenticating = false;
            if (mResultListener != null) {
                mResultListener.onAuthenticateError(errMsgId);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            if (mResultListener != null) {
                // Help messages go to onAuthenticateFailed with the system's help id, and the scan
                // continues. Only FAILED_NOT_MATCH marks a non-matching finger.
                mResultListener.onAuthenticateFailed(helpMsgId);
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            isAuthenticating = false;
            // Success ends the scan, so the signal is dropped without being cancelled.
            mCancellationSignal = null;
            if (mResultListener != null) {
                mResultListener.onAuthenticateSuccess();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            // 识别失败后系统继续等待下一次按压，识别并没有结束
            if (mResultListener != null) {
                // Reported with FAILED_NOT_MATCH, while isAuthenticating stays true.
                mResultListener.onAuthenticateFailed(FAILED_NOT_MATCH);
            }
        }
    };

    /**
     * 指纹识别结果回调
     */
    public interface IFingerprintResultListener {
        /**
         * 识别成功
         */
        void onAuthenticateSuccess();

        /**
         * 识别失败（指纹不匹配，或系统给出的帮助信息id），识别继续
         */
        void onAuthenticateFailed(int helpId);

        /**
         * 识别出错，识别结束。errMsgId 为 FingerprintManager.FINGERPRINT_ERROR_*
         */
        void onAuthenticateError(int errMsgId);

        /**
         * 开始识别是否成功
         */
        void onStartAuthenticateResult(boolean isSuccess);
    }
}
