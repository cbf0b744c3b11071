/*
 * Downloads a URL's full body as a byte array and emits it once through an RxJava 1 Observable
 * subscribed on the io scheduler. Each subscription makes its own blocking OkHttp call with this
 * instance's client. A non-2xx response or an IOException becomes onError.
 */
package com.norvalio.tool.api.network.util;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 图片下载：取回图片的全部字节
 */
public class DownLoadUtils {

    private static final String TAG = "DownLoadUtils";

    /**
     * One client per DownLoadUtils instance, reused for every download that instance makes.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * 下载图片，在io线程执行，发射图片的字节数组
     */
    public Observable<byte[]> downLoadImage(final String url) {
        // Nothing runs until subscribe, and each subscriber triggers a new request.
        return Observable.create(new Observable.OnSubscribe<byte[]>() {
            @Override
            public void call(Subscriber<? super byte[]> subscriber) {
                L.d(TAG, "downLoadImage url=" + url);
                Request request = new Request.Builder().url(url).build();
                try {
                    // execute() blocks, which is why the Observable is subscribed on
                    // Schedulers.io().
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // bytes() reads the whole body into memory and closes it.
                        byte[] bytes = response.body().bytes();
                        subscriber.onNext(bytes);
                        subscriber.onCompleted();
                    } else {
                        // The body is closed before reporting so the connection is released. The
                        // error message carries the status code, for example HTTP 404.
                        response.body().close();
                        subscriber.onError(new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
