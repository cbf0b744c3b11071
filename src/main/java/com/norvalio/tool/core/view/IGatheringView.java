/*
 * Declares the same QrcodeImgAm callback pair as QrcodeImgView, but it is a separate type and not
 * a subtype of QrcodeImgView.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.QrcodeImgAm;

public interface IGatheringView extends FragmentActionView {
    void onQrcodeImgSuccess(QrcodeImgAm am);

    void onQrcodeImgError(QrcodeImgAm am);
}
