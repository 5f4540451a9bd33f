/*
 * Plain mutable record of one user's account values, with no checks or conversion. Each setter
 * stores its argument unchanged, and each getter returns the stored value as it is. Only id,
 * username, pmi and token have getters; the other fields can only be written through this class.
 */
package com.android.sdkexample;

/**
 * The user record that the user API returns, filled by MainActivity.getMeeting.
 */
public class Meeting {
    /**
     * Until its setter runs, every int field stays 0 and every String field stays null; the class
     * supplies no other defaults.
     */
    private int code;
    private int zcode;
    private String id;
    private String username;
    private String mobile;
    private int usertype;
    private String det;
    private String createtime;
    private String createby;
    private String pmi;
    private int role;
    private String email;
    private int isowner;
    private int accounttype;
    private String token;

    public void setCode(int code) {
        this.code = code;
    }

    public void setZcode(int zcode) {
        this.zcode = zcode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public void setDet(String det) {
        this.det = det;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getPmi() {
        return pmi;
    }

    public void setPmi(String pmi) {
        this.pmi = pmi;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsowner(int isowner) {
        this.isowner = isowner;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    /**
     * Returns null until setToken has been called, and then whatever was passed, including null or
     * an empty string.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
