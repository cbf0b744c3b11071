/*
 * Implements every AppAction request by sending an ActionModel's signed send string through a
 * Retrofit ApiService and turning the reply back into a model through ResponseStringHandle.
 * doNetAction() chains the send, the parse, error mapping, a retry predicate and threading, and
 * every method except onExchange simply delegates to it. The exchange-rate call uses a second
 * service, whose public-params hook can redirect scheme, host and port, and a different parser.
 * Both services take their base URL from a system property when it is set, and otherwise from
 * Constants.BASE_URL.
 */
package com.norvalio.tool.core;

import com.norvalio.tool.api.ApiService;
import com.norvalio.tool.api.ResponseStringHandle;
import com.norvalio.tool.api.network.retrofit.RetrofitDao;
import com.norvalio.tool.model.AcPayAm;
import com.norvalio.tool.model.AccountAm;
import com.norvalio.tool.model.ActionModel;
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
import com.norvalio.tool.model.utils.Constants;

import okhttp3.HttpUrl;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * AppAction的实现：每个请求把实体的请求报文发给服务器，返回报文解析回同一个实体。
 * 在io线程请求，在主线程回调。
 */
public class AppActionImpl implements AppAction {

    /**
     * Main service for signed requests, built with a scalars converter so bodies travel as plain
     * strings.
     */
    private ApiService apiService;

    /**
     * 汇率查询用，请求地址写在ApiService里
     */
    private ApiService exchangeService;

    /**
     * Both services are built once per instance. BasePresenter creates a new AppActionImpl in its
     * constructor, so each presenter has its own pair.
     */
    public AppActionImpl() {
        // 服务器地址可由系统属性设置，默认Constants.BASE_URL
        String baseUrl = System.getProperty("norvalio.base_url", Constants.BASE_URL);
        apiService = RetrofitDao.buildRetrofit(ScalarsConverterFactory.create(), null, Constants.DEBUG, baseUrl)
                .create(ApiService.class);
        exchangeService = RetrofitDao.buildRetrofit(ScalarsConverterFactory.create(), new RetrofitDao.IBuildPublicParams() {
            @Override
            public void buildPublicParams(HttpUrl.Builder builder) {
                // 设置了汇率服务地址时，请求改发到该地址，路径不变
                String exchangeUrl = System.getProperty("norvalio.exchange_url");
                // When the property is unset, the URL is left as built.
                if (exchangeUrl != null) {
                    HttpUrl url = HttpUrl.parse(exchangeUrl);
                    // Only scheme, host and port are taken from the property; the request's path
                    // and query are kept.
                    builder.scheme(url.scheme()).host(url.host()).port(url.port());
                }
            }
        }, Constants.DEBUG, baseUrl).create(ApiService.class);
    }

    /**
     * 发送请求并解析返回报文，失败统一转为ErrorThrowable
     */
    private <T extends ActionModel> Observable<T> doNetAction(T am) {
        // The send string already includes the hmac. Errors from the call or the parse go to
        // errorResumeFunc before retry sees them, so the retry predicate judges whatever that
        // function emits. subscribeOn runs the request on io, and observeOn delivers results on
        // the main thread.
        return apiService.doNetAction(am.getSendString())
                .flatMap(ResponseStringHandle.<T>newEntityData(am))
                .onErrorResumeNext(ResponseStringHandle.<T>errorResumeFunc())
                .retry(ResponseStringHandle.canRetry())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<TestAm> test(TestAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<SmsCodeAm> getSmsCode(SmsCodeAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<LoginAm> login(LoginAm am) {
        return doNetAction(am);
    }

    /**
     * 汇率查询：参数放在URL里，返回报文不验签
     */
    @Override
    public Observable<ExchangeAm> onExchange(ExchangeAm am) {
        // Sends the unsigned field map from getSendMap() rather than the signed string, and parses
        // with EXEntityData. Error mapping, retry and threading match doNetAction().
        return exchangeService.doNetActionCurrency(am.getSendMap())
                .flatMap(ResponseStringHandle.<ExchangeAm>EXEntityData(am))
                .onErrorResumeNext(ResponseStringHandle.<ExchangeAm>errorResumeFunc())
                .retry(ResponseStringHandle.canRetry())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GetVircardAm> onVircard(GetVircardAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<QueryReportAm> queryReport(QueryReportAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<TradeDetailAm> tradeDetail(TradeDetailAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<RefundAm> tradeRefund(RefundAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<AccountAm> queryAccount(AccountAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<WithdrawAm> onWithdraw(WithdrawAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<PaymentAm> onPayment(PaymentAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<CheckPwAm> onCheckPw(CheckPwAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<ModifyPswAm> onModifyPsm(ModifyPswAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<FingerprintAm> onValiPwd(FingerprintAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<AcPayAm> onAcpay(AcPayAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<FilePfxKeyAm> downFileone(FilePfxKeyAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<QrCodeNoityAm> onQrCodeNoity(QrCodeNoityAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<QrcodeImgAm> qrcodeImg(QrcodeImgAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<AddCashierAm> onCashierUpdate(AddCashierAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<CashierListAm> onCashierList(CashierListAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<DeleteCashierAm> onCashierDelete(DeleteCashierAm am) {
        return doNetAction(am);
    }

    @Override
    public Observable<GetOrdInfoAm> onGetOrdInfo(GetOrdInfoAm am) {
        return doNetAction(am);
    }
}
