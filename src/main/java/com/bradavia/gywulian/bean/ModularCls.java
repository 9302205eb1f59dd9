/*
 * A LitePal-stored module row holding a number and a name, with no accessors.
 */
package com.bradavia.gywulian.bean;

import org.litepal.crud.DataSupport;

public class ModularCls extends DataSupport {
    private String modularNo;
    private String modularName;
}
