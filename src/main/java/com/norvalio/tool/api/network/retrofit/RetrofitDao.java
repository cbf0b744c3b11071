/*
 * Builds a Retrofit instance backed by an OkHttpClient with 60-second connect, write and read
 * timeouts and a single interceptor. The static buildRetrofit constructs a RetrofitDao and returns
 * only its Retrofit. The instance stays reachable because the anonymous interceptor keeps a
 * reference to it. On each call the interceptor may add public query parameters to non-GET
 * requests, logs the final URL and the decoded body fields, and then proceeds. When printLog is
 * true it also logs a copy of the response body.
 */
package com.norvalio.tool.api.network.retrofit;

import com.norvalio.tool.api.network.util.L;
import com.norvalio.tool.model.utils.LogTools;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitDao {

    private static final String TAG = RetrofitDao.class.getSimpleName();

    private boolean printLog;

    private IBuildPublicParams iBuildPublicParams;

    private LogTools logTools;

    /**
     * 生成公共参数
     */
    public interface IBuildPublicParams{
        void buildPublicParams(HttpUrl.Builder builder);
    }

    private Retrofit mRetrofit;
    private OkHttpClient okHttpClient;

    /**
     * Every call builds a new OkHttpClient and Retrofit, so nothing is shared between two returned
     * instances.
     */
    public static Retrofit buildRetrofit(Converter.Factory factory, IBuildPublicParams iBuildPublicParams, boolean printLog, String baseURl) {
        return new RetrofitDao(factory, iBuildPublicParams, printLog, baseURl).mRetrofit;
    }

    private RetrofitDao(Converter.Factory factory,  IBuildPublicParams iBuildPublicParams, boolean printLog, String baseUrl) {

        this.printLog = printLog;
        this.iBuildPublicParams = iBuildPublicParams;
        this.logTools = new LogTools(TAG);
        // On a freshly constructed instance mRetrofit is still null, so this block runs on each
        // construction.
        if (mRetrofit == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Delegating to the outer method lets the interceptor read this
                            // instance's printLog and iBuildPublicParams.
                            return interceptResponse(chain);
                        }
                    })
                    .build();
            // The RxJava call adapter lets service methods return rx Observables, and the given
            // factory converts the bodies.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(factory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
    }

    /**
     * Request bodies are logged before proceeding, and response bodies after.
     */
    private Response interceptResponse(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder hbuilder = httpUrl.newBuilder();

        if (!request.method().equals("GET")){

            // Public params are added unless the body is multipart/form-data; for example, a
            // multipart/mixed body or a plain form body still gets them.
            if (!(request.body() instanceof MultipartBody) || !(((MultipartBody) request.body()).type().toString().equals("multipart/form-data"))) {
                // 非form-data类型的POST请求
                // 加入公共参数
                if (null != iBuildPublicParams) {
                    // The callback writes into the URL builder, so public params always travel in
                    // the query string, never in the body.
                    iBuildPublicParams.buildPublicParams(hbuilder);
                }
            }
        }

        HttpUrl url = hbuilder.build();
        Request.Builder builder = request.newBuilder();
        request = builder.url(url).build();
        L.d(TAG, "url=" + request.url().toString());

        // 记录请求体参数
        if (null != request.body()) {
            // Passes the URL as it was before the public params were added.
            getBodyParams(request, httpUrl);
        }

        Response response = chain.proceed(request);
        // This logs the ResponseBody object's toString, not its content.
        logTools.d(response.body().toString());
        printLog(response);
        return response;
    }

    private void  printLog(Response response) throws IOException {
        if (printLog) {
            ResponseBody responseBody = response.body();
            //常用的读取，通过BufferedSource获取ResponseBody的内容
            BufferedSource source = responseBody.source();
            // Pulls the whole body into the source's buffer without consuming it, so Retrofit can
            // still read it afterwards.
            source.request(Long.MAX_VALUE); // buffer the entire body.

            Buffer buffer = source.buffer();
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // UTF-8 stays the fallback when the content type names no charset.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }

            // contentLength is -1 when unknown, so only bodies known to be empty are skipped.
            if (responseBody.contentLength() == 0) {
                return;
            }

            // Reading a clone leaves the original buffer intact for the converter downstream.
            Buffer clone = buffer.clone();
            String responseBodyString = clone.readString(charset);
                // The regex removes only CRLF pairs; a lone \n stays in the logged text.
                L.d(TAG, "response:" + responseBodyString.replaceAll("\\r\\n", ""));
        }
    }

    private void getBodyParams(Request request, HttpUrl httpUrl) throws IOException {
        // 创建一个Set
        Set<String> keySet = new HashSet<>();
        // 将url中的参数名字全部存入Set集合中
        Set<String> source = httpUrl.queryParameterNames();
        keySet.addAll(source);

        // 获得原先的参数
        Map<String, String> params = getParams(httpUrl);
            // 获取RequestBody 进行处理
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // 编码获得RequestBody的url的中文路径；不成转义的%（如原样发送的值里的）按原字符读
            String json = URLDecoder.decode(buffer.readUtf8().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
            // Splitting happens after decoding, so an encoded & or = inside a value also acts as a
            // separator here.
            String[] form = json.split("&");
            for (String s : form) {
                String[] p = s.split("=");
                keySet.add(p[0]);
                // The whole "key=value" segment is stored; a segment without '=' uses itself as
                // the key.
                params.put(p[0], s);
                L.d(TAG, s);
            }
    }

    /**
     * Each name maps to "name=value" using only its first value; a bare "?a" gives "a=null".
     */
    private Map<String, String> getParams(HttpUrl httpUrl) {
        Map<String, String> params = new HashMap<>();
        Set<String> names = httpUrl.queryParameterNames();
        for (String name : names) {
            params.put(name, name + "=" + httpUrl.queryParameter(name));
        }
        return params;
    }

}
