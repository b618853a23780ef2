package com.melbelor.airdetetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbelor.airdetetor.activity.SplashActivity;
import com.melbelor.airdetetor.db.RegionDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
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
            // A fresh install: the region database is copied from the app's resources again.
            new File(RegionDatabase.dataDir, "regionlist.db").delete();
        }
        return server;
    }

    /** Puts the device at the given place (the fix and the city it geocodes to). */
    public static void setLocation(double latitude, double longitude, String province, String city, String district) {
        Context context = RuntimeEnvironment.getApplication();
        DeviceLocation.set((LocationManager) context.getSystemService(Context.LOCATION_SERVICE),
                latitude, longitude, province, city, district);
    }

    public AppHost writeScreensTo(File dir) {
        screensDir = dir;
        dir.mkdirs();
        return this;
    }

    /** Launches the app from its launcher activity. */
    public SplashActivity launch() {
        backend();
        // The app's private data folder, which a phone's installer makes; the region database is
        // copied there on first use.
        new File(RegionDatabase.dataDir).mkdirs();
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        controllers.add(c);
        screen(c.get());
        return c.get();
    }

    /** Runs the main looper for the given real time, bringing up each activity the app starts. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs until the condition holds or the time is up; returns whether it holds. */
    public boolean runUntil(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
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
        if (next != null && next.getComponent() != null) {
            start(next);
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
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
