/*
 * Shared user actions for the screen tests. `login` takes the code straight from the server,
 * `saveProfile` fills person1, and `find` looks up views by exact text. A background thread
 * answers modal dialogs. Every tap goes through `click`, which fails when nothing handles it and
 * then steps `Launcher` so the app reacts. `find` walks whole view trees, hidden views included;
 * `shown` adds the visibility check.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;

/** Steps the tests share: what a user does on the screens. */
final class Steps {
    static final String SEND_CODE = "ارسال کد";

    /** Logs in on main's screen (after Launcher.boot()) with the code the SMS stand-in sent; runs
     * until person1 or users is on top and returns login_user.user. */
    static String login(String mobile) {
        // The result is not checked here; if the login screen never appears, the cast below fails.
        Launcher.runUntil(() -> shown(Launcher.current(), SEND_CODE), 15000);
        main m = (main) Launcher.current();
        m._edt_log_username.setText(mobile);
        click(find(m, SEND_CODE));
        // The countdown becoming visible is the sign that the server took the send.
        if (!Launcher.runUntil(() -> m._lbltimoute.getVisible(), 15000)) throw new AssertionError("no code sent to " + mobile);
        m._edt_log_code.setText(Launcher.server.lastCode(mobile));
        click(m._btn_reg_reg.getObject());
        // Member state decides the screen: person1 opens for a member with no name, users for one
        // with a name.
        if (!Launcher.runUntil(() -> Launcher.current() instanceof person1 || Launcher.current() instanceof users, 15000))
            throw new AssertionError("login did not finish: " + Launcher.current());
        return loginUser("user");
    }

    /** This year of the Persian calendar as ICU counts it (on the real clock, as the app reads it):
     * the app shows ages against it. */
    static int persianYear() {
        // Uses ICU's Persian calendar via the locale keyword. `Instant.now` reads the system
        // clock, not a scheduler's time.
        android.icu.util.Calendar c = android.icu.util.Calendar.getInstance(new android.icu.util.ULocale("fa_IR@calendar=persian"));
        c.setTimeInMillis(java.time.Instant.now().toEpochMilli());
        return c.get(android.icu.util.Calendar.YEAR);
    }

    /** A column of the login_user row in the app's database. */
    static String loginUser(String column) {
        // The column name is pasted into the SQL. A login_user row must exist, since the first row
        // is read.
        try (Cursor c = main._db.ExecQuery("SELECT " + column + " FROM login_user")) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** The first shown or hidden TextView (label, button, field) with this text in the activity. */
    static TextView find(Activity a, String text) {
        // A null activity gives null, so `shown` is false before any activity is up.
        return a == null ? null : find(a.getWindow().getDecorView(), text);
    }

    static TextView find(View v, String text) {
        // Only exact full-text matches count. The search is depth-first, so the earliest view in
        // child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Whether a view with this text is on screen in the activity. */
    static boolean shown(Activity a, String text) {
        TextView t = find(a, text);
        return t != null && t.isShown();
    }

    /** Answers the next modal dialog (Msgbox2, which blocks inside its own message loop) with this
     * button (DialogInterface.BUTTON_POSITIVE...) once it shows, running then first (may be null).
     * Call before the action that opens it. */
    static void answer(int which, Runnable then) {
        // The dialog that is latest before the call is remembered so it is never the one answered.
        Dialog old = ShadowDialog.getLatestDialog();
        Handler h = new Handler(Looper.getMainLooper());
        Thread t = new Thread(() -> {
            // Polls every 10 ms for about 30 s, then gives up without failing. A separate thread
            // is needed because the modal dialog blocks the main thread in its own loop.
            for (int i = 0; i < 3000; i++) {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != old && d instanceof AlertDialog && d.isShowing()) {
                    // `then` runs on the main looper just before the click, so it may touch views
                    // or restart the server before the app goes on.
                    h.post(() -> { if (then != null) then.run(); ((AlertDialog) d).getButton(which).performClick(); });
                    return;
                }
                try { Thread.sleep(10); } catch (InterruptedException e) { return; }
            }
        });
        // As a daemon, a poller whose dialog never shows cannot keep the JVM running.
        t.setDaemon(true);
        t.start();
    }

    /** Taps the view as a user does and lets the app handle it. */
    static void click(View v) {
        // performClick returns false when the view has no click listener.
        if (!v.performClick()) throw new AssertionError("nothing handles a tap on " + v);
        Launcher.step();
    }

    /** person1: taps option row field (index in person1._keys) and picks item i of its list. */
    static void pick(person1 p, int field, int i) {
        click(p._lblfield[field].getObject());
        android.widget.ListView l = p._lstchoose.getObject();
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        Launcher.step();
    }

    /** person1: with person1 on top, fills the required fields (men 1 man / 2 woman,
     * birth-year index oldsal 1..87, province 1..31, city 1..n; month and day 1), saves and runs
     * until users is on top. */
    static void saveProfile(String name, int men, int oldsal, int ostan, int shahr) {
        if (!Launcher.runUntil(() -> Launcher.current() instanceof person1, 15000)) throw new AssertionError("person1 not on top");
        person1 p = (person1) Launcher.current();
        p._edtname.setText(name);
        // Fields in order are men, oldsal, month, day, province, city. Province and city are
        // picked at ostan - 1 and shahr - 1, the rest as given. `saveProfile("Me", 1, 17, 8, 1)`
        // picks items 1, 17, 1, 1, 7, 0.
        int[] items = {men, oldsal, 1, 1, ostan - 1, shahr - 1};
        for (int f = 0; f < items.length; f++) pick(p, f, items[f]);
        click(p._btnsave.getObject());
        if (!Launcher.runUntil(() -> Launcher.current() instanceof users, 15000)) throw new AssertionError("profile not saved");
    }
}
