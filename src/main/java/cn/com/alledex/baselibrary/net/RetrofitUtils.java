/*
 * Builds one shared Retrofit client on the application's OkHttp client and a Gson converter, and
 * creates API service proxies from it. Static helpers move an Observable's work off the main
 * thread and back, and wrap strings or files as request bodies. Callers get the client through
 * getInstance, pass a service interface to createService, and apply compose() to the returned
 * Observables before subscribing.
 */
package cn.com.alledex.baselibrary.net;

import android.text.TextUtils;

import cn.com.alledex.baselibrary.AuxiliaryApplication;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit封装
 */
public class RetrofitUtils {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RetrofitUtils mRetrofitUtils;
    /**
     * Relative endpoint names from UrlInterface are resolved against this root.
     */
    private String baseUrl = UrlInterface.baseUrl;
    private Retrofit mRetrofit;
    private Gson mGsonDateFormat;

    private RetrofitUtils() {
        // Date fields in request and response JSON are written and parsed with this pattern, so
        // dates from the server must match it for Gson to parse them.
        mGsonDateFormat = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(AuxiliaryApplication.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                // 支持RxJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitUtils getInstance() {
        if (mRetrofitUtils == null) {
            mRetrofitUtils = new RetrofitUtils();
        }
        return mRetrofitUtils;
    }

    // 创建接口服务实例
    public <S> S createService(Class<S> serviceClass) {
        // The RxJava2 call adapter set above lets service methods return Observable types.
        return mRetrofit.create(serviceClass);
    }

    /**
     * 请求过程中对线程进行调度
     */
    public static <T> ObservableTransformer<T, T> compose() {
        return new ObservableTransformer<T,T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // The request runs on a new thread, and results reach subscribers on the Android
                // main thread, so callbacks can update views.
                return observable.subscribeOn(Schedulers.newThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {

                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 将字符串转换为RequestBody
     */
    public static RequestBody convertStrArguments(String jsonStr) {
        RequestBody body;
        // TextUtils.isEmpty is true for both null and "", so both cases send an empty UTF-8 text
        // body. Any other string is sent as text/plain, and OkHttp adds a UTF-8 charset when the
        // media type has none.
        if (TextUtils.isEmpty(jsonStr)) {
            body = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), "");
        } else {
            body = RequestBody.create(MediaType.parse("text/plain"), jsonStr);
        }
        return body;
    }

    /**
     * 将文件转化为RequestBody
     */
    public static RequestBody convertMultipartArguments(File file) {
        // The body is the file's raw bytes under a multipart/form-data label. It is not divided
        // into parts here.
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }


}
