/*
 * Sends form POSTs and plain GETs through a single Retrofit client and delivers the BaseBean
 * answers to a DefaultObserver. Both onPost and onGet build the call and hand it to deliver, which
 * adds the threading and the lifecycle binding; nothing goes over the network until deliver
 * subscribes.
 */
package com.bradavia.gywulian.request;

import com.bradavia.gywulian.base.BaseBean;
import com.bradavia.gywulian.utils.system.Tools;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 网络请求：在 io 线程发出，结果在主线程交给 observer，随 activity 销毁而取消
 */
public class OpickLoader {
    private interface Api {
        @FormUrlEncoded
        @POST
        Observable<BaseBean> post(@Url String url, @FieldMap Map<String, String> params);

        @GET
        Observable<BaseBean> get(@Url String url);
    }

    /**
     * Built once when the class loads, so the builder sees BASE_URL as it is at that moment; later
     * changes reach requests only through the full URLs that callers build.
     */
    private static final Api api = new Retrofit.Builder()
            .baseUrl(RequestsURL.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(Tools.getGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(Api.class);

    public static void onPost(RxAppCompatActivity activity, String url, Map<String, String> params, DefaultObserver<BaseBean> observer) {
        deliver(activity, api.post(url, params), observer);
    }

    public static void onGet(RxAppCompatActivity activity, String url, DefaultObserver<BaseBean> observer) {
        deliver(activity, api.get(url), observer);
    }

    private static void deliver(RxAppCompatActivity activity, Observable<BaseBean> request, DefaultObserver<BaseBean> observer) {
        // subscribeOn puts the network call on the io pool, and observeOn moves the callbacks to
        // the main thread so observers may touch views. bindToLifecycle ends the stream at the
        // activity's matching end event, so no callbacks arrive after that.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<BaseBean>bindToLifecycle())
                .subscribe(observer);
    }
}
