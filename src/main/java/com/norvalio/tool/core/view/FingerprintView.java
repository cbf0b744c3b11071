/*
 * One success/error callback pair for FingerprintAm results, on a fragment-bound view.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.FingerprintAm;

/**
 * 指纹登录
 */

public interface FingerprintView extends FragmentActionView {
    void onSuccess(FingerprintAm am);
    void onError(FingerprintAm am);
}
