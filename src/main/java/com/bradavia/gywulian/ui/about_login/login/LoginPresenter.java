/*
 * Drives the login screen. It keeps the login button enabled only while both the user and password
 * fields are non-empty, then posts the trimmed credentials. On success it stores the Admin and
 * starts a chain: the system settings request always moves on to the category request, and that
 * one always ends in mView.longinSuccess, while the supplier request runs alongside without being
 * waited for. The presenter also checks the app version and fetches the user agreement text.
 * setTextChangedListener must run before login, because login reads the two EditText fields that
 * method assigns.
 */
package com.bradavia.gywulian.ui.about_login.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.bradavia.gywulian.base.BaseBean;
import com.bradavia.gywulian.base.BasePresenter;
import com.bradavia.gywulian.bean.Admin;
import com.bradavia.gywulian.bean.CommonSetting;
import com.bradavia.gywulian.bean.FirstCls;
import com.bradavia.gywulian.bean.ModularCls;
import com.bradavia.gywulian.bean.SecondCls;
import com.bradavia.gywulian.bean.Supplier;
import com.bradavia.gywulian.constant.AppSetting;
import com.bradavia.gywulian.constant.Constant;
import com.bradavia.gywulian.constant.Promotion;
import com.bradavia.gywulian.dialog.Dialog_Custom;
import com.bradavia.gywulian.request.DefaultObserver;
import com.bradavia.gywulian.request.OpickLoader;
import com.bradavia.gywulian.request.RequestsURL;
import com.bradavia.gywulian.utils.system.LogUtils;
import com.bradavia.gywulian.utils.system.SystemUtils;
import com.bradavia.gywulian.utils.system.Tools;
import com.bradavia.gywulian.utils.system.VersionUpdate_;
import com.bradavia.gywulian.utils.text.SharedUtil;
import com.bradavia.gywulian.utils.text.StringUtil;
import com.bradavia.gywulian.utils.view.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Implements the dialog callback so it can be passed to the Dialog_Custom instances that
 * getVersion creates; its onDismiss does nothing.
 */
public class LoginPresenter extends BasePresenter<ILoginView> implements Dialog_Custom.ICustomDialog {
    private RxAppCompatActivity activity;
    /**
     * These two flags are kept current by the text watchers and start true, so the button stays
     * disabled until both fields have been seen as non-empty.
     */
    private boolean isUserEmpty = true;//用户名是否为空
    private boolean isPassEmpty = true;//密码是否为空
    private EditText et_user, et_pass;//用户名和密码

    public LoginPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Caches the view's EditTexts here; login relies on them, so calling login first would
     * dereference null fields.
     */
    public void setTextChangedListener() {
        et_user = mView.getUsername();
        et_pass = mView.getPass();
        //初始化判断
        isUserEmpty = StringUtil.isEmpty(et_user.getText().toString());
        isPassEmpty = StringUtil.isEmpty(et_pass.getText().toString());
        // The initial check only ever enables the button; if either field is empty after trimming,
        // the button keeps its existing state until the first edit fires a watcher.
        if ((!StringUtil.isEmpty(et_pass.getText().toString().trim()))&&(!StringUtil.isEmpty(et_user.getText().toString().trim()))){
            mView.setBtnClickable(true);
        }
        et_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every keystroke from the full current text, so deleting the last
                // character flips the flag back to empty at once.
                isUserEmpty = StringUtil.isEmpty(s.toString());
                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isPassEmpty = StringUtil.isEmpty(s.toString());
                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The button is enabled only when neither flag is set; for example, user "a" with an empty
     * password gives false.
     */
    private void setBtnClickable() {
        if (isPassEmpty || isUserEmpty) {
            mView.setBtnClickable(false);
        } else {
            mView.setBtnClickable(true);
        }
    }

    /**
     * 登录
     */
    public void login() {
        // Reset to false at the start of every login attempt, before the request is sent.
        AppSetting.isNoPop = false;
        mView.showLoading(true, "正在登录...");
        // Credentials are trimmed, so " bob " is sent as "bob", and the same trimmed values are
        // saved after success.
        final String username = et_user.getText().toString().trim();
        final String pass = et_pass.getText().toString().trim();
        String deviceId=SystemUtils.getUniquePsuedoID();
        Map<String, String> baseMap = new HashMap<String, String>();
        baseMap.put("username", username);
        baseMap.put("password", pass);
        baseMap.put("platform", "1");
        baseMap.put("mobilePlatform", "Android");
        baseMap.put("version", "9.1.20915");//客户端版本
        baseMap.put("deviceId", deviceId);//设备号
        OpickLoader.onPost(activity, RequestsURL.userLogin(), baseMap, new DefaultObserver() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The data object is serialized back to JSON and parsed as Admin, because getData
                // has no concrete type; if the data is JSON null, Gson returns null and the null
                // branch is taken.
                Admin admin = Tools.getGson().fromJson(Tools.getGson().toJson(baseBean.getData()), Admin.class);
                if (admin == null) {
                    ToastUtils.showToast("解析错误");
                    mView.hideLoading();
                } else {
                    // Deleting every Admin row before saving leaves exactly one stored Admin.
                    DataSupport.deleteAll(Admin.class);
                    admin.save();
                    Constant.setAdmin(admin);
                    SharedUtil.instance().saveString("username", username);
                    SharedUtil.instance().saveString("pass", pass);
                    SharedUtil.instance().saveBoolean("automaticLogin", true);
                    // getCommonSetting leads to searchItemCls, which finishes login. searchSupcust
                    // runs independently, so login completion does not wait for it.
                    getCommonSetting();
                    searchSupcust();
                }
            }

            @Override
            public void onFail(BaseBean baseBean) {
                // On failure the loading indicator is hidden and none of the follow-up requests
                // start.
                ToastUtils.showToast(baseBean.getMsg());
                mView.hideLoading();
            }

            @Override
            public void onException(int code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                mView.hideLoading();
            }
        });
    }


    /**
     * 获取供应商
     */
    public void searchSupcust() {
        Map<String, String> baseMap = RequestsURL.getBaseMap();
        // Promotion.suppliers is replaced only after the whole array parses; a JSONException
        // midway leaves the previous value in place.
        final List<Supplier> suppliers = new ArrayList<>();
        OpickLoader.onPost(activity, RequestsURL.searchSupcust(), baseMap, new DefaultObserver() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    JSONArray data = new JSONArray(Tools.getGson().toJson(baseBean.getData()));
                    for (int i = 0; i < data.length(); i++) {
                        Supplier supplier = Tools.getGson().fromJson(data.getJSONObject(i).toString(), Supplier.class);
                        suppliers.add(supplier);
                    }
                    Promotion.suppliers = suppliers;
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.i("获取供应商解析出错");
                }
            }

            // Supplier errors are only logged; they neither hide the loading indicator nor affect
            // the login flow.
            @Override
            public void onFail(BaseBean baseBean) {
                LogUtils.i("获取供应商出错");
            }

            @Override
            public void onException(int code, String errorMsg) {
                LogUtils.i("获取供应商失败");
            }
        });
    }

    /**
     * 请求类别信息
     */
    public void searchItemCls() {
        Map<String, String> baseMap = RequestsURL.getBaseMap();
        OpickLoader.onPost(activity, RequestsURL.searchItemCls(), baseMap, new DefaultObserver() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    JSONObject data = new JSONObject(Tools.getGson().toJson(baseBean.getData()));
                    FirstCls firstCls;
                    List<FirstCls> listFirstCls = new ArrayList<>();
                    // In merge mode, supplier categories are added first with type "1", then
                    // regular ones with type "0", so supplier entries come before regular ones in
                    // the saved list.
                    if(AppSetting.isMerge()){
                        if(data.has("firstSupplierCls")) {
                            JSONArray firstSupplierCls = data.getJSONArray("firstSupplierCls");
                            for (int i = 0; i < firstSupplierCls.length(); i++) {
                                firstCls = Tools.getGson().fromJson(firstSupplierCls.getJSONObject(i).toString(), FirstCls.class);
                                firstCls.setType("1");
                                listFirstCls.add(firstCls);
                            }
                        }
                    }

                    // Unlike the supplier arrays, this key is read without a has check, so a
                    // missing key throws and jumps to the catch, and nothing is saved.
                    JSONArray firstCls1 = data.getJSONArray("firstCls");
                    for (int i = 0; i < firstCls1.length(); i++) {
                        firstCls = Tools.getGson().fromJson(firstCls1.getJSONObject(i).toString(), FirstCls.class);
                        firstCls.setType("0");
                        listFirstCls.add(firstCls);
                    }
                    List<SecondCls> secondClsList = new ArrayList<>();
                    SecondCls secondCls;
                    if(AppSetting.isMerge()){
                        if(data.has("secondSupplierCls")) {
                            JSONArray secondSupplierCls = data.getJSONArray("secondSupplierCls");
                            for (int i = 0; i < secondSupplierCls.length(); i++) {
                                secondCls = Tools.getGson().fromJson(secondSupplierCls.getJSONObject(i).toString(), SecondCls.class);
                                secondCls.setType("1");
                                secondClsList.add(secondCls);
                            }
                        }
                    }

                    JSONArray secondCls1 = data.getJSONArray("secondCls");
                    for (int i = 0; i < secondCls1.length(); i++) {
                        secondCls = Tools.getGson().fromJson(secondCls1.getJSONObject(i).toString(), SecondCls.class);
                        secondCls.setType("0");
                        secondClsList.add(secondCls);
                    }
                    JSONArray modularCls = data.getJSONArray("modularCls");
                    ModularCls modularCls1;
                    List<ModularCls> modularClsList = new ArrayList<>();
                    for (int i = 0; i < modularCls.length(); i++) {
                        modularCls1 = Tools.getGson().fromJson(modularCls.getJSONObject(i).toString(), ModularCls.class);
                        modularClsList.add(modularCls1);
                    }
                    // Tables are cleared and refilled only after all three arrays parse, so a
                    // parse error leaves the previously stored categories intact.
                    DataSupport.deleteAll(FirstCls.class);
                    DataSupport.deleteAll(SecondCls.class);
                    DataSupport.deleteAll(ModularCls.class);
                    DataSupport.saveAll(listFirstCls);
                    DataSupport.saveAll(secondClsList);
                    DataSupport.saveAll(modularClsList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("类别数据错误");
                    mView.hideLoading();
                }
                // Runs even after a JSONException, and onFail and onException also call it, so
                // login completes whether or not category data was stored.
                mView.longinSuccess();
            }
            @Override
            public void onFail(BaseBean baseBean) {
                ToastUtils.showToast(baseBean.getMsg());
                mView.longinSuccess();
                mView.hideLoading();
            }

            @Override
            public void onException(int code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                mView.longinSuccess();
                mView.hideLoading();
            }
        });
    }

    /**
     * 请求系统设置信息
     */
    public void getCommonSetting() {
        Map<String, String> baseMap = RequestsURL.getBaseMap();
        OpickLoader.onPost(activity, RequestsURL.getCommonSetting(), baseMap, new DefaultObserver() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    JSONObject setting = new JSONObject(Tools.getGson().toJson(baseBean.getData()));
                    CommonSetting settings = Tools.getGson().fromJson(setting.toString(), CommonSetting.class);
                    // Stored settings and Constant are replaced only when parsing yields a
                    // non-null object; otherwise the earlier settings stay.
                    if (settings != null) {
                        DataSupport.deleteAll(CommonSetting.class);
                        settings.save();
                        Constant.setCommonSetting(settings);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.i("获取系统设置解析错误");
                }
                // searchItemCls is called on success, failure and exception alike, so the chain
                // always reaches longinSuccess.
                searchItemCls();
            }

            @Override
            public void onFail(BaseBean baseBean) {
                LogUtils.i("获取系统设置失败");
                searchItemCls();
            }

            @Override
            public void onException(int code, String errorMsg) {
                LogUtils.i("获取系统设置失败");
                searchItemCls();
            }
        }); 
    }

    /**
     * 获取客户程APP版本号
     */
    public void getVersion() {
        mView.showLoading(true, "正在查询...");
        OpickLoader.onGet(activity, RequestsURL.getVersion(), new DefaultObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Loading is hidden before parsing, so a parse error only adds a toast.
                mView.hideLoading();
                try {
                    JSONObject s = new JSONObject(Tools.getGson().toJson(baseBean.getData()));
                    String version = s.getString("shanghuVersion");//版本号
                    String info = s.getString("shanghuVersionInfo");//更新说明
                    String apkName = s.getString("shanghuDownload");//下载地址
                    // When AppSetting.isTest is set, the result is parsed but nothing is shown.
                    if (!AppSetting.isTest) {
                        if (!StringUtil.isEmpty(version)) {
                            if (!StringUtil.isEmpty(apkName)) {
                                // This is a plain string comparison, so any difference triggers an
                                // update. For example, installed "9.1.2" against server "9.1.1"
                                // still offers the update.
                                if (!SystemUtils.getAppVersonName(activity).equals(version)) {
                                    VersionUpdate_ versionUpdate = new VersionUpdate_(activity);
                                        //检查版本更新
                                    boolean isUpdata = false;
                                    // Any exception here, such as settings not yet loaded, leaves
                                    // isUpdata false, so the update is offered without forcing it.
                                    try {
                                        isUpdata = Constant.getCommonSetting().getAutoUpdate().equals("1");
                                    } catch (Exception e) {
                                    }
                                    versionUpdate.upDataApp(apkName, info, isUpdata, version);
                                } else {
                                    // Each message dialog passes this presenter as its callback,
                                    // whose onDismiss takes no action.
                                    new Dialog_Custom(activity, LoginPresenter.this, "已经是最新版本啦~~~", "确定", 0).showDialog();
                                }
                            } else {
                                new Dialog_Custom(activity, LoginPresenter.this, "没有找到下载地址~~~", "确定", 0).showDialog();
                            }
                        } else {
                            new Dialog_Custom(activity, LoginPresenter.this, "没有找到新的版本号~~~", "确定", 0).showDialog();
                        }
                    }
                } catch (Exception e) {
                    // Also reached when a key is missing, since getString throws for absent keys.
                    e.printStackTrace();
                    ToastUtils.showToast("获取APP版本号出错");
                }
            }

            @Override
            public void onFail(BaseBean baseBean) {
                mView.hideLoading();
                ToastUtils.showToast(baseBean.getMsg());
            }

            @Override
            public void onException(int code, String errorMsg) {
                mView.hideLoading();
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * 请求用户协议
     */
    public void getUserAgreementInfo() {
        // Sends only agreementType, without the common base map the other requests use.
        Map<String, String> baseMap = new HashMap<String, String>();
        baseMap.put("agreementType", "1");
        OpickLoader.onPost(activity, RequestsURL.getUserAgreementInfo(), baseMap, new DefaultObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    JSONObject agreementInfo = new JSONObject(Tools.getGson().toJson(baseBean.getData()));
                    String value = agreementInfo.getString("agreementValue");
                    // Only non-empty text reaches the view; every exception is swallowed after
                    // printing.
                    if (!StringUtil.isEmpty(value)) {
                        mView.getAgreementValue(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(BaseBean baseBean) {
                // Failures are only logged, and the view is never told.
                LogUtils.i("获取门店区域析失败");
            }

            @Override
            public void onException(int code, String errorMsg) {
                LogUtils.i("获取门店区域析错误");
            }
        });
    }

    @Override
    public void onDismiss(int from) {
    }
}
