/*
 * Holds the base URL every JDDApiService is built with; Retrofit needs its trailing slash.
 */
package com.taltanix.lib.constant;

public class Constants {
    /**
     * The game's account and order server: here the stand-in on this machine.
     */
    public static final String BASIC_UIC_URL = "http://127.0.0.1:18931/";
}
