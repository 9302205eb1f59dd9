/*
 * Holds process-wide switches plus a check of the merge setting.
 */
package com.bradavia.gywulian.constant;

import com.bradavia.gywulian.bean.CommonSetting;

public class AppSetting {
    public static boolean isNoPop = false;//不弹窗
    public static boolean isTest = false;//测试版不检查更新
    public static boolean isNew10 = true;//新版余额字段 accAmt

    /**
     * 系统设置是否合并供应商类别
     */
    public static boolean isMerge() {
        // Constant holds null until a setting is stored, so before that merge counts as off; any
        // value other than "1", including null, also means off.
        CommonSetting setting = Constant.getCommonSetting();
        return setting != null && "1".equals(setting.getMerge());
    }
}
