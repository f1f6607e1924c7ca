/*
 * The JSON body of the xiaoMiLogin request. fastjson takes the keys from these getters, so
 * renaming getuId or the others can change what the server receives.
 */
package com.taltanix.lib.bean;

public class XiaoMiParams {
    private String uId;
    private String session;
    private String visitorToken;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getVisitorToken() {
        return visitorToken;
    }

    public void setVisitorToken(String visitorToken) {
        this.visitorToken = visitorToken;
    }
}
