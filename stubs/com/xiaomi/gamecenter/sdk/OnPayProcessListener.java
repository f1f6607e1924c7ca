package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the Xiaomi game SDK (not served by any registry): the billing callback.
 */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
