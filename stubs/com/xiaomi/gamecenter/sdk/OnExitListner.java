package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the Xiaomi game SDK (not served by any registry): the exit dialog's callback.
 */
public interface OnExitListner {
    void onExit(int code);
}
