package com.jalvavik.bdsh.appConfig;

import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;

import stubserver.StubServer;

/** Test application: points the app at the in-process backend stand-in, started once per JVM. */
public class TestApp extends MyApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        synchronized (TestApp.class) {
            if (server == null) {
                try {
                    server = StubServer.start(0);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        new SharePreferenceUtils(this).putString(SharePreferenceKey.base_host, server.baseUrl());
        super.onCreate();
    }
}
