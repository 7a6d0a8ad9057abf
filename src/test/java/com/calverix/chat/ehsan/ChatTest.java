/*
 * Runs the app end to end on one Robolectric process that plays two phones. device() swaps the
 * files directory and the stored push token between members and boots the app again, so each
 * member keeps their own database across switches. Each step acts through the views by click, tap
 * or long press. Then wait() steps the app until a condition holds over the top activity, the
 * local database (count) or Launcher.server. The static state carries across a test and is cleared
 * in stop(), and device() must run before anything reads main._db.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Instant;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.sql.SQL;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Two members chat (chat, messag1, send_service, message_recieved) and the push. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * TICK2 and PAYAM are single characters made from fixed code points. They are matched against
     * shown text: TICK2 as the chat screen's read tick, PAYAM as the text of the profile's chat
     * button.
     */
    static final String MA = "09121110001", MB = "09121110002", TICK2 = String.valueOf((char) 59511), PAYAM = String.valueOf((char) 0xe0c9);
    /**
     * kept maps a member's name to the temporary directory that holds their put-aside files;
     * tokens maps it to their push token.
     */
    static final Map<String, File> kept = new HashMap<>();
    static final Map<String, String> tokens = new HashMap<>();
    static String device;

    @After
    public void stop() {
        if (Launcher.server != null) Launcher.server.stop();
        Launcher.server = null;
        // Only plain files are ever put into these directories, so emptying them one level deep is
        // enough before deleting them.
        for (File k : kept.values()) {
            for (File f : k.listFiles()) f.delete();
            k.delete();
        }
        kept.clear();
        tokens.clear();
        device = null;
    }

    @Test
    public void twoMembersChat() throws Exception {
        // B's phone: B joins (its push token reaches the server) and leaves the app
        device("B");
        // B logs in first so that B's push token reaches the server before A sends anything.
        String b = Steps.login(MB);
        Steps.saveProfile("Sara", 2, 20, 8, 1);

        // A's phone: home, B's profile, chat
        device("A");
        String a = Steps.login(MA);
        Steps.saveProfile("Ali", 1, 22, 8, 1);
        openChat(b);
        chat c = (chat) Launcher.current();
        // A blank message must leave the mess table empty.
        c._edittext1.setText("  ");
        Steps.click(c._button1.getObject());
        assertEquals("an empty message is queued", 0, count("SELECT count(*) FROM mess"));
        c._edittext1.setText("سلام");
        Steps.click(c._button1.getObject());
        pickPicture(c);
        // Both the text and the picture must reach the server and sit in A's mess table with
        // red=0.
        wait(() -> Launcher.server.messageCount(a, b) == 2 && count("SELECT count(*) FROM mess WHERE red=0") == 2, "text and picture sent");

        // B's phone: the push became a notification that opens main; messag1 shows the conversation unread
        device("B");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        wait(() -> Launcher.current() instanceof users && shadowOf(nm).getNotification(1) != null, "notification");
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Ali", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Clears the notification so that the later assertNull sees only what the second push
        // produces.
        nm.cancelAll();
        Steps.click(Steps.find(Launcher.current(), "چت"));
        wait(() -> Launcher.current() instanceof messag1 && label(Launcher.current(), "Ali") != null, "conversation listed");
        // The badge reads 2 because both of A's messages are unread.
        assertTrue("unread badge", Steps.shown(Launcher.current(), "2"));
        assertEquals("cursors message_recieved left open", 0, openCursors("message_recieved._jobdone"));
        tap(label(Launcher.current(), "Ali"));
        wait(() -> Launcher.current() instanceof chat && Steps.shown(Launcher.current(), "سلام") && picture(Launcher.current()) != null
                && picture(Launcher.current()).getDrawable() != null, "B's chat with the picture");
        // The picture's tag is its stored path, which ends in the file name decoded from the last
        // received row.
        assertTrue(picture(Launcher.current()).getTag().toString().endsWith("/chaat/chat_img/" + decodedLast()));
        assertEquals("received messages stay unread", 0, count("SELECT count(*) FROM mess WHERE red=0"));
        // while the conversation is on screen a push gives no notification
        FirebaseNotificationsService.deliver(RuntimeEnvironment.getApplication(), Map.of("title", "Ali", "body", "x"));
        Launcher.runFor(300);
        assertNull(shadowOf(nm).getNotification(1));
        Steps.click(((chat) Launcher.current())._back.getObject());
        wait(() -> Launcher.current() instanceof messag1, "back to messag1");
        assertFalse("badge after reading", Steps.shown(Launcher.current(), "2"));
        // B trashes the conversation in messag1: the server's next answer does not bring it back
        View row = label(Launcher.current(), "Ali");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        Steps.click(((messag1) Launcher.current())._trashlabel.getObject());
        Steps.click(Steps.find(Launcher.current(), "خانه"));
        wait(() -> Launcher.current() instanceof users, "home");
        Steps.click(Steps.find(Launcher.current(), "چت"));
        // Waiting for the list's title ensures that messag1 has processed the server's answer
        // before the table is checked.
        wait(() -> Launcher.current() instanceof messag1 && label(Launcher.current(), "پیام ها") != null, "messag1's answer");
        assertEquals(0, count("SELECT count(*) FROM lastmaseg"));

        // A's phone: the read tick, then A deletes the conversation
        device("A");
        wait(() -> Launcher.current() instanceof users, "A's app");
        Steps.click(Steps.find(Launcher.current(), "چت"));
        wait(() -> label(Launcher.current(), "Sara") != null, "A's conversation list");
        tap(label(Launcher.current(), "Sara"));
        wait(() -> Launcher.current() instanceof chat && Steps.shown(Launcher.current(), TICK2), "read tick");
        chat ca = (chat) Launcher.current();
        // The answer is queued before the click because the button opens a confirmation dialog.
        // The same holds for the block below.
        Steps.answer(DialogInterface.BUTTON_POSITIVE, null);
        Steps.click(ca._delchat.getObject());
        wait(() -> Launcher.server.messageCount(a, b) == 0, "conversation deleted on the server");
        assertEquals(0, count("SELECT count(*) FROM mess"));
        wait(() -> Launcher.current() instanceof messag1 && label(Launcher.current(), "Sara") == null, "A's list without it");

        // A blocks B from the chat screen: the server records it
        Steps.click(Steps.find(Launcher.current(), "خانه"));
        openChat(b);
        Steps.answer(DialogInterface.BUTTON_POSITIVE, null);
        Steps.click(((chat) Launcher.current())._block.getObject());
        wait(() -> Launcher.server.isBlocked(a, b) && !(Launcher.current() instanceof chat), "block");
    }

    @Test
    public void aChatReadFromTheProfileLeavesNoUnreadBadgeAtHome() throws Exception {
        device("B");
        String b = Steps.login(MB);
        Steps.saveProfile("Sara", 2, 20, 8, 1);
        // A exists only on the server with no phone. The message is posted straight to send2.php,
        // with the text Base64-encoded and then URL-encoded.
        String a = Launcher.server.addMember(Map.of("user", "Ali", "men", "1"));
        HomeStoryTest.post("send2.php", ("sender1=" + a + "&reciver1=" + b + "&text1=" + URLEncoder.encode(send_service._encodebase64("سلام"), "UTF-8")).getBytes());
        Steps.click(Steps.find(Launcher.current(), "چت"));
        wait(() -> Launcher.current() instanceof messag1 && label(Launcher.current(), "Ali") != null, "conversation listed");
        Steps.click(Steps.find(Launcher.current(), "خانه"));
        wait(() -> Launcher.current() instanceof users && ((users) Launcher.current())._countsms.getVisible(), "home's unread badge");
        openChat(a);
        wait(() -> Steps.shown(Launcher.current(), "سلام"), "the message read");
        // Two backs leave the chat and then the profile, which returns to home.
        SettingsListsTest.back();
        SettingsListsTest.back();
        wait(() -> Launcher.current() instanceof users, "home");
        assertFalse("home's unread badge", ((users) Launcher.current())._countsms.getVisible());
    }

    /** Cursors the app left open whose rows were first read in this method of its own ("class._method"). */
    static long openCursors(String method) {
        // Each ShadowCloseGuard error carries the stack where an unclosed resource was opened. Its
        // first frame inside the app's package is reduced to simple class and method. For example,
        // frame x.y.message_recieved in _jobdone gives "message_recieved._jobdone".
        return ShadowCloseGuard.getErrors().stream().filter(t -> Arrays.stream(t.getStackTrace())
                .filter(e -> e.getClassName().startsWith("com.calverix.")).findFirst()
                .filter(e -> (e.getClassName().replaceAll(".*\\.", "") + "." + e.getMethodName()).equals(method)).isPresent()).count();
    }

    /** From the home list: the member's row, profile, chat button. */
    static void openChat(String id) {
        // The home list tags each member's row with the member's id.
        wait(() -> tagged(Launcher.current(), id) != null, "member in the home list");
        tap(tagged(Launcher.current(), id));
        wait(() -> Launcher.current() instanceof biopro && Steps.shown(Launcher.current(), PAYAM), "profile");
        Steps.click(Steps.find(Launcher.current(), PAYAM));
        wait(() -> Launcher.current() instanceof chat, "chat");
    }

    /** Answers the picture chooser that the attach button opens with a JPEG. */
    static void pickPicture(chat c) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File f = new File(app.getCacheDir(), "pick.jpg");
        // Copies the man.jpg asset to a cache file so that the result can point at a real file
        // URI.
        Files.copy(app.getAssets().open("man.jpg"), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(c._button2.getObject().performClick());
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feeds the chooser back as RESULT_OK with the file's URI, and step() lets the chat handle
        // the result.
        shadowOf(c).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Launcher.step();
    }

    /** The phone becomes the named member's: this app's data is put aside and the other's comes back (none: a new install). */
    static void device(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences push = app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        // The open database is closed through SQL's private db field so its file can be moved out
        // from under the app.
        if (main._db != null && main._db.IsInitialized()) {
            Field f = SQL.class.getDeclaredField("db");
            f.setAccessible(true);
            ((SQLiteDatabase) f.get(main._db)).close();
        }
        // On the first call no member is current yet, so nothing is put aside.
        if (device != null) {
            File k = Files.createTempDirectory("device").toFile();
            move(app.getFilesDir(), k);
            kept.put(device, k);
            tokens.put(device, push.getString("token", null));
        }
        // Passing null empties the files directory without copying, so a member seen for the first
        // time starts like a new install.
        move(app.getFilesDir(), null);
        push.edit().clear().commit();
        if (kept.containsKey(name)) {
            move(kept.remove(name), app.getFilesDir());
            // Restoring the member's old token matters because the server already sends that
            // member's pushes to it.
            push.edit().putString("token", tokens.get(name)).commit();
        }
        device = name;
        Launcher.boot();
    }

    static void move(File from, File to) throws Exception {
        for (File f : from.listFiles()) {
            // Copies only plain files, and every entry in from is deleted whether it was copied or
            // not.
            if (f.isFile() && to != null) Files.copy(f.toPath(), new File(to, f.getName()).toPath());
            f.delete();
        }
    }

    /** Runs the app until cond holds; its timers (send_service's poll, chat's refresh) run as time passes. */
    static void wait(BooleanSupplier cond, String what) {
        long end = Instant.now().toEpochMilli() + 20000;  // real time: the looper's clock is Robolectric's
        while (!cond.getAsBoolean())
            if (Instant.now().toEpochMilli() < end) {
                // step() runs due work, and the 20 ms sleep gives background work real time. On
                // timeout the error names the activity on top.
                Launcher.step();
                try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            } else throw new AssertionError("no " + what + " (on top: " + Launcher.current() + ")");
    }

    static int count(String sql) {
        try (Cursor c = main._db.ExecQuery(sql)) {
            c.moveToFirst();
            // Returns the first column of the first row, so sql must be a single-value query such
            // as count(*).
            return c.getInt(0);
        }
    }

    /** The picture's file name as B's app decoded it from the last received message. */
    static String decodedLast() throws Exception {
        // Ordering by ids descending makes the first row the newest one.
        try (Cursor c = main._db.ExecQuery("SELECT text FROM mess ORDER BY ids DESC")) {
            c.moveToFirst();
            return chat._decodetext(c.getString(0));
        }
    }

    /** Taps the row or button that holds v, as a finger on it does. */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        Steps.click(v);
    }

    /** A shown label whose text without outer spaces is this. */
    static View label(Activity a, String text) {
        // Matches only shown TextViews after trimming outer spaces, and gives null when no
        // activity is on top.
        return a == null ? null : find(a.getWindow().getDecorView(), x -> x instanceof TextView && x.isShown() && ((TextView) x).getText().toString().trim().equals(text));
    }

    static View tagged(Activity a, Object tag) {
        // Calls tag.equals, so tag must not be null; views without a tag never match.
        return a == null ? null : find(a.getWindow().getDecorView(), x -> tag.equals(x.getTag()));
    }

    static ImageView picture(Activity a) {
        // String.valueOf makes a missing tag read "null", which never contains "chat_img/".
        return (ImageView) find(a.getWindow().getDecorView(), x -> x instanceof ImageView && String.valueOf(x.getTag()).contains("chat_img/"));
    }

    /**
     * Depth-first and parent before children, so it returns the first match in layout order, or
     * null.
     */
    static View find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), p);
                if (r != null) return r;
            }
        return null;
    }
}
