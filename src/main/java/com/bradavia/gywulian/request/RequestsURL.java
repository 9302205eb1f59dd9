/*
 * Builds each endpoint address by appending a path to BASE_URL at call time, and builds the
 * identity parameters sent with requests made after login.
 */
package com.bradavia.gywulian.request;

import com.bradavia.gywulian.bean.Admin;
import com.bradavia.gywulian.constant.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口地址：都从 BASE_URL 一处设置
 */
public class RequestsURL {
    /**
     * Public and non-final so it can be repointed, as the tests do with a local server on a chosen
     * port; each method reads it again on every call.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static String userLogin() {
        return BASE_URL + "userLogin";
    }

    public static String searchSupcust() {
        return BASE_URL + "searchSupcust";
    }

    public static String searchItemCls() {
        return BASE_URL + "searchItemCls";
    }

    public static String getCommonSetting() {
        return BASE_URL + "getCommonSetting";
    }

    public static String getVersion() {
        return BASE_URL + "getVersion";
    }

    public static String getUserAgreementInfo() {
        return BASE_URL + "getUserAgreementInfo";
    }

    public static String getAccBranchInfoAmt() {
        return BASE_URL + "getAccBranchInfoAmt";
    }

    public static String orderpay() {
        return BASE_URL + "orderpay";
    }

    //预存款余额，参数直接接在后面
    public static String user_account() {
        // Ends with ? so that callers append name=value query pairs directly for a GET.
        return BASE_URL + "user_account?";
    }

    /**
     * 登录账号的身份，每个登录后的请求都带上
     */
    public static Map<String, String> getBaseMap() {
        // A new mutable map on each call, so callers can add their own fields, as AgainPayActivity
        // does; with no admin stored it comes back empty.
        Map<String, String> map = new HashMap<String, String>();
        Admin admin = Constant.getAdmin();
        if (admin != null) {
            map.put("username", admin.getUsername());
            map.put("token", admin.getToken());
        }
        return map;
    }
}
