/*
 * Runs the payment screen for an existing order. It shows the amount taken from the Intent, asks
 * AgainPayPresenter for the account balance and for the store's prepaid money, and lets the user
 * pick one payment way and toggle the use of balance. It then sends orderpay with the identity
 * map. Results come back through the IAgainPayView methods; on success the screen returns
 * RESULT_OK and finishes.
 */
package com.bradavia.gywulian.ui.order_pay.againpay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradavia.gywulian.R;
import com.bradavia.gywulian.request.RequestsURL;
import com.bradavia.gywulian.utils.view.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 再支付：Intent 带订单号 orderNo、金额 amount、门店 storeId
 */
public class AgainPayActivity extends RxAppCompatActivity implements IAgainPayView {
    private TextView tv_balance, tv_prepay;
    private View ll_useBalance;
    /**
     * Null until a way is picked; each way view carries its code as a String tag, and that tag is
     * what is sent as payWay.
     */
    private View payWay;//选中的支付方式，tag 为支付方式的代号
    private ProgressDialog loading;
    private AgainPayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_again_pay);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_amount)).setText("订单金额 ¥" + getIntent().getStringExtra("amount"));
        tv_balance = findViewById(R.id.tv_balance);
        tv_prepay = findViewById(R.id.tv_prepay);
        ll_useBalance = findViewById(R.id.ll_useBalance);
        presenter = new AgainPayPresenter(this);
        presenter.attachView(this);
        presenter.getAccBranchInfoAmt();
        presenter.getPrepayMoney(getIntent().getStringExtra("storeId"));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public void onClick(View v) {
        // The balance option toggles on its own and does not depend on which way is chosen.
        if (v == ll_useBalance) {
            v.setSelected(!v.isSelected());
        } else if (v.getId() == R.id.tv_pay) {
            // Nothing is sent and no loading dialog shows until a way has been chosen.
            if (payWay == null) {
                ToastUtils.showToast("请选择支付方式");
                return;
            }
            showLoading("正在支付...");
            // Starts from getBaseMap, which is empty when no admin is stored, then adds the order
            // fields; useBalance is "1" when the balance option is selected and "0" otherwise.
            Map<String, String> params = RequestsURL.getBaseMap();
            params.put("orderNo", getIntent().getStringExtra("orderNo"));
            params.put("payWay", (String) payWay.getTag());
            params.put("useBalance", ll_useBalance.isSelected() ? "1" : "0");
            presenter.orderpay(params);
        } else {
            // Every other clicked view counts as a payment way, so the old choice is cleared first
            // to keep exactly one selected.
            if (payWay != null) {
                payWay.setSelected(false);
            }
            payWay = v;
            v.setSelected(true);
        }
    }

    @Override
    public void setInvoiceData(int count) {
        //本页没有发票
    }

    @Override
    public void showLoading(String msg) {
        // Not cancelable, so the user cannot back out while a payment is pending.
        loading = ProgressDialog.show(this, null, msg, true, false);
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void setBalance(double balance) {
        // Formats with two decimals in the Chinese locale, so 12.5 shows as ¥12.50.
        tv_balance.setText(String.format(Locale.CHINA, "¥%.2f", balance));
    }

    @Override
    public void toOrderOK() {
        ToastUtils.showToast("支付成功");
        // The calling screen sees RESULT_OK only after a successful payment.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPrepayMoney(double money) {
        tv_prepay.setText(String.format(Locale.CHINA, "¥%.2f", money));
    }

    @Override
    public void orderFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
