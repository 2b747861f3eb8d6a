/*
 * Base class for the app's Robolectric tests. Before each test it clears the events sent to JS,
 * sets MainActivity up through its lifecycle, builds a React context and registers each native
 * module by name. It also offers helpers to reset class statics, run main-looper work and filter
 * the events sent to JS.
 */
package com.calremex.gift;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.MainPackage;
import com.calremex.gift.host.JsBridge;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as Android does and joins its package to a bridge as React Native does; the
 * replies a Promise or Callback gets are kept in {@link #replies} as "resolve", "reject" or
 * "invoke" followed by the values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Kept so tests can drive the activity further, such as pausing, restarting and resuming it.
     */
    protected ActivityController<MainActivity> main;
    protected ReactApplicationContext context;
    protected final Map<String, NativeModule> modules = new HashMap<>();
    /**
     * Holds the calls in order, across every proxy made by promise() and callback() in the test.
     */
    protected final List<List<Object>> replies = new ArrayList<>();

    @Before
    public void startApp() {
        // JsBridge.events is static and outlives a test, so it is emptied before the new app
        // starts.
        JsBridge.events.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        context = JsBridge.newContext(RuntimeEnvironment.getApplication());
        for (NativeModule module : new MainPackage().createNativeModules(context)) {
            modules.put(module.getName(), module);
        }
        // Resuming the context with the activity lets modules reach it as the current activity.
        context.onHostResume(main.get());
    }

    /**
     * Puts the static state of these classes back as it is before first use: fields to null,
     * false or 0, kept collections emptied.
     */
    protected static void resetStatics(Class<?>... classes) throws Exception {
        for (Class<?> type : classes) {
            for (Field field : type.getDeclaredFields()) {
                // Final fields cannot be reassigned, so a final collection or map is emptied in
                // place. A non-final object field becomes null, even a collection, and primitives
                // other than boolean and int keep their values.
                if (!Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                if (Modifier.isFinal(field.getModifiers())) {
                    if (value instanceof Collection) ((Collection<?>) value).clear();
                    if (value instanceof Map) ((Map<?, ?>) value).clear();
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else if (field.getType() == int.class) {
                    field.setInt(null, 0);
                } else if (!field.getType().isPrimitive()) {
                    field.set(null, null);
                }
            }
        }
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper, so work the code posts there is done before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Promise promise() {
        return reply(Promise.class);
    }

    protected Callback callback() {
        return reply(Callback.class);
    }

    /**
     * Returns null when nothing has replied yet.
     */
    protected List<Object> lastReply() {
        return replies.isEmpty() ? null : replies.get(replies.size() - 1);
    }

    /** The events sent to JS under this name, as {name, data}. */
    protected static List<Object[]> events(String name) {
        // Events are returned in the order they were sent.
        List<Object[]> found = new ArrayList<>();
        for (Object[] event : JsBridge.events) {
            if (event[0].equals(name)) found.add(event);
        }
        return found;
    }

    protected static JavaOnlyMap map(Object... keysAndValues) {
        return JavaOnlyMap.of(keysAndValues);
    }

    private <T> T reply(Class<T> type) {
        // The proxy records the method name, then its arguments. Callback.invoke takes varargs, so
        // its single array argument is spread: invoke("a", 1) gives [invoke, a, 1], just as
        // resolve("a") gives [resolve, a]. It returns null because the recorded methods return
        // nothing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            List<Object> reply = new ArrayList<>();
            reply.add(method.getName());
            reply.addAll(Arrays.asList(method.getName().equals("invoke") ? (Object[]) args[0] : args));
            replies.add(reply);
            return null;
        }));
    }
}
