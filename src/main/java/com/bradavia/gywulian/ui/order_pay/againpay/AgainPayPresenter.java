/*
 * Drives the repayment screen: it fetches the account balance, submits a repeat payment and
 * fetches a store's prepaid amount, then reports each result to the view held by the base
 * presenter. The first two requests go through OpickLoader, whose DefaultObserver callbacks split
 * into success, failure and exception. The prepaid amount is read with a plain HttpURLConnection
 * on a new thread. That number is then passed back through a Handler, so the view is updated on
 * the presenter's thread and not on the worker.
 */
package com.bradavia.gywulian.ui.order_pay.againpay;

import android.os.Handler;
import android.os.Message;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.bradavia.gywulian.base.BaseBean;
import com.bradavia.gywulian.base.BasePresenter;
import com.bradavia.gywulian.constant.AppSetting;
import com.bradavia.gywulian.request.DefaultObserver;
import com.bradavia.gywulian.request.OpickLoader;
import com.bradavia.gywulian.request.RequestsURL;
import com.bradavia.gywulian.utils.system.LogUtils;
import com.bradavia.gywulian.utils.system.Tools;
import com.bradavia.gywulian.utils.text.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgainPayPresenter extends BasePresenter<IAgainPayView> {
    private RxAppCompatActivity activity;

    public AgainPayPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    //获取余额
    public void getAccBranchInfoAmt() {
        Map<String, String> map = RequestsURL.getBaseMap();
        OpickLoader.onPost(activity,RequestsURL.getAccBranchInfoAmt(),
                map, new DefaultObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        try {
                            // Turns the data back into JSON with Gson and parses it again with
                            // org.json to read one field by name. getDouble throws JSONException
                            // if that field is missing or not numeric; the catch below then leaves
                            // the view untouched.
                            JSONObject pay = new JSONObject(Tools.getGson().toJson(baseBean.getData()));
                            double balance = pay.getDouble(AppSetting.isNew10?"accAmt":"czAmt");
                            // The field read above is accAmt when AppSetting.isNew10 is set and
                            // czAmt otherwise. Values of zero or below show as 0: for example,
                            // -3.5 shows 0 and 12.8 shows 12.8.
                            if (balance > 0) {
                                mView.setBalance(balance);
                            } else {
                                mView.setBalance(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.i("获取余额解析错误");
                        }
                    }
                    @Override
                    public void onFail(BaseBean baseBean) {
                        // Failures are only logged, so the view keeps whatever balance it showed
                        // before.
                        LogUtils.i("获取余额错误");
                    }
                    @Override
                    public void onException(int code, String msg) {
                        LogUtils.i("获取余额失败");
                    }
                });
    }

    //再支付
    public void orderpay(Map<String, String> params) {
        OpickLoader.onPost(activity,RequestsURL.orderpay(),params, new DefaultObserver<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    // Every outcome ends with hideLoading, so the loading state clears whether the
                    // payment succeeds, is rejected or throws.
                    mView.toOrderOK();
                    mView.hideLoading();
                }

                @Override
                public void onFail(BaseBean baseBean) {
                    LogUtils.i("再支付错误");
                    // Passes the server's message to the view; on exception the transport message
                    // is passed instead.
                    mView.orderFail(baseBean.getMsg());
                    mView.hideLoading();
                }

                @Override
                public void onException(int code, String msg) {
                    LogUtils.i("再支付失败");
                    mView.orderFail(msg);
                    mView.hideLoading();
                }
            });
    }


    public void searchInvoice() {

    }

    //获取预存款余额
    public void getPrepayMoney(String store_id) {
        // An empty store id returns without making a request, and the prepaid amount stays
        // unchanged.
        if (StringUtil.isEmpty(store_id))
            return;
        // The id is appended directly after the base URL, so the string from user_account() must
        // already end with the query separator.
        String url = RequestsURL.user_account() + "store_id=" + store_id;
        // Runs on a new thread because Android forbids network I/O on the main thread; the result
        // comes back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                httpUrlConnGet(url);
            }
        }).start();
    }

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that constructs
     * the presenter, so handleMessage runs there. A what of 1 marks a prepaid amount carried as a
     * boxed Double.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mView.setPrepayMoney((Double) msg.obj);
            }
        }
    };

    private void httpUrlConnGet(String urlstr) {
        HttpURLConnection httpUrlConn = null;
        try {
            URL url = new URL(urlstr);
            httpUrlConn = (HttpURLConnection) url.openConnection();
            httpUrlConn.connect();
            // Only HTTP 200 is parsed. Any other status code, like any exception below, ends
            // without sending a message, so the view is not updated.
            if (httpUrlConn.getResponseCode() == 200) {
                InputStream is = httpUrlConn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                StringBuffer result = new StringBuffer();
                String readLine;

                while ((readLine = bufferedReader.readLine()) != null) {
                    result.append(readLine);
                }

                is.close();
                bufferedReader.close();
                String content = result.toString();
                JSONObject jstore = new JSONObject(content);
                // The amount is read from the status field of the response body.
                double store_amt = jstore.getDouble("status");
                Message msg = new Message();
                msg.what = 1;
                msg.obj = store_amt;
                handler.sendMessage(msg);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including parse failures.
            if (httpUrlConn != null) httpUrlConn.disconnect();
        }
    }
}
