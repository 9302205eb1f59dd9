/*
 * Between attachView and detachView, mView is the screen this presenter reports to; after
 * detachView it is null.
 */
package com.bradavia.gywulian.base;

public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
