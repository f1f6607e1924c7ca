/*
 * The data part of a login reply. BaseLogin's subscriber passes all four fields to loginAccess
 * unchanged, and requestToken becomes the account that AccountManager holds.
 */
package com.taltanix.lib.bean;

public class LoginRes {
    private String requestToken;
    private int type;
    private int isFrozen;
    private String userPhone;

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsFrozen() {
        return isFrozen;
    }

    public void setIsFrozen(int isFrozen) {
        this.isFrozen = isFrozen;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
