/*
 * A LitePal-stored login account; once Constant holds it, its username and token are what
 * RequestsURL.getBaseMap adds to requests.
 */
package com.bradavia.gywulian.bean;

import org.litepal.crud.DataSupport;

/**
 * 登录的账号
 */
public class Admin extends DataSupport {
    private String username;
    private String token;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
