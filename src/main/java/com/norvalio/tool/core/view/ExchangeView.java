/*
 * Declares fourteen callbacks in success/error pairs, one pair for each model: ExchangeAm,
 * QrCodeNoityAm, AcPayAm, GetVircardAm, GetOrdInfoAm, CheckPwAm and PaymentAm. Each callback takes
 * the model of its request. The error method of the QrCodeNoityAm pair is named onQrcodePwError.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.AcPayAm;
import com.norvalio.tool.model.CheckPwAm;
import com.norvalio.tool.model.ExchangeAm;
import com.norvalio.tool.model.GetOrdInfoAm;
import com.norvalio.tool.model.GetVircardAm;
import com.norvalio.tool.model.PaymentAm;
import com.norvalio.tool.model.QrCodeNoityAm;

public interface ExchangeView extends FragmentActionView {
    void onSuccess(ExchangeAm am);

    void onError(ExchangeAm am);

    void onQrcodeSuccess(QrCodeNoityAm am);

    void onQrcodePwError(QrCodeNoityAm am);

    void onAcPaySuccess(AcPayAm am);

    void onAcPayError(AcPayAm am);

    /**
     * 产生虚拟卡号
     */
    void onVircardSuccess(GetVircardAm am);

    void onVircardError(GetVircardAm am);

    void onGetInfoSuccess(GetOrdInfoAm am);

    void onGetInfoError(GetOrdInfoAm am);

    void onCheckPwSuccess(CheckPwAm am);

    void onCheckPwError(CheckPwAm am);

    void onPaymentSuccess(PaymentAm am);

    void onPaymentError(PaymentAm am);
}
