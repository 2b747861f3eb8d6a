/*
 * Replays a script of bridge and host calls against the app inside Robolectric and prints what
 * follows each one. play builds the main activity and fills name-keyed maps with the modules and
 * view managers of every package that is not a TurboReactPackage, then sends each script line to
 * call or host. Any exception is printed rather than rethrown, so one bad line does not end the
 * script. After every line, report prints only what is new since the last line, using the
 * eventsShown and notificationsShown counters. fromJson turns script JSON into bridge types, and
 * toJson with plain turns bridge answers back into JSON text.
 */
package com.calremex.gift.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calremex.gift.MainActivity;
import com.calremex.gift.host.JsBridge;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The example: Android (Robolectric) starts the app, then this plays React Native's part for the
 * calls in the file named by -Dcalls, one a line ('#' starts a comment):
 * <pre>
 *   Module.method [args as JSON]   JS calls a native module method; objects become ReadableMaps
 *   host grant | host deny          the user answers the permission request on screen
 *   host maker NAME                 the device's maker, as Build.MANUFACTURER and Build.BRAND
 *   host install PACKAGE            an app with a launcher activity is installed
 *   host push {message}             the push server delivers a message (title, text, extra)
 *   host view NAME {args}           JS renders (or re-renders) a native view with its args prop
 *   host open SCREEN                Android opens a Gift2Page screen, then Back returns
 * </pre>
 * It prints what each call gives back, each event sent to JS, each activity the app starts and
 * each notification it posts.
 */
@RunWith(RobolectricTestRunner.class)
public class Player {
    /**
     * Keyed by getName(); call looks up the text before the first dot here, and a later module
     * with the same name replaces an earlier one.
     */
    private final Map<String, NativeModule> modules = new HashMap<>();
    private final Map<String, ViewManager> viewManagers = new HashMap<>();
    /**
     * Views already created, keyed by view manager name, so a repeated "host view" line re-renders
     * the same view instead of adding another.
     */
    private final Map<String, View> views = new HashMap<>();
    private ActivityController<MainActivity> main;
    private ReactApplicationContext context;
    /**
     * Count of JsBridge.events entries already printed; report prints from this index to the end
     * and then advances it.
     */
    private int eventsShown;
    /**
     * Count of posted notifications already printed; report lowers it when the list shrinks.
     */
    private int notificationsShown;
    /**
     * Last window flags printed, so report prints the flags only when they change.
     */
    private int windowFlags;

    @Test
    public void play() throws Exception {
        // setup() takes the activity through creation until it is resumed and visible before any
        // script line runs.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplication app = (ReactApplication) RuntimeEnvironment.getApplication();
        List<ReactPackage> packages = app.getReactNativeHost().getReactInstanceManager().getPackages();
        // As React Native does: a context for the bridge, then each package's modules (React
        // Native's own are made when JS first uses them) and view managers.
        context = JsBridge.newContext(RuntimeEnvironment.getApplication());
        for (ReactPackage reactPackage : packages) {
            if (!(reactPackage instanceof TurboReactPackage)) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
                for (ViewManager viewManager : reactPackage.createViewManagers(context)) {
                    viewManagers.put(viewManager.getName(), viewManager);
                }
            }
        }
        // Makes the main activity the context's current activity, so code that asks the context
        // for its activity gets it.
        context.onHostResume(main.get());
        // As a phone reports it for a newly installed app.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        // Baseline, so the first report does not print flags the activity started with.
        windowFlags = main.get().getWindow().getAttributes().flags;
        System.out.println("started " + main.get().getClass().getName() + "; modules " + modules.keySet()
                + "; view managers " + viewManagers.keySet());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                // Drops the leading "host " and passes the verb and its argument on.
                if (line.startsWith("host ")) host(line.substring(5).trim());
                else call(line);
            } catch (Throwable e) {
                // Reflection wraps whatever the module threw in InvocationTargetException, so the
                // wrapped cause is printed instead.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.out.println("exception: " + cause);
            }
            // Runs even after an exception, so side effects of a half-finished call still show.
            report();
        }
    }

    private void call(String line) throws Exception {
        // The name ends at the first space and the rest is a JSON array, e.g. `Sys.get ["a", 1]`
        // gives name "Sys.get" and args ["a", 1]; a line with no space gets no args.
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        JSONArray args = space < 0 ? new JSONArray() : new JSONArray(line.substring(space + 1));
        // A name with no dot makes indexOf return -1, and substring then throws, which play
        // prints.
        NativeModule module = modules.get(name.substring(0, name.indexOf('.')));
        if (module == null) throw new IllegalArgumentException("no module " + name);
        String methodName = name.substring(name.indexOf('.') + 1);
        // The first public method with this name that carries @ReactMethod is used, so overloads
        // are not told apart.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                // i walks the parameters and j the JSON args; Promise and Callback take no JSON
                // value, so for (ReadableMap, Promise) and [{"a":1}] the values are the map and a
                // printing proxy. A missing arg becomes null and extra args are ignored.
                for (int i = 0, j = 0; i < types.length; i++) {
                    if (types[i] == Promise.class) values[i] = reply(Promise.class);
                    else if (types[i] == Callback.class) values[i] = reply(Callback.class);
                    else values[i] = fromJson(args.opt(j++));
                }
                // Runs on the test thread; an answer the module posts to the main looper is
                // printed when report idles it.
                method.invoke(module, values);
                return;
            }
        }
        throw new IllegalArgumentException("no method " + name);
    }

    /** A Promise or Callback that prints what the native side answers. */
    private static <T> T reply(Class<T> type) {
        // A dynamic proxy that implements only the given interface.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            // Object's methods are answered here so comparing, hashing or printing the proxy
            // works; toString gives the interface's simple name.
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? p == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
            // Callback.invoke prints as "callback:", and Promise methods print under their own
            // name, e.g. "resolve:".
            StringBuilder text = new StringBuilder(method.getName().equals("invoke") ? "callback" : method.getName()).append(":");
            // invoke takes its values as one varargs array in args[0], so callback.invoke(1, "x")
            // prints `callback: 1 "x"`; Promise methods pass their values directly.
            Object[] values = method.getName().equals("invoke") ? (Object[]) args[0] : args;
            for (Object value : values) {
                // A rejection's Throwable prints as its message only.
                text.append(' ').append(value instanceof Throwable ? ((Throwable) value).getMessage() : toJson(value));
            }
            System.out.println(text);
            return null;
        }));
    }

    private void host(String line) throws Exception {
        // Splits off the verb, e.g. `view NAME {...}` gives ["view", "NAME {...}"].
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        Context app = RuntimeEnvironment.getApplication();
        switch (words[0]) {
            case "grant":
            case "deny":
                // Answers the most recent permission request; with no request yet this is null,
                // and the next line throws.
                ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
                int[] results = new int[request.requestedPermissions.length];
                // Every permission in the request gets the same answer.
                java.util.Arrays.fill(results, words[0].equals("grant") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                // Granting also records the permissions as held by the app, so later permission
                // checks see them.
                if (words[0].equals("grant")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                // Pause then resume, as when the system permission dialog closes, so onResume
                // logic runs again.
                main.pause().resume();
                break;
            case "maker":
                ShadowBuild.setManufacturer(rest);
                ShadowBuild.setBrand(rest);
                break;
            case "install":
                // The package is installed and a launcher activity named PACKAGE.MainActivity is
                // made resolvable for it, e.g. `install com.x` gives com.x.MainActivity.
                PackageInfo info = new PackageInfo();
                info.packageName = rest;
                shadowOf(app.getPackageManager()).installPackage(info);
                ResolveInfo launcher = new ResolveInfo();
                launcher.activityInfo = new ActivityInfo();
                launcher.activityInfo.packageName = rest;
                launcher.activityInfo.name = rest + ".MainActivity";
                shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(rest), launcher);
                break;
            case "push":
                UMessage message = new UMessage(new JSONObject(rest));
                PushAgent.getInstance(app).deliver(message);
                // Runs the work that delivery posted to the main thread before the sound fields
                // are printed.
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("message sound: " + message.sound + ", play_sound: " + message.play_sound);
                break;
            case "view":
                // parts[0] is the view manager name and parts[1] the args JSON; a missing JSON
                // part or an unknown name makes the following lines throw.
                String[] parts = rest.split(" ", 2);
                ViewManager manager = viewManagers.get(parts[0]);
                View view = views.get(parts[0]);
                if (view == null) {
                    // Tags count up from 1 with each new view, so each created view gets a
                    // distinct tag.
                    view = manager.createView(views.size() + 1, new ThemedReactContext(context, main.get()), null, null, null);
                    // Full width and a fixed height of 200 pixels.
                    main.get().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                    views.put(parts[0], view);
                }
                // Wraps the args as the JS "args" prop in a diff map, so the manager's prop setter
                // receives them as it would from JS.
                manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("args", fromJson(new JSONObject(parts[1])))));
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("view " + parts[0] + ": " + describe(view));
                break;
            case "open":
                // Starting from the activity is only recorded by Robolectric, and
                // getNextStartedActivity takes that intent back, so report does not print it
                // again.
                main.get().startActivity(new Intent(main.get(), Class.forName("com.activity." + rest)));
                Intent intent = shadowOf(main.get()).getNextStartedActivity();
                // Main is paused and stopped, as when another screen covers it.
                main.pause().stop();
                // The screen is built from the recorded intent's component and taken through
                // setup, then torn down as Back does.
                ActivityController<?> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup();
                System.out.println("opened " + screen.get().getClass().getName());
                screen.pause().stop().destroy();
                // Restart then resume brings main to the front again, running its start logic
                // again.
                main.restart().resume();
                System.out.println("back to " + main.get().getClass().getName());
                break;
            default:
                throw new IllegalArgumentException("no host line " + words[0]);
        }
    }

    /** Prints what the line set off: events to JS, activities started, notifications posted. */
    private void report() {
        // Runs posted work first, so the events, activities and notifications it produces are
        // seen.
        shadowOf(Looper.getMainLooper()).idle();
        for (; eventsShown < JsBridge.events.size(); eventsShown++) {
            Object[] event = JsBridge.events.get(eventsShown);
            System.out.println("event " + event[0] + " " + toJson(event.length > 1 ? event[1] : null));
        }
        // Each read removes the intent from the queue, so each started activity prints once.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("started activity " + started.toUri(0));
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        for (; notificationsShown < notifications.size(); notificationsShown++) {
            Notification n = notifications.get(notificationsShown);
            System.out.println("notification title: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ", text: " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + ", vibrate: " + java.util.Arrays.toString(n.vibrate)
                    + ", opens: " + shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // After a cancel the list can be shorter than the counter; e.g. 2 printed then cancelAll
        // leaves 0, the counter drops to 0, and the next notification at index 0 is printed.
        if (notifications.size() < notificationsShown) notificationsShown = notifications.size();
        int flags = main.get().getWindow().getAttributes().flags;
        // The assignment also updates the baseline while printing the new flags in hex.
        if (flags != windowFlags) System.out.println("main window flags: 0x" + Integer.toHexString(windowFlags = flags));
    }

    /**
     * Recursive, e.g. "FrameLayout [TextView, LinearLayout [ImageView]]".
     */
    private static String describe(View view) {
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            text.append(" [");
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(i > 0 ? ", " : "").append(describe(group.getChildAt(i)));
            }
            text.append("]");
        }
        return text.toString();
    }

    /** JSON as JS sends it: objects become maps, arrays become arrays, numbers are doubles. */
    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            List<Object> keysAndValues = new java.util.ArrayList<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                keysAndValues.add(key);
                keysAndValues.add(fromJson(((JSONObject) json).get(key)));
            }
            // JavaOnlyMap.of takes alternating keys and values.
            return JavaOnlyMap.of(keysAndValues.toArray());
        }
        if (json instanceof JSONArray) {
            List<Object> items = new java.util.ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) items.add(fromJson(((JSONArray) json).get(i)));
            return JavaOnlyArray.from(items);
        }
        // Every number becomes a double, so 1 arrives as 1.0.
        if (json instanceof Number) return ((Number) json).doubleValue();
        // JSON null becomes Java null; strings and booleans pass through unchanged.
        return json == JSONObject.NULL ? null : json;
    }

    private static String toJson(Object value) {
        // Strings are quoted here because wrap keeps them as plain Strings, whose toString would
        // drop the quotes.
        Object json = JSONObject.wrap(plain(value));
        return json == null ? "null" : json instanceof String ? JSONObject.quote((String) json) : json.toString();
    }

    /** Bridge maps and arrays as plain Java maps and lists, all the way down. */
    private static Object plain(Object value) {
        // The converted map or list is copied again by the branches below, so values nested inside
        // are turned into plain maps and lists too.
        if (value instanceof ReadableMap) value = ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) value = ((ReadableArray) value).toArrayList();
        if (value instanceof Map) {
            Map<Object, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) map.put(entry.getKey(), plain(entry.getValue()));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new java.util.ArrayList<>();
            for (Object item : (List<?>) value) list.add(plain(item));
            return list;
        }
        return value;
    }
}
