package com.taltanix.lib.plugin;

/**
 * Shared constants of the plugin and its proxies; this build reads none.
 */
public interface PuginConstans {
}
