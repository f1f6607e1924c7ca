package com.taltanix.lib.proxy;

import com.taltanix.lib.plugin.Proxy;

/**
 * Stand-in for another channel's proxy, whose SDK is not in this build: there is none.
 */
public class TianyuProxy {
    public static Proxy getInstance() {
        return null;
    }
}
