/*
 * Tests the settings screen seting1 and the screens it opens: the liked, meliked and profile-view
 * lists, blocked contacts, transactions and the zarrin purchase. The server is created lazily in
 * `member` and never reset, so each test uses its own mobile numbers. `settings()` wipes the app's
 * files, logs in, names the profile, boots again and opens Settings. Calling it a second time is
 * how a test switches to another member. All waits go through `until`, which fails the test at its
 * limit.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** seting1 (subscription), zarrin (purchase) and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListsTest {
    /**
     * The row labels and texts that `Steps.find` matches exactly on each screen.
     */
    static final String LIKED = "شما را لایک کرده", MELIKED = "شما لایک کرده اید", VIEWS = "بازدید از پروفایل شما",
            BLOCKED = "مخاطبین بلاک شده", TXS = "تراکنش ها", BUY = "خرید اشتراک ویژه", NO_VIP = "اشتراک ویژه ندارید";

    static String member(String name, String mobile) {
        // There is no `@Before` here, so members stored by earlier tests stay on the server.
        if (Launcher.server == null) Launcher.server = server.ChatServer.start(0);
        Map<String, String> p = new HashMap<>();
        // `mobile` ties the member to a login number, so `settings(mobile)` acts as this member.
        p.put("user", name); p.put("famil", "Test"); p.put("men", "1"); p.put("ostan", "8"); p.put("shahr", "1");
        p.put("oldsal", "15"); p.put("mobile", mobile);
        return Launcher.server.addMember(p);
    }

    /**
     * Turns a timed-out `runUntil` (limit 20000) into a test failure.
     */
    static void until(BooleanSupplier c) { assertTrue(Launcher.runUntil(c, 20000)); }

    /** A fresh install (no app data) logs in as this member and opens Settings from the home screen's bottom bar. */
    static seting1 settings(String mobile) throws Exception {
        File[] files = RuntimeEnvironment.getApplication().getFilesDir().listFiles();
        // Only the top-level entries are removed, since File.delete fails on a folder that is not
        // empty. Deleting the database makes the next boot copy a fresh one.
        if (files != null) for (File f : files) f.delete();
        Launcher.boot();
        Steps.login(mobile);
        // the profile is saved on the server: the name person1 would leave sends the next start home
        main._db.ExecNonQuery2("UPDATE login_user SET name = ?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{"Me"}));
        // This second boot finds a named login_user and goes to users, not person1.
        Launcher.boot();
        // the home list is in (an answer that comes while Settings is on top is dropped, and asked again only 10 s later)
        until(() -> Launcher.current() instanceof users && !((users) Launcher.current())._splashview.getVisible());
        Steps.click(Steps.find(Launcher.current(), "تنظیمات"));
        // `_lblvip` reads something starting "درحال" until the subscription answer arrives, so
        // this waits for the server's status.
        until(() -> Launcher.current() instanceof seting1 && !((seting1) Launcher.current())._lblvip.getText().startsWith("درحال"));
        return (seting1) Launcher.current();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String row, Class<T> screen) {
        Steps.click(Steps.find(Launcher.current(), row));
        until(() -> screen.isInstance(Launcher.current()));
        // The cast is unchecked, but the wait above made sure the top activity is of that class.
        return (T) Launcher.current();
    }

    static void back() {
        // Finishing the top activity acts as the back key, and the step lets the one below resume.
        Launcher.current().finish();
        Launcher.step();
    }

    static void openRow(Activity a, String name) {
        until(() -> Steps.find(a, name) != null);
        View row = Steps.find(a, name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        Steps.click(row);
        until(() -> Launcher.current() instanceof biopro);
    }

    @Test
    public void aLikeAndAProfileViewReachTheOtherMembersLists() throws Exception {
        String ali = member("Ali", "09120000121"), sara = member("Sara", "09120000122");
        // Sara's lists before anyone acted: the server's empty answers
        settings("09120000122");
        liked l = open(LIKED, liked.class);
        // Waits for the stored answer to contain this marker, so the empty count is the server's
        // answer and not an unfilled list.
        until(() -> message_recieved._likedresponse.contains("uyuyuyuy"));
        assertEquals(0, l._adapter.getObject().getItemCount());
        back();
        viweprofile v = open(VIEWS, viweprofile.class);
        until(() -> message_recieved._viewsresponse.contains("uyuyuyuy"));
        assertTrue(v._xclv._values.isEmpty());

        // Ali opens Sara's profile from the home list and likes her; meliked lists her
        settings("09120000121");
        // After `settings` leaves seting1 on top, one `back()` returns to the users home list,
        // where Sara's row is.
        back();
        openRow(Launcher.current(), "Sara Test");
        biopro b = (biopro) Launcher.current();
        assertEquals(sara, chat._partnerid);
        // The like label exists and shows only once biopro has loaded, so tapping it any earlier
        // would fail.
        until(() -> b._likelabel.IsInitialized() && b._likelabel.getObject().isShown());
        Steps.click(b._likelabel.getObject());
        back();
        Steps.click(Steps.find(Launcher.current(), "تنظیمات"));
        until(() -> Launcher.current() instanceof seting1);
        meliked m = open(MELIKED, meliked.class);
        // Opening her row proves meliked lists Sara. It fails after the wait if she is absent.
        openRow(m, "Sara Test");

        // Sara sees both
        settings("09120000122");
        l = open(LIKED, liked.class);
        openRow(l, "Ali Test");
        assertEquals(ali, chat._partnerid);
        back();
        // The two steps back close biopro and then liked, so `open` finds the VIEWS row on
        // seting1.
        back();
        v = open(VIEWS, viweprofile.class);
        openRow(v, "Ali Test");
        assertEquals(ali, chat._partnerid);
    }

    @Test
    public void aBlockFromChatListsTheMemberInBlockedContacts() throws Exception {
        String dana = member("Dana", "09120000126");
        member("Kian", "09120000125");
        settings("09120000125");
        contacts1 c = open(BLOCKED, contacts1.class);
        // With nothing blocked, contacts1 shows this toast and keeps its list empty.
        until(() -> "مخاطبی وجود ندارد".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(c._xclv._values.isEmpty());
        back();
        // Closing contacts1 and then seting1 leaves users on top.
        back();
        openRow(Launcher.current(), "Dana Test");
        // Taps the view in biopro whose text is this single character, which opens chat.
        Steps.click(Steps.find(Launcher.current(), "\ue0c9"));
        until(() -> Launcher.current() instanceof chat);
        // It is registered before the block tap because the confirm dialog is modal. The positive
        // button confirms the block.
        Steps.answer(DialogInterface.BUTTON_POSITIVE, null);
        Steps.click(((chat) Launcher.current())._block.getObject());
        // After the block, chat gives way to biopro.
        until(() -> Launcher.current() instanceof biopro);
        Steps.click(Steps.find(Launcher.current(), "تنظیمات"));
        until(() -> Launcher.current() instanceof seting1);
        c = open(BLOCKED, contacts1.class);
        openRow(c, "Dana Test");
        assertEquals(dana, chat._partnerid);
    }

    /** Buys the first plan in zarrin and comes back from the gateway page; returns the transaction id. */
    static String buy(boolean markPaid) {
        zarrin z = open(BUY, zarrin.class);
        // `Launcher.outside` collects intents sent outside the app. Its size is kept so the
        // gateway intent is the one added after the tap.
        int before = Launcher.outside.size();
        Steps.click(Steps.find(z, "30 روز - 50000 تومان"));
        until(() -> Launcher.outside.size() > before);
        Intent gate = Launcher.outside.get(Launcher.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, gate.getAction());
        // The gateway link's `id` query parameter is the transaction id that `markPaid` and the
        // caller use.
        String tx = gate.getData().getQueryParameter("id");
        if (markPaid) Launcher.server.markPaid(tx);
        // Pausing and resuming the top activity is the app's cue that the member came back from
        // the gateway.
        Launcher.stack.get(Launcher.stack.size() - 1).pause().resume();  // the member returns to the app
        return tx;
    }

    @Test
    public void anUnpaidPurchaseGrantsNothingAndShowsAsNotPaid() throws Exception {
        member("Reza", "09120000123");
        seting1 s = settings("09120000123");
        assertEquals(NO_VIP, s._lblvip.getText());
        buy(false);
        until(() -> "پرداخت کامل نشد".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(Launcher.current() instanceof zarrin);
        // The stored answer is cleared so the wait below only passes on an answer fetched after
        // seting1 is back on top.
        message_recieved._vipresponse = "";
        back();
        until(() -> Launcher.current() == s && message_recieved._vipresponse.startsWith("{\"vip\":0,"));
        assertEquals(NO_VIP, s._lblvip.getText());
        assertEquals(0, chat._vipdays);
        tarakonesh t = open(TXS, tarakonesh.class);
        // The transaction row reads as unpaid but still records the plan's 30 days.
        until(() -> Steps.find(t, "وضعیت:پرداخت کامل نشده") != null);
        assertNotNull(Steps.find(t, "تعداد روز: 30"));
    }

    @Test
    public void aPurchaseTheGatewayMarksPaidGrantsItsDays() throws Exception {
        member("Nima", "09120000124");
        seting1 s = settings("09120000124");
        buy(true);
        until(() -> Launcher.current() == s && s._lblvip.getText().contains("30 روز"));
        assertEquals("اشتراک ویژه فعال: 30 روز باقی مانده", s._lblvip.getText());
        assertEquals(30, chat._vipdays);
        // With an active subscription, `_lblbadge` is not shown.
        assertFalse(s._lblbadge.getObject().isShown());
    }
}
