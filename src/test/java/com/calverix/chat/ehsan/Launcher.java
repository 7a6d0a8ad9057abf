/*
 * Hosts the app under Robolectric, both for the start test and for every other test class. boot
 * resets the process-wide state and launches main. Then step, through runUntil and runFor,
 * advances the main looper, starts queued services and activities, hands pushed messages to the
 * app, tears down finishing activities and saves screenshots. The activity stack is kept by hand
 * as a list of controllers, newest last, so current() is the last started activity that has not
 * finished. All of this state is static and shared by the tests in one JVM, which is why boot
 * first restores a snapshot of the app's static fields.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.stream.Stream;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import com.squareup.picasso.Picasso;
import server.ChatServer;

import static org.robolectric.Shadows.shadowOf;

/** The start: runs the server stand-in and the app under Robolectric, doing the host's part
 * (activities and services the app starts, the main looper while requests run) and writing a PNG
 * of each screen that opens to target/screens. Tests use it the same way. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")  // a phone's screen: the app sizes views in % of it
public class Launcher {
    public static ChatServer server;
    /**
     * Controllers of open activities, top last. step removes finishing ones and resumes the new
     * top.
     */
    static final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One controller per service class, so later starts reuse the service already created.
     */
    static final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Counter that gives screenshot files their order prefix.
     */
    static int shots;
    /** Intents for other apps' screens (the picture picker, the browser), newest last. */
    static final ArrayList<Intent> outside = new ArrayList<>();
    /**
     * shown is the last activity written to a PNG, and seen is the one on top since seenAt. step
     * writes a screen once it has stayed on top for 1.5 s.
     */
    static Activity shown, seen;
    static long seenAt;

    @Test
    public void start() throws Exception {
        boot();
        // Runs for the launch.millis system property, 8000 ms by default, before the last
        // screenshot.
        runFor(Long.getLong("launch.millis", 8000));
        shoot(current());
        server.stop();
    }

    /** Starts the server stand-in, points the app's fixed address at it and launches main. */
    public static void boot() throws Exception {
        if (server == null) server = ChatServer.start(0);
        // The app reads this property for its server address, so it must be set before main
        // starts.
        System.setProperty("ehsan.server", server.base());
        // State is reset and the lists cleared before main starts, or old requests and intents
        // would reach the new process.
        resetModules();
        stack.clear();
        services.clear();
        outside.clear();
        startActivity(new Intent(RuntimeEnvironment.getApplication(), main.class));
    }

    /** Static fields of the app's and the runtime stand-ins' classes as a new process has them (taken at the first boot). */
    static final HashMap<Field, Object> fresh = new HashMap<>();
    /**
     * Dotted names of the classes in target/classes. They are also used to find threads that are
     * running app code.
     */
    static final HashSet<String> appClasses = new HashSet<>();
    /**
     * Static Handlers whose pending posts are dropped on each boot.
     */
    static final ArrayList<Handler> handlers = new ArrayList<>();

    /** A new process for each boot, as if the old one was killed: its threads' answers, posts,
     * timers, pending starts and Picasso go, and the static state of every class in
     * target/classes but the server's (modules, Wait Fors, delayed calls, the starter's flags...) goes back to its start. */
    static void resetModules() throws Exception {
        // The snapshot is taken once, at the first boot, before app code has changed the fields.
        if (appClasses.isEmpty()) snapshot();
        Field p = Picasso.class.getDeclaredField("singleton");  // it keeps the old context, cache and threads
        p.setAccessible(true);
        Picasso old = (Picasso) p.get(null);
        // Cleared before shutdown, so the next use builds a new singleton with the new context.
        p.set(null, null);
        if (old != null) old.shutdown();
        long end = System.currentTimeMillis() + 10000;  // requests in flight end first, so their answers go too
        // Threads with an app class anywhere on their stack are joined within one shared
        // ten-second budget. The wait is at least 1 ms, because join(0) would wait forever.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t != Thread.currentThread() && Arrays.stream(t.getStackTrace()).anyMatch(e -> appClasses.contains(e.getClassName())))
                t.join(Math.max(1, end - System.currentTimeMillis()));
        // A null token removes every pending message and runnable of the handler.
        for (Handler h : handlers) h.removeCallbacksAndMessages(null);
        // Queued starts are drained without being handled, so they do not run in the new process.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ;
        while (app.getNextStartedService() != null) ;
        // Non-final fields get their first-boot value back. Final fields were kept only when they
        // held an empty collection or map, so they are emptied in place under their own lock.
        for (Map.Entry<Field, Object> e : fresh.entrySet()) {
            Object v = e.getKey().get(null);
            if (!Modifier.isFinal(e.getKey().getModifiers())) e.getKey().set(null, e.getValue());
            else if (v instanceof Collection) synchronized (v) { ((Collection<?>) v).clear(); }
            else synchronized (v) { ((Map<?, ?>) v).clear(); }
        }
    }

    /** Initializes every class in target/classes but the server's and keeps its non-final static
     * fields' values, its empty static collections and its static handlers. */
    static void snapshot() throws Exception {
        // main.class lies in com/calverix/chat/ehsan, so five parents up is the classes root.
        Path root = Paths.get(main.class.getResource("main.class").toURI()).getParent().getParent().getParent().getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            // File paths become dotted names. server.* is skipped, so the server's state survives
            // a boot.
            files.map(f -> root.relativize(f).toString().replace(File.separatorChar, '.')).filter(n -> n.endsWith(".class") && !n.startsWith("server."))
                    .forEach(n -> appClasses.add(n.substring(0, n.length() - 6)));
        }
        for (String n : appClasses) {
            Class<?> c;
            // Loading with initialize true runs the static initializers now; classes that fail to
            // load are skipped.
            try { c = Class.forName(n, true, Launcher.class.getClassLoader()); } catch (Throwable e) { continue; }
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Synthetic fields and names that start with two underscores are left out.
                if (!Modifier.isStatic(m) || f.isSynthetic() || f.getName().startsWith("__")) continue;
                f.setAccessible(true);
                Object v = f.get(null);
                // A final field that holds a non-empty collection is neither kept nor reset.
                if (!Modifier.isFinal(m) || v instanceof Collection && ((Collection<?>) v).isEmpty() || v instanceof Map && ((Map<?, ?>) v).isEmpty()) fresh.put(f, v);
                else if (v instanceof Handler) handlers.add((Handler) v);
            }
        }
        Field h = Picasso.class.getDeclaredField("HANDLER");
        h.setAccessible(true);
        // Picasso's main-thread handler is added as well, so its pending posts are dropped on each
        // boot.
        handlers.add((Handler) h.get(null));
    }

    /** Runs the main looper and the host's part until cond holds or millis pass. */
    public static boolean runUntil(BooleanSupplier cond, long millis) {
        // cond is checked after each step, so a condition that already holds still costs one step.
        // The timeout is in wall-clock time.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            // Waits 15 ms between steps; an interrupt ends the wait as a failure.
            try { Thread.sleep(15); } catch (InterruptedException e) { return false; }
        }
    }

    public static void runFor(long millis) {
        // A condition that never holds keeps the loop running for the whole time.
        runUntil(() -> false, millis);
    }

    /**
     * Time of the last step in ms. It starts at zero, so the first step's gap is clamped to 100.
     */
    static long stepAt;

    /** Runs what is due on the main looper, its clock moved by the real time since the last step
     * (100 ms at most), so the app's timers tick as on a device; then the host's part. */
    static void step() {
        // The gap since the last step is clamped to 0..100 ms, e.g. a 350 ms pause in a test moves
        // the looper only 100 ms.
        long now = System.nanoTime() / 1000000, ms = Math.max(0, Math.min(now - stepAt, 100));
        stepAt = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent i;
        while ((i = app.getNextStartedService()) != null) startService(i);
        while ((i = app.getNextStartedActivity()) != null) startActivity(i);
        // the push service's part: what the server queued for this install's token reaches the app
        if (server != null && firebasemessaging.processBA != null)
            for (Map<String, String> d : server.takePushes(FirebaseNotificationsService.getToken(RuntimeEnvironment.getApplication())))
                FirebaseNotificationsService.deliver(RuntimeEnvironment.getApplication(), d);
        // Walks from the top down, so a removal does not shift the indexes still to be visited.
        for (int k = stack.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = stack.get(k);
            if (c.get().isFinishing()) {
                boolean top = k == stack.size() - 1;
                stack.remove(k);
                // A finishing top is paused before the one below it resumes. A finishing lower
                // activity is only torn down.
                if (top && !stack.isEmpty()) { c.pause(); stack.get(stack.size() - 1).resume(); }
                c.pause().stop().destroy();
            }
        }
        // Idles again, so callbacks posted by these lifecycle changes run in this same step.
        shadowOf(Looper.getMainLooper()).idle();
        if (current() != seen) { seen = current(); seenAt = System.currentTimeMillis(); }
        if (seen != shown && seen != null && System.currentTimeMillis() - seenAt > 1500) shoot(shown = seen);
    }

    static void startActivity(Intent i) {
        // Intents without a component are for other apps; they are recorded in outside, not
        // launched.
        if (i.getComponent() == null) { outside.add(i); return; }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            // The old top is paused before the new activity is created.
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i);
            stack.add(c);
            // Drives the new activity through create, start, postCreate, resume and visible.
            c.setup();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static void startService(Intent i) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            ServiceController<? extends Service> c = services.get(cls);
            // The service is created only on its first start; every start then delivers its intent
            // through startCommand.
            if (c == null) services.put(cls, c = Robolectric.buildService(cls, i).create());
            c.withIntent(i).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The activity on top. */
    public static Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Writes a PNG of the activity's screen to target/screens. */
    public static void shoot(Activity a) {
        try {
            View v = a.getWindow().getDecorView();
            // A view that is not laid out yet is drawn at least 320 by 470, so the PNG is not
            // empty.
            int w = Math.max(v.getWidth(), 320), h = Math.max(v.getHeight(), 470);
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            new File("target/screens").mkdirs();
            // Files are numbered in the order they are written, e.g. 03-users.png.
            try (FileOutputStream o = new FileOutputStream(String.format("target/screens/%02d-%s.png", ++shots, a.getClass().getSimpleName()))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        } catch (Exception e) {
            // A failure is only printed, so a screenshot never fails a test.
            System.out.println("screen not written: " + e);
        }
    }
}
