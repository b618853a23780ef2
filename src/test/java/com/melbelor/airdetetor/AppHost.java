package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbelor.airdetetor.activity.SplashActivity;
import com.melbelor.airdetetor.db.RegionDatabase;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import device.DevicePhotos;
import device.Detector;
import device.DeviceLocation;

/**
 * Runs the app in Robolectric as a phone would: the backend replacement on the URL_DOMAIN port,
 * a location fix, the app from its launcher, the main looper in real time, and every activity the
 * app starts followed and brought up.
 */
public class AppHost {

    public static final int PORT = 18090;
    private static BackendServer server;

    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** Started activity -> {the activity that started it, request code, intent}. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    private final Set<Activity> paused = new HashSet<>();
    private File screensDir;
    private int screenCount;

    /** Starts the backend replacement once per JVM and points the absolute shop-data host at it. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                server = BackendServer.start(PORT);
            } catch (IOException e) {
                throw new IllegalStateException("backend replacement did not start", e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(PORT));
            System.setProperty("http.nonProxyHosts", "localhost|127.*");
        }
        return server;
    }

    /** A form POST to the backend replacement, as another user's app would send it. */
    public static void post(String path, String form) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() >= 300) {
            throw new AssertionError(path + " answered " + c.getResponseCode());
        }
        c.getInputStream().close();
    }

    /** How many weather requests the backend has served so far. */
    public static long weatherRequests() {
        return backend().requests().stream().filter(r -> r.contains("weather/get")).count();
    }

    /** Puts the picture into the phone's gallery (its media store). */
    public static void putInGallery(File picture) {
        DevicePhotos.install(RuntimeEnvironment.getApplication());
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DATA, picture.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** WeChat took a link to the reading, with its words as the description. */
    public static void assertWeChatLink(String publishId, String words) {
        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXApiStandIn.requests.get(WXApiStandIn.requests.size() - 1);
        assertTrue(((WXWebpageObject) wx.message.mediaObject).webpageUrl.contains("?id=" + publishId + "&"));
        assertEquals(words, wx.message.description);
    }

    /** A new app process: xUtils' in-memory cache of replies holds nothing of an earlier test's app. */
    private static void clearReplyCache() {
        try {
            java.lang.reflect.Field cache = Class.forName("com.lidroid.xutils.HttpUtils").getDeclaredField("CACHE");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the device at the given place (the fix and the city it geocodes to). */
    public static void setLocation(double latitude, double longitude, String province, String city, String district) {
        Context context = RuntimeEnvironment.getApplication();
        DeviceLocation.set((LocationManager) context.getSystemService(Context.LOCATION_SERVICE),
                latitude, longitude, province, city, district);
    }

    /** The phone's Bluetooth LE, on: the hardware, the adapter enabled, and the app's Bluetooth
     *  permissions, which Android 12 and later grant to an app of its target SDK as BLUETOOTH_SCAN
     *  and BLUETOOTH_CONNECT. */
    public static void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Puts a detector stand-in with this name and address in range of the phone, Bluetooth on. */
    public static Detector detectorInRange(String name, String address) {
        bluetoothOn();
        return new Detector(name, address);
    }

    public AppHost writeScreensTo(File dir) {
        screensDir = dir;
        dir.mkdirs();
        return this;
    }

    /**
     * The app's process starts anew, as after the user or the system ended it: a new Application
     * object is made and started (onCreate) over the same stored files and preferences. Activities
     * of the old process are left as they were; start the app again with a new host's launch().
     */
    public static void newProcess() {
        Application old = RuntimeEnvironment.getApplication();
        try {
            Application fresh = old.getClass().getDeclaredConstructor().newInstance();
            ReflectionHelpers.callInstanceMethod(Application.class, fresh, "attach",
                    ReflectionHelpers.ClassParameter.from(Context.class, old.getBaseContext()));
            RuntimeEnvironment.application = fresh;
            fresh.onCreate();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app from its launcher activity. */
    public SplashActivity launch() {
        clearReplyCache();
        backend();
        // The app's private data folder, which a phone's installer makes; the region database is
        // copied there on first use.
        new File(RegionDatabase.dataDir).mkdirs();
        // Each launch copies the region database from the app's resources again (a screen that
        // opens it before any splash has run leaves an empty one behind).
        new File(RegionDatabase.dataDir, "regionlist.db").delete();
        // The device is online: the system's sticky connectivity broadcast, which a phone holds
        // from boot and hands to each receiver registered for it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The phone's storage, media store, camera and gallery.
        DevicePhotos.install(RuntimeEnvironment.getApplication());
        // A new app process: the app's Bluetooth singletons that an earlier test's app made (they
        // hold that test's Bluetooth adapter) are not carried over.
        clearStatic("com.cylevik.blemanagers.CuspBluetoothCore", "CUSP_INSTANCE");
        clearStatic("com.cylevik.blemanagers.BleConnectManager", "ourInstance");
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        controllers.add(c);
        screen(c.get());
        return c.get();
    }

    private static void clearStatic(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses back on the activity; if that finishes it, it goes as on a phone (paused, stopped,
     *  destroyed). */
    public void back(Activity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity && activity.isFinishing()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Runs the main looper for the given time on the app's clock, bringing up each activity the app starts. */
    public void run(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            step();
        }
    }

    /**
     * Runs until the condition holds or the time is up; returns whether it holds. Times count on the
     * app's clock, which each step moves on by 10 ms after at least 10 ms of real time, so the app's
     * own timers fire at the same point however busy the machine is.
     */
    public boolean runUntil(BooleanSupplier condition, long maxMillis) {
        long end = SystemClock.uptimeMillis() + maxMillis;
        while (SystemClock.uptimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity top = current();
        // The same start, as the activities' record of it: its request code (-1 when no result is asked).
        ShadowActivity.IntentForResult forResult = controllers.isEmpty() ? null
                : shadowOf(controllers.get(0).get()).getNextStartedActivityForResult();
        if (next != null && next.getComponent() != null) {
            start(next);
            Activity started = controllers.get(controllers.size() - 1).get();
            if (top != null && top != started && !top.isFinishing()) {
                if (paused.add(top)) {
                    controllerOf(top).pause();
                }
                callers.put(started, new Object[] {top, forResult == null ? -1 : forResult.requestCode, next});
            }
        } else if (next != null && top != null && forResult != null && forResult.requestCode >= 0) {
            // Another app's screen (camera, crop, gallery): the device's stand-in answers.
            try {
                Intent reply = DevicePhotos.answer(top, next);
                if (reply != null) {
                    shadowOf(top).receiveResult(next, Activity.RESULT_OK, reply);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        finishFinished();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Destroys the activities that finished; the activity that started one gets its result (when it
     * asked for one) and is resumed, as on a phone.
     */
    private void finishFinished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
            Activity a = c.get();
            if (!a.isFinishing() || a.isDestroyed()) {
                continue;
            }
            (paused.remove(a) ? c : c.pause()).stop().destroy();
            Object[] caller = callers.remove(a);
            if (caller != null && !((Activity) caller[0]).isFinishing()) {
                Activity to = (Activity) caller[0];
                if ((Integer) caller[1] >= 0) {
                    shadowOf(to).receiveResult((Intent) caller[2], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (paused.remove(to)) {
                    controllerOf(to).resume();
                }
            }
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalStateException("not started by the host: " + activity);
    }

    /** Starts an activity by its intent, as the app would, against the backend replacement. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T startActivity(Intent intent) {
        backend();
        new File(RegionDatabase.dataDir).mkdirs();
        start(intent);
        return (T) controllers.get(controllers.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        Activity top = current();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top != null
                && top.getClass().getName().equals(intent.getComponent().getClassName())) {
            // The activity on top gets the intent itself (onNewIntent), as the system hands it.
            for (ActivityController<? extends Activity> c : controllers) {
                if (c.get() == top) {
                    c.newIntent(intent);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            shadowOf(Looper.getMainLooper()).idle();
            screen(c.get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("started an activity that does not exist: " + intent, e);
        }
    }

    /** The newest activity that is not finishing. */
    public Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> cls) {
        Activity a = current();
        return cls.isInstance(a) ? (T) a : null;
    }

    /** Writes the activity's window as a PNG and the texts of its visible views beside it. */
    public void screen(Activity activity) {
        if (screensDir == null) {
            return;
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = String.format(Locale.ROOT, "%02d-%s", ++screenCount, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(screensDir, name + ".png"));
             PrintWriter text = new PrintWriter(new File(screensDir, name + ".txt"), "UTF-8")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            dump(root, text, "");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void dump(View view, PrintWriter out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out, indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
