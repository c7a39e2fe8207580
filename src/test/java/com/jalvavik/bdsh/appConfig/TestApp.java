/*
 * Prepares the application for every Robolectric test. On first use it starts the shared
 * StubServer; on later tests it resets that server's data instead, and in both cases it stores the
 * server's base URL under base_host before the normal start-up runs. It also drops the default
 * EventBus so each test gets a fresh one. On termination it waits on xUtils' HttpUtils executor
 * before the framework finishes the test.
 */
package com.jalvavik.bdsh.appConfig;

import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;

import com.lidroid.xutils.HttpUtils;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

/** Test application: points the app at the in-process backend stand-in, started once per JVM. */
public class TestApp extends MyApplication {
    /**
     * Shared by every test in the JVM; test classes lock on this instance whenever they read or
     * edit its data.
     */
    public static StubServer server;

    @Override
    public void onCreate() {
        // The class lock makes the null check and the start one step, so a second application
        // created meanwhile cannot start another server.
        synchronized (TestApp.class) {
            if (server == null) {
                try {
                    server = StubServer.start(0);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                // Later tests reuse the running server but begin from its reset data.
                server.reset();
            }
        }
        new SharePreferenceUtils(this).putString(SharePreferenceKey.base_host, server.baseUrl());
        // Each test starts like a new process: screens an earlier test left alive (subscribed on the
        // default EventBus, which is static) no longer receive its events.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
    }

    /**
     * Robolectric ends each test here, then empties the main looper: a request still on xUtils'
     * worker answers now, so its callback goes with this test instead of reaching the next one's.
     */
    @Override
    public void onTerminate() {
        try {
            Field worker = HttpUtils.class.getDeclaredField("EXECUTOR");
            worker.setAccessible(true);
            ((ExecutorService) worker.get(null)).submit(() -> { }).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onTerminate();
    }
}
