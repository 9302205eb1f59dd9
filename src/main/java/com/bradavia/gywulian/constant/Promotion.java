/*
 * Holds the supplier list in a static field that is null until assigned; the login test waits for
 * it to become non-null.
 */
package com.bradavia.gywulian.constant;

import com.bradavia.gywulian.bean.Supplier;

import java.util.List;

public class Promotion {
    public static List<Supplier> suppliers;//供应商
}
