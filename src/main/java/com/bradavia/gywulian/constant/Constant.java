/*
 * Holds the logged-in Admin and the current CommonSetting in static fields, shared by
 * RequestsURL.getBaseMap and AppSetting.isMerge. Both start null and stay null until set, and the
 * tests set them back to null before each case.
 */
package com.bradavia.gywulian.constant;

import com.bradavia.gywulian.bean.Admin;
import com.bradavia.gywulian.bean.CommonSetting;

public class Constant {
    private static Admin admin;
    private static CommonSetting commonSetting;

    public static Admin getAdmin() {
        return admin;
    }

    public static void setAdmin(Admin admin) {
        Constant.admin = admin;
    }

    public static CommonSetting getCommonSetting() {
        return commonSetting;
    }

    public static void setCommonSetting(CommonSetting commonSetting) {
        Constant.commonSetting = commonSetting;
    }
}
