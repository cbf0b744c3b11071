/*
 * Turns raw server response strings into parsed ActionModel results for RxJava 1 chains and maps
 * every failure to an ErrorThrowable carrying a code and message from ErrorEvent. ReadDataFunc and
 * ReadEXDataFunc fill the model they were built with through parseRecvStr and emit that same
 * instance, so one func object reused for several responses overwrites a single model.
 * errorResumeFunc normalizes exceptions into ErrorThrowable, and canRetry decides from the attempt
 * count and that code whether to try again.
 */
package com.norvalio.tool.api;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.norvalio.tool.api.exception.EncryptException;
import com.norvalio.tool.api.exception.NoNetworkException;
import com.norvalio.tool.api.exception.RefreshLoginException;
import com.norvalio.tool.api.network.retrofit.ErrorThrowable;
import com.norvalio.tool.core.BusManager;
import com.norvalio.tool.model.ActionModel;
import com.norvalio.tool.model.utils.LogTools;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ResponseStringHandle {

    private static final String TAG = "ResponseStringHandle";
    public static LogTools logTools = new LogTools(TAG);

    /**
     * canRetry refuses once the count it receives exceeds this, e.g. 5 gives false and 4 can still
     * give true.
     */
    private static final int RETRY_TIME = 4;


    /**
     * Each mapping returns an Observable that errors rather than throwing. JsonParseException maps
     * to 000001; UnknownHostException, ConnectException and SocketTimeoutException all collapse to
     * 000002. An existing ErrorThrowable passes through unchanged, so server codes built by
     * ReadDataFunc survive. Anything unmatched becomes 000006.
     */
    public static <T> Func1<Throwable, ? extends Observable<? extends T>> errorResumeFunc() {
        return new Func1<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(Throwable t) {
                logTools.d(t.toString());
                if (t instanceof JsonParseException) {
                    return Observable.error(new ErrorThrowable(ErrorEvent.LOCAL_GSON_ERROR, ErrorEvent.LOCAL_GSON_ERROR_MESSAGE));
                } else if (t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketTimeoutException) {
                    return Observable.error(new ErrorThrowable(ErrorEvent.LOCAL_UNKNOWN_HOST_ERROR, ErrorEvent.LOCAL_UNKNOWN_HOST_ERROR_MESSAGE));
                } else if (t instanceof NoNetworkException) {
                    return Observable.error(new ErrorThrowable(ErrorEvent.LOCAL_NO_NETWORK, ErrorEvent.LOCAL_NO_NETWORK_MESSAGE));
                } else if (t instanceof EncryptException) {
                    return Observable.error(new ErrorThrowable(ErrorEvent.LOCAL_ENCRYPT_ERROR, ErrorEvent.LOCAL_ENCRYPT_ERROR_MESSAGE));
                } else if (t instanceof RefreshLoginException) {
                    return Observable.error(new ErrorThrowable(ErrorEvent.LOCAL_REFRESH_LOGIN_ERROR, ErrorEvent.LOCAL_REFRESH_LOGIN_ERROR_MESSAGE));
                } else if (t instanceof ErrorThrowable) {
                    return Observable.error(t);
                } else {
                    return Observable.error(new ErrorThrowable(ErrorEvent.LOCAL_UNKNOWN_ERROR, ErrorEvent.LOCAL_UNKNOWN_ERROR_MESSAGE));
                }
            }
        };

    }

    /**
     * Returns true only when the count is at most RETRY_TIME, the error is an ErrorThrowable and
     * its code is "000000" or "SUCCESS". For example (2, code "000000") gives true, while (2, code
     * "900004"), (5, code "000000") or any non-ErrorThrowable give false.
     */
    public static Func2<Integer, Throwable, Boolean> canRetry() {
        return new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                boolean retry;
                if (integer > RETRY_TIME) {
                    retry = false;
                } else {
                    retry = false;
                    if (throwable instanceof ErrorThrowable) {
                        retry = true;
                        ErrorThrowable errorThrowable = (ErrorThrowable) throwable;

                        switch (errorThrowable.code) {
                            case ErrorEvent.SUCCESS_CODE:
                            case ErrorEvent.SUCCESS_MESSAGE:
                                break;
                            default:
                                retry = false;
                                break;
                        }
                    }
                }
                return retry;
            }
        };
    }

    /**
     * The model passed in is the instance later emitted; E is inferred from the call site.
     */
    public static <E extends ActionModel> ReadDataFunc<E> newEntityData(ActionModel actionModel) {
        return new ReadDataFunc<>(actionModel);
    }

    public static <E extends ActionModel> ReadEXDataFunc<E> EXEntityData(ActionModel actionModel) {
        return new ReadEXDataFunc<>(actionModel);
    }

    /**
     * Parses any non-empty response and emits the model without checking success or the signature.
     * The raw Observable lets the model be emitted as E, so E must be a type the model actually
     * is.
     */
    public static class ReadEXDataFunc<E> implements Func1<String, Observable<E>> {
        private ActionModel model;
        private LogTools logTools;

        public ReadEXDataFunc(ActionModel model) {
            this.model = model;
            logTools = new LogTools(TAG);
        }

        @Override
        public Observable<E> call(String response) {
            Observable observable;
            Log.d("AppActionImpl","返回结果="+response);
            logTools.d(response);
            // TextUtils.isEmpty is true for null or zero length; a whitespace-only response is
            // still parsed.
            if (!TextUtils.isEmpty(response)) {
                model.parseRecvStr(response);

                observable = Observable.just(this.model);
            } else {
                observable = Observable.error(new ErrorThrowable(ErrorEvent.DATA_NULL_ERROR_CODE, ErrorEvent.DATA_NULL_ERROR_MESSAGE));
            }
            return observable;
        }
    }

    /**
     * Emits the model only when the server reports success and the signature verifies. Success is
     * checked first, so a failed reply never reaches signature verification.
     */
    public static class ReadDataFunc<E> implements Func1<String, Observable<E>> {
        private ActionModel model;
        private LogTools logTools;
        public ReadDataFunc(ActionModel model) {
            this.model = model;
            logTools = new LogTools(TAG);
        }

        @Override
        public Observable<E> call(String response) {
            Observable observable;
            Log.d("AppActionImpl","返回结果="+response);
            logTools.d(response);

            if (!TextUtils.isEmpty(response)) {
                model.parseRecvStr(response);
                //验签
                logTools.d(model.isSuccess());
                logTools.d(model.verifySignData());
                logTools.d(Base64.decode(model.hmac,Base64.DEFAULT).toString());
                if (model.isSuccess()) {
                    if (!model.verifySignData()) {
                        observable = Observable.error(new ErrorThrowable(ErrorEvent.VERIFY_SIGNDATA_ERROR_CODE, ErrorEvent.VERIFY_SIGNDATA_ERROR_MESSAGE));
                    } else {
                        // Caching happens only when the model opts in and BusManager reports its
                        // type needs updating; the raw response string, not the parsed model, is
                        // saved under model.type before markDataChange is called with false.
                        if (model.isDoLocalStrorageRecv) {
                            if (BusManager.isNeedUpdateData(model.type)) {
                                BusManager.saveSPModelData(model.type, response);
                                BusManager.markDataChange(model.type, false);
                            }
                        }
                        observable = Observable.just(this.model);
                    }
                } else {
                    // A failure with an empty message gets the generic 900003 code. Otherwise the
                    // server's own code and message are passed on, which errorResumeFunc keeps as
                    // they are.
                    if (TextUtils.isEmpty(model.getMessage())) {
                        observable = Observable.error(new ErrorThrowable(ErrorEvent.SERVER_RETURN_UNKOWN_ERROR_CODE, ErrorEvent.SERVER_RETURN_UNKOWN_ERROR_MESSAGE));
                    } else {
                        observable = Observable.error(new ErrorThrowable(model.getReturnCode(), model.getMessage()));
                    }
                }
            } else {
                // A null or empty body is reported as 900004 rather than parsed.
                observable = Observable.error(new ErrorThrowable(ErrorEvent.DATA_NULL_ERROR_CODE, ErrorEvent.DATA_NULL_ERROR_MESSAGE));
            }
            return observable;
        }
    }

}
