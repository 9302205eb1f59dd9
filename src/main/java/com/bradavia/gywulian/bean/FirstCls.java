/*
 * A LitePal-stored first-level category row; only type has a setter, which marks the row as a
 * goods or supplier category.
 */
package com.bradavia.gywulian.bean;

import org.litepal.crud.DataSupport;

public class FirstCls extends DataSupport {
    private String clsNo;
    private String clsName;
    private String type;//"0" 商品类别，"1" 供应商类别

    public void setType(String type) {
        this.type = type;
    }
}
