/*
 * LoginAct implements this interface so that LoginPresenter can read the two input fields and
 * drive the button, the loading dialog, the success message and the agreement text.
 */
package com.bradavia.gywulian.ui.about_login.login;

import android.widget.EditText;

/**
 * 登录页给 LoginPresenter 的接口
 */
public interface ILoginView {
    EditText getUsername();

    EditText getPass();

    void setBtnClickable(boolean clickable);

    void showLoading(boolean cancelable, String msg);

    void hideLoading();

    void longinSuccess();

    void getAgreementValue(String value);
}
