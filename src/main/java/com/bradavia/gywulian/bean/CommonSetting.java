/*
 * A LitePal-stored system setting; AppSetting.isMerge reads merge from the copy held in Constant
 * and treats only the exact string "1" as on.
 */
package com.bradavia.gywulian.bean;

import org.litepal.crud.DataSupport;

/**
 * 系统设置
 */
public class CommonSetting extends DataSupport {
    private String autoUpdate;//"1" 强制更新
    private String merge;//"1" 合并供应商类别

    public String getAutoUpdate() {
        return autoUpdate;
    }

    public String getMerge() {
        return merge;
    }
}
