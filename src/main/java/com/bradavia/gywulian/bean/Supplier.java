/*
 * Holds a supplier number and name; it is not a LitePal model and lives only in
 * Promotion.suppliers.
 */
package com.bradavia.gywulian.bean;

public class Supplier {
    private String supcustNo;
    private String supName;
}
