/*
 * Keeps the device id and the event queue on one instance that init creates. getInstance returns
 * null until init has run. Events are JSON objects built with a millisecond timestamp at the
 * moment they are queued.
 */
package com.taltanix.lib.manager;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This device's id, and the queue of events kept for the game's statistics.
 */
public class DeviceInfoManager {
    /**
     * Each init replaces this, and the new instance starts with an empty queue, so queued events
     * are dropped.
     */
    private static DeviceInfoManager instance;
    private final String deviceId;
    /**
     * A concurrent queue, so events can be added and read from different threads without locking.
     */
    private final Queue<JSONObject> hadoopEventQueue = new ConcurrentLinkedQueue<>();

    private DeviceInfoManager(Context context) {
        // Read once here; a later change to ANDROID_ID is seen only after init runs again.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void init(Context context) {
        instance = new DeviceInfoManager(context.getApplicationContext());
    }

    public static DeviceInfoManager getInstance() {
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void addHadoopEventToQueue(int eventType, Map<String, Object> params) {
        JSONObject event = new JSONObject();
        event.put("eventType", eventType);
        event.put("params", params);
        event.put("time", System.currentTimeMillis());
        hadoopEventQueue.add(event);
    }

    /**
     * Returns the live queue, not a copy, so polling it removes events for every caller.
     */
    public Queue<JSONObject> getHadoopEventQueue() {
        return hadoopEventQueue;
    }
}
