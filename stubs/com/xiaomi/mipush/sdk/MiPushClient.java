package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Xiaomi push (not served by any registry): the registration id is one made for this
 * install and kept in its preferences.
 */
public class MiPushClient {

    /**
     * Never null here; Xiaomi push gives null before registering.
     */
    public static String getRegId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
        String regId = preferences.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            preferences.edit().putString("regId", regId).apply();
        }
        return regId;
    }
}
