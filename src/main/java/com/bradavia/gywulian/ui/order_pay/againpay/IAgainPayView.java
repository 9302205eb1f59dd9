/*
 * Callbacks through which the presenter hands balances, payment outcomes and loading state to the
 * screen.
 */
package com.bradavia.gywulian.ui.order_pay.againpay;

public interface IAgainPayView {
    void setInvoiceData(int count);

    void showLoading(String msg);

    void hideLoading();

    void setBalance(double balance);

    void toOrderOK();

    void setPrepayMoney(double money);

    void orderFail(String msg);
}
