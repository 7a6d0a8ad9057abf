/*
 * Checks the own-profile form person1 and a member's page biopro through the app, against a new
 * server for every test. It covers saving and reopening a profile, the refusals when a name or
 * city is missing, and liking. Other devices are imitated by posting to the server directly. A
 * second user is reached by clearing the stored login and booting again, not by wiping the files
 * directory. Home rows are found by their member-id tag and tapped to open biopro.
 */
package com.calverix.chat.ehsan;

import android.view.View;
import android.view.ViewGroup;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.ChatServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

/** The own profile (person1) and a member's profile (biopro). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void freshServer() {
        // A new server for every test, so members, views and likes never cross between tests.
        if (Launcher.server != null) Launcher.server.stop();
        Launcher.server = ChatServer.start(0);
    }

    /** A request to the server stand-in, as another device would send it. */
    static String post(String php, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Launcher.server.base() + "/chaat/" + php).openConnection();
        c.setDoOutput(true);
        // The body is written as given, so callers form-encode it themselves.
        c.getOutputStream().write(body.getBytes(UTF_8));
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }

    /** Logs the app's user out as a forced logout does, starts the app again and logs in as mobile. */
    static String relogin(String mobile) throws Exception {
        // Zeroing user, name and mobile in login_user makes the next boot treat the device as
        // logged out. It needs main._db open from the previous boot.
        main._db.ExecNonQuery("UPDATE login_user SET user = 0,name=0,mobile=0");
        Launcher.boot();
        return Steps.login(mobile);
    }

    /** Taps the home list's row of this member and waits for biopro with the person2.php answer. */
    static biopro openFromHome(String id, String shows) {
        // Searched from the current activity's decor view, where only a shown ViewGroup with the
        // id tag counts.
        View row = row(Launcher.current().getWindow().getDecorView(), id);
        assertNotNull("no home row for " + id, row);
        Steps.click(row);
        // Waits until biopro shows the given text from the person2.php answer, so the page is
        // filled before it is checked.
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof biopro && Steps.shown(Launcher.current(), shows), 10000));
        return (biopro) Launcher.current();
    }

    static View row(View v, String tag) {
        // Only ViewGroups match, so a text or image inside the row that carries the same tag is
        // passed over in favour of the row.
        if (v instanceof ViewGroup && tag.equals(v.getTag()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), tag);
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void savedProfileReopensAndShowsInAnotherUsersBiopro() throws Exception {
        Launcher.boot();
        String ali = Steps.login("09120000091");
        person1 p = (person1) Launcher.current();
        p._edtname.setText("Ali");
        p._edtfamil.setText("Rezaei");
        p._edtbio.setText("Hello & welcome");
        int[] items = {1, 17, 7, 5, 7, 1, 1};  // man, 1370, Mehr, 5th, Tehran, its 2nd city, single
        // Steps.pick sets field f to item items[f], in the form's field order.
        for (int f = 0; f < items.length; f++) Steps.pick(p, f, items[f]);
        // Field 4 is the province label; its prefix is removed to compare the name.
        assertEquals("تهران", p._lblfield[4].getText().replace("استان: ", ""));
        Steps.click(p._btnsave.getObject());
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof users, 10000));
        // Saving wrote the name both to login_user and to main._mynowusername.
        assertEquals("Ali", Steps.loginUser("name"));
        assertEquals("Ali", main._mynowusername);
        // opened again from the bottom bar, the form shows what was saved
        Steps.click(Steps.find(Launcher.current(), "پروفایل"));
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof person1
                && ((person1) Launcher.current())._edtname.getText().equals("Ali"), 10000));
        person1 q = (person1) Launcher.current();
        assertEquals("Hello & welcome", q._edtbio.getText());
        assertEquals("سال: 1370", q._lblfield[1].getText());
        // The reopened form shows the same city that was picked.
        assertEquals(p._lblfield[5].getText(), q._lblfield[5].getText());

        String sara = relogin("09120000092");
        Steps.saveProfile("Sara", 2, 20, 4, 1);
        assertTrue(Launcher.runUntil(() -> row(Launcher.current().getWindow().getDecorView(), ali) != null, 10000));
        // biopro's line joins the age from birth year 1370 with the birth month.
        biopro b = openFromHome(ali, (Steps.persianYear() - 1370) + " ساله - مهر ماهی");
        // Follows the callers' index rule: province 8 as 0-based 7, and city 2 as 0-based 1
        // together with the 1-based province.
        String city = mycode._getprovince_name(b.activityBA, 7) + " - " + mycode._getcity_name(b.activityBA, 8, 1);
        for (String t : new String[]{"Ali Rezaei", city, "مرد", "مجرد", "Hello & welcome"}) assertTrue(t, Steps.shown(b, t));
        // person2.php recorded the view
        assertTrue(post("showviwe.php", "me=" + ali).contains("\"id\":" + sara));
        Steps.click(Steps.find(b, "\ue0c9"));  // the chat button
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof chat, 5000));
        assertEquals(ali, chat._partnerid);
        assertEquals("Rezaei", chat._partnerfamily);
    }

    @Test
    public void emptyNameOrListAtItsPromptIsRefusedAndNothingSent() throws Exception {
        Launcher.boot();
        String me = Steps.login("09120000093");
        person1 p = (person1) Launcher.current();
        int[] items = {2, 10, 1, 1, 0};  // woman, 1377, Farvardin, 1st, East Azerbaijan; city left at its prompt
        for (int f = 0; f < items.length; f++) Steps.pick(p, f, items[f]);
        Steps.click(p._btnsave.getObject());
        // Gives the app time to check the form and show the toast.
        Launcher.runFor(500);
        // The name is checked first. Once a name is given, the city left at its prompt is refused
        // next.
        assertEquals("لطفا نام را وارد کنید", ShadowToast.getTextOfLatestToast());
        p._edtname.setText("Mina");
        Steps.click(p._btnsave.getObject());
        Launcher.runFor(500);
        assertEquals("لطفا شهر را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        // Still on the same form. login_user keeps name 0, and the server has an empty user name
        // for this id.
        assertSame(p, Launcher.current());
        assertEquals("0", Steps.loginUser("name"));
        assertTrue(post("person2.php", "me=" + me + "&user=" + me).contains("\"user\":\"\""));
    }

    @Test
    public void likeThenUnlikeFromBioproChangesTheServer() throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("user", "Neda"); m.put("famil", "K"); m.put("men", "2"); m.put("ostan", "8"); m.put("shahr", "1");
        // oldsal 17 and oldmah 3 are list indexes. The age and month text awaited below comes from
        // them.
        m.put("oldsal", "17"); m.put("oldmah", "3");
        String neda = Launcher.server.addMember(m);
        Launcher.boot();
        String me = Steps.login("09120000094");
        Steps.saveProfile("Reza", 1, 15, 8, 1);
        assertTrue(Launcher.runUntil(() -> row(Launcher.current().getWindow().getDecorView(), neda) != null, 10000));
        biopro b = openFromHome(neda, (Steps.persianYear() - 1370) + " ساله - خرداد ماهی");
        // The first tap likes Neda; showlike.php for Neda then lists this member's id.
        Steps.click(b._likelabel.getObject());
        assertTrue(Launcher.runUntil(() -> {
            try { return post("showlike.php", "me=" + neda).contains("\"id\":" + me); } catch (Exception e) { return false; }
        }, 10000));
        // A second tap on the same label undoes the like, which the next showlike.php answer
        // shows.
        Steps.click(b._likelabel.getObject());
        assertTrue(Launcher.runUntil(() -> {
            try { return post("showlike.php", "me=" + neda).contains("uyuyuyuy"); } catch (Exception e) { return false; }
        }, 10000));
    }
}
