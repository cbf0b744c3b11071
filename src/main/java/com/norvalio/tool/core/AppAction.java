/*
 * Declares the requests the app can issue asynchronously. Every method takes a model object and
 * returns an rx Observable of that same model type. For example, login takes a LoginAm and emits
 * LoginAm. Callers receive results or errors through a subscription rather than as return values.
 */
package com.norvalio.tool.core;

import com.norvalio.tool.model.AcPayAm;
import com.norvalio.tool.model.AccountAm;
import com.norvalio.tool.model.AddCashierAm;
import com.norvalio.tool.model.CashierListAm;
import com.norvalio.tool.model.CheckPwAm;
import com.norvalio.tool.model.DeleteCashierAm;
import com.norvalio.tool.model.ExchangeAm;
import com.norvalio.tool.model.FilePfxKeyAm;
import com.norvalio.tool.model.FingerprintAm;
import com.norvalio.tool.model.GetOrdInfoAm;
import com.norvalio.tool.model.GetVircardAm;
import com.norvalio.tool.model.LoginAm;
import com.norvalio.tool.model.ModifyPswAm;
import com.norvalio.tool.model.PaymentAm;
import com.norvalio.tool.model.QrCodeNoityAm;
import com.norvalio.tool.model.QrcodeImgAm;
import com.norvalio.tool.model.QueryReportAm;
import com.norvalio.tool.model.RefundAm;
import com.norvalio.tool.model.SmsCodeAm;
import com.norvalio.tool.model.TestAm;
import com.norvalio.tool.model.TradeDetailAm;
import com.norvalio.tool.model.WithdrawAm;

import rx.Observable;

/**
 * Because input and output share a type, an implementation can fill the passed request object with
 * response fields and emit it, though nothing here requires that.
 */
public interface AppAction {
    Observable<TestAm> test(TestAm am);

    Observable<SmsCodeAm> getSmsCode(SmsCodeAm am);
    Observable<LoginAm> login(LoginAm am);
    Observable<ExchangeAm> onExchange(ExchangeAm am);
    Observable<GetVircardAm> onVircard(GetVircardAm am);
    Observable<QueryReportAm> queryReport(QueryReportAm am);
    Observable<TradeDetailAm> tradeDetail(TradeDetailAm am);
    Observable<RefundAm> tradeRefund(RefundAm am);
    Observable<AccountAm> queryAccount(AccountAm am);
    Observable<WithdrawAm> onWithdraw(WithdrawAm am);
    Observable<PaymentAm> onPayment(PaymentAm am);
    Observable<CheckPwAm> onCheckPw(CheckPwAm am);
    Observable<ModifyPswAm> onModifyPsm(ModifyPswAm am);
    /**
     * onValiPwd uses FingerprintAm, so its model type does not follow the method name.
     */
    Observable<FingerprintAm> onValiPwd(FingerprintAm am);
    Observable<AcPayAm> onAcpay(AcPayAm am);
    Observable<FilePfxKeyAm> downFileone(FilePfxKeyAm am);
    Observable<QrCodeNoityAm> onQrCodeNoity(QrCodeNoityAm am);
    Observable<QrcodeImgAm> qrcodeImg(QrcodeImgAm am);
    /**
     * onCashierUpdate takes and emits AddCashierAm.
     */
    Observable<AddCashierAm> onCashierUpdate(AddCashierAm am);
    Observable<CashierListAm> onCashierList(CashierListAm am);
    Observable<DeleteCashierAm> onCashierDelete(DeleteCashierAm am);
    Observable<GetOrdInfoAm> onGetOrdInfo(GetOrdInfoAm am);
}
