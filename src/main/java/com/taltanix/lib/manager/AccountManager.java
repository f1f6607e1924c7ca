/*
 * A singleton whose state only setAccount changes.
 */
package com.taltanix.lib.manager;

/**
 * The account that logged in last, and the visitor account's token, which a bind sends.
 */
public class AccountManager {
    public static final String PLATFORM_VISITOR = "visitor";
    private String requestToken;
    private String visitorRequestToken;

    private static final class AccountManagerHolder {
        private static final AccountManager accountManager = new AccountManager();
    }

    public static AccountManager getInstance() {
        return AccountManagerHolder.accountManager;
    }

    public static boolean isLogin() {
        // True after any login that gave a non-null token; nothing here clears it.
        return getInstance().requestToken != null;
    }

    /**
     * requestToken always takes the newest login, while the visitor token changes only on visitor
     * logins. Example: a visitor login with token A sets both to A; a later xiaomi login with
     * token B sets requestToken to B and keeps A. Comparing the constant first makes a null
     * platform safe.
     */
    public void setAccount(String requestToken, String platform) {
        this.requestToken = requestToken;
        if (PLATFORM_VISITOR.equals(platform)) {
            visitorRequestToken = requestToken;
        }
    }

    public String getVisitorRequestToken() {
        return visitorRequestToken;
    }
}
