/*
 * Tests main's start against the chat server. It covers the first-start database copy, where
 * login_user sends the app, the retry dialog when the server is down, the terms and privacy
 * dialogs, and login by SMS code with its two-minute countdown. Tests that need an installed state
 * call `installed()` before `Launcher.boot`. `server()` creates the server lazily. Tests that stop
 * the server restart it on its old port from inside the retry dialog's answer, so the app's base
 * URL still reaches it.
 */
package com.calverix.chat.ehsan;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ChatServer;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, terms and login against the server stand-in and the first start's database. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
    /**
     * The message of the retry dialog main shows when the server cannot be reached.
     */
    static final String WEAK = "اینترنت شما ضعیف یا قطع می باشد";

    /** Installs the app's database with this login_user row before main starts. */
    static void installed(String user, String name) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File f = new File(c.getFilesDir(), "yargomshode.db");
        // Copies the bundled asset to where main looks for it. Files.copy throws if that file
        // already exists.
        try (InputStream in = c.getAssets().open("yargomshode.db")) { Files.copy(in, f.toPath()); }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // The UPDATE has no WHERE and changes every row; `Steps.loginUser` reads the first.
            db.execSQL("UPDATE login_user SET user = ?, name = ?", new Object[]{user, name});
        }
    }

    static ChatServer server() {
        if (Launcher.server == null) Launcher.server = ChatServer.start(0);
        return Launcher.server;
    }

    static main bootToLogin() throws Exception {
        Launcher.boot();
        // The login screen counts as up once a view reading `SEND_CODE` is shown.
        assertTrue("login screen", Launcher.runUntil(() -> Steps.shown(Launcher.current(), Steps.SEND_CODE), 15000));
        return (main) Launcher.current();
    }

    @Test
    public void firstStartCopiesDatabaseAndShowsLogin() throws Exception {
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "yargomshode.db");
        assertFalse(db.exists());
        main m = bootToLogin();
        assertTrue(db.exists());
        // A freshly copied database has user "0", which means nobody is logged in.
        assertEquals("0", Steps.loginUser("user"));
        // main builds its base URL from the server's base plus "/chaat/".
        assertEquals(Launcher.server.base() + "/chaat/", main._baseurl);
        assertFalse(m._imgvsplash.getVisible());
        assertFalse(m._edt_log_code.getVisible());
    }

    @Test
    public void registeredWithoutNameOpensProfileEditor() throws Exception {
        installed(server().addMember(Map.of("user", "Sara", "men", "2")), "0");
        Launcher.boot();
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof person1, 15000));
        // A stack of one means main finished rather than staying beneath person1.
        assertEquals(1, Launcher.stack.size());
    }

    @Test
    public void registeredWithNameOpensHome() throws Exception {
        installed(server().addMember(Map.of("user", "Reza", "men", "1")), "Reza");
        Launcher.boot();
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof users, 15000));
        assertEquals(1, Launcher.stack.size());
        // main takes `_mynowusername` from login_user.name.
        assertEquals("Reza", main._mynowusername);
    }

    @Test
    public void serverDownAsksRetryAndRetryAsksAgain() throws Exception {
        String base = server().base();
        Launcher.server.stop();
        // The dialog answer runs later on the main looper, so this array carries its observations
        // out of the lambda.
        String[] seen = new String[2];
        // It is registered before boot, since the retry dialog is modal and blocks main.
        Steps.answer(BUTTON_POSITIVE, () -> {
            seen[0] = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + "";
            seen[1] = "splash " + main.mostCurrent._imgvsplash.getVisible();
            // Restarts on the old port, read after the last ':' of base; "…:51234" gives 51234.
            // The app's retry then reaches a server again.
            Launcher.server = ChatServer.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
        });
        bootToLogin();
        assertEquals(WEAK, seen[0]);
        // The splash is still visible while the retry dialog is up.
        assertEquals("splash true", seen[1]);
    }

    @Test
    public void termsAndPrivacyShowServerTexts() throws Exception {
        main m = bootToLogin();
        Steps.click(m._lblghanon.getObject());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The text comes from the server, and the dialog must show it verbatim.
        assertTrue(main._ghanontext.startsWith("قوانین:"));
        assertNotNull(Steps.find(d.getWindow().getDecorView(), main._ghanontext));
        d.dismiss();
        Steps.click(m._lblharim.getObject());
        d = ShadowDialog.getLatestDialog();
        assertTrue(main._harimtext.startsWith("حریم خصوصی:"));
        assertNotNull(Steps.find(d.getWindow().getDecorView(), main._harimtext));
    }

    /** Sends the code for this number and waits for the countdown; one second passes. */
    static void sendCode(main m, String mobile) {
        m._edt_log_username.setText(mobile);
        Steps.click(Steps.find(m, Steps.SEND_CODE));
        assertTrue(Launcher.runUntil(() -> m._lbltimoute.getVisible(), 15000));
        // Idling the main looper one second moves the countdown from "02:00" to "01:59", so it
        // ticks once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01:59", m._lbltimoute.getText());
    }

    @Test
    public void codeCountdownEditAndRightCodeLogIn() throws Exception {
        main m = bootToLogin();
        String mobile = "09120000001";
        assertEquals("02:00", m._lbltimoute.getText());
        sendCode(m, mobile);
        assertTrue(m._edt_log_code.getVisible());
        // The edit icon hides the code field and the countdown and enables the number field again.
        Steps.click(m._imgedite.getObject());
        assertFalse(m._edt_log_code.getVisible());
        assertFalse(m._lbltimoute.getVisible());
        assertTrue(m._edt_log_username.getObject().isEnabled());
        sendCode(m, mobile);  // the countdown starts anew, the old one stopped
        m._edt_log_code.setText(Launcher.server.lastCode(mobile));
        Steps.click(m._btn_reg_reg.getObject());
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof person1, 15000));
        // After a right code, login_user.user holds a positive integer id in place of "0".
        assertTrue(Steps.loginUser("user").matches("[1-9]\\d*"));
        assertEquals(mobile, Steps.loginUser("mobile"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        main m = bootToLogin();
        sendCode(m, "09120000002");
        // Appending "9" makes the code wrong whatever the server sent.
        m._edt_log_code.setText(Launcher.server.lastCode("09120000002") + "9");
        Steps.click(m._btn_reg_reg.getObject());
        assertTrue(Launcher.runUntil(() -> "کد تایید نادرست هست".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertSame(m, Launcher.current());
        assertEquals("0", Steps.loginUser("user"));
    }

    @Test
    public void wrongNumberIsRefused() throws Exception {
        main m = bootToLogin();
        // The number has ten digits and is refused locally. The toast is read right after the tap,
        // with no wait.
        m._edt_log_username.setText("0912000000");
        Steps.click(Steps.find(m, Steps.SEND_CODE));
        assertEquals("لطفا شماره موبایل را صحیح وارد کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(m._edt_log_code.getVisible());
        // The same button sends the code and registers, and its text stays `SEND_CODE` here.
        assertEquals(Steps.SEND_CODE, m._btn_reg_reg.getText());
    }

    @Test
    public void failedSendCodeRetriesTheSend() throws Exception {
        main m = bootToLogin();
        String base = Launcher.server.base();
        Launcher.server.stop();
        // The retry answer brings the server back, so the retried send succeeds.
        Steps.answer(BUTTON_POSITIVE, () -> Launcher.server = ChatServer.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1))));
        sendCode(m, "09120000004");
        // A stored code shows the retried send reached the new server.
        assertNotNull(Launcher.server.lastCode("09120000004"));
    }
}
