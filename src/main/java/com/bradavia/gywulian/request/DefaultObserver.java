/*
 * Serves as the base RxJava observer for requests whose answers are BaseBean: each answer is
 * routed by its code, and a failed stream becomes onException with a numeric code and a message.
 */
package com.bradavia.gywulian.request;

import com.bradavia.gywulian.base.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 请求回调：成功 onSuccess，服务器拒绝 onFail，网络或解析错误 onException
 */
public abstract class DefaultObserver<T extends BaseBean> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(T t);

    public abstract void onException(int code, String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Only code 200 counts as success; any other code, together with its msg, goes to onFail.
        if (t.getCode() == BaseBean.SUCCESS) {
            onSuccess(t);
        } else {
            onFail(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // An HTTP error status is passed through as the code, for example 500; any other failure,
        // such as no connection or an answer Gson cannot parse, gives -1. The message always
        // starts with the network-error prefix.
        onException(e instanceof HttpException ? ((HttpException) e).code() : -1, "网络错误：" + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
