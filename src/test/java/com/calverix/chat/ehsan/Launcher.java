package com.calverix.chat.ehsan;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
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
    static final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    static final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    static int shots;
    /** Intents for other apps' screens (the picture picker, the browser), newest last. */
    static final ArrayList<Intent> outside = new ArrayList<>();
    static Activity shown, seen;
    static long seenAt;

    @Test
    public void start() throws Exception {
        boot();
        runFor(Long.getLong("launch.millis", 8000));
        shoot(current());
        server.stop();
    }

    /** Starts the server stand-in, points the app's fixed address at it and launches main. */
    public static void boot() throws Exception {
        if (server == null) server = ChatServer.start(0);
        System.setProperty("ehsan.server", server.base());
        anywheresoftware.b4a.BA.handler.removeCallbacksAndMessages(null);  // the old process's timers and posts
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());  // and its pending starts
        while (app.getNextStartedActivity() != null) ;
        while (app.getNextStartedService() != null) ;
        resetModules();
        stack.clear();
        services.clear();
        outside.clear();
        startActivity(new Intent(RuntimeEnvironment.getApplication(), main.class));
    }

    /** A new process for each test: the modules' process state goes back to its start. */
    static void resetModules() throws Exception {
        for (String m : new String[]{"main", "biopro", "chat", "contacts1", "cropimg", "cropstory", "liked", "viweprofile", "messag1", "users", "message_recieved", "seting1", "meliked", "firebasemessaging", "person1", "send_service", "serch1", "starter", "storyviwe", "tarakonesh", "test", "zarrin", "httputils2service"}) {
            Class<?> c = Class.forName("com.calverix.chat.ehsan." + m);
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                String n = f.getName();
                f.setAccessible(true);
                if (n.equals("isFirst") || n.equals("firstTime")) f.set(null, true);
                else if (n.equals("processBA") || n.equals("mostCurrent") || n.equals("previousOne") || n.equals("mostCurrentActivity")) f.set(null, null);
                else if (n.equals("afterFirstLayout") || n.equals("processGlobalsRun") || n.equals("dontPause")) f.set(null, false);
            }
        }
    }

    /** Runs the main looper and the host's part until cond holds or millis pass. */
    public static boolean runUntil(BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(15); } catch (InterruptedException e) { return false; }
        }
    }

    public static void runFor(long millis) {
        runUntil(() -> false, millis);
    }

    static void step() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent i;
        while ((i = app.getNextStartedService()) != null) startService(i);
        while ((i = app.getNextStartedActivity()) != null) startActivity(i);
        // the push service's part: what the server queued for this install's token reaches the app
        if (server != null && firebasemessaging.processBA != null)
            for (java.util.Map<String, String> d : server.takePushes(FirebaseNotificationsService.getToken(RuntimeEnvironment.getApplication())))
                FirebaseNotificationsService.deliver(RuntimeEnvironment.getApplication(), d);
        for (int k = stack.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = stack.get(k);
            if (c.get().isFinishing()) {
                boolean top = k == stack.size() - 1;
                stack.remove(k);
                if (top && !stack.isEmpty()) { c.pause(); stack.get(stack.size() - 1).resume(); }
                c.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (current() != seen) { seen = current(); seenAt = System.currentTimeMillis(); }
        if (seen != shown && seen != null && System.currentTimeMillis() - seenAt > 1500) shoot(shown = seen);
    }

    static void startActivity(Intent i) {
        if (i.getComponent() == null) { outside.add(i); return; }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i);
            stack.add(c);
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
            int w = Math.max(v.getWidth(), 320), h = Math.max(v.getHeight(), 470);
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            new java.io.File("target/screens").mkdirs();
            try (FileOutputStream o = new FileOutputStream(String.format("target/screens/%02d-%s.png", ++shots, a.getClass().getSimpleName()))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        } catch (Exception e) {
            System.out.println("screen not written: " + e);
        }
    }
}
