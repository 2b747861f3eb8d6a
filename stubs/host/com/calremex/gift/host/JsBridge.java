/*
 * Builds a ReactApplicationContext on dynamic proxies; every call reaches one shared queue that
 * runs work on the caller's thread, and methods not matched by name return null.
 */
package com.calremex.gift.host;

import android.content.Context;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for React Native's native bridge and its JavaScript side, which cannot run on a JVM:
 * a ReactApplicationContext whose bridge runs queued work at once and records each event sent to
 * JS as {name, data}.
 */
public class JsBridge {
    public static final List<Object[]> events = new ArrayList<>();

    public static ReactApplicationContext newContext(Context application) {
        ReactApplicationContext context = new ReactApplicationContext(application);
        MessageQueueThread queue = proxy(MessageQueueThread.class, (p, method, args) -> {
            switch (method.getName()) {
                case "runOnQueue":
                    ((Runnable) args[0]).run();
                    return true;
                case "callOnQueue":
                    FutureTask<?> task = new FutureTask<>((Callable<?>) args[0]);
                    task.run();
                    return task;
                case "isOnThread":
                    return true;
                default:
                    return null;
            }
        });
        // Every queue getter returns that same queue, unlike React Native, which keeps separate
        // UI, native-modules and JS threads.
        ReactQueueConfiguration queues = proxy(ReactQueueConfiguration.class, (p, method, args) -> queue);
        context.initializeWithInstance(proxy(CatalystInstance.class, (p, method, args) -> {
            switch (method.getName()) {
                case "getReactQueueConfiguration":
                    return queues;
                case "getJSModule":
                    return proxy((Class<?>) args[0], (module, emit, event) -> {
                        if ("emit".equals(emit.getName())) events.add(event);
                        return null;
                    });
                case "isDestroyed":
                    return false;
                default:
                    return null;
            }
        }));
        return context;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
