/*
 * View driven by QrcodeImgPresenter; both callbacks take the QrcodeImgAm produced by qrcodeImg.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.QrcodeImgAm;

public interface QrcodeImgView  extends FragmentActionView {
    void onQrcodeImgSuccess(QrcodeImgAm am);

    void onQrcodeImgError(QrcodeImgAm am);
}
