/*
 * Drives the serch1 search screen end to end against a fresh chat server for each test. Each test
 * stores members on the server, logs a new user in and saves that user's profile, then picks the
 * province and birth-year filters, taps search and reads the result rows. A row is any shown,
 * tagged ViewGroup under `_amir`. Its tag is the member id that `addMember` returned, child 2 is
 * the name and child 3 the age text. `freshServer` must run before `member`, because `member`
 * writes to `Launcher.server`.
 */
package com.calverix.chat.ehsan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** serch1 filters the members on the server and lists the answer. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The text `_lblnot` must show when a search finds nobody.
     */
    static final String NONE = "کاربری با این مشخصات پیدا نشد";

    /** A member added on the server (another user's data): province, birth-year index. */
    static String member(String name, int ostan, int oldsal) {
        // Every member gets famil "Test", so its row name reads "Sara Test". `men` 2 is a woman in
        // `saveProfile`'s terms.
        Map<String, String> p = new HashMap<>();
        p.put("user", name); p.put("famil", "Test"); p.put("men", "2"); p.put("ostan", "" + ostan);
        p.put("shahr", "1"); p.put("oldsal", "" + oldsal); p.put("taaholl", "1");
        // The returned id is what the tests compare with row tags and with `chat._partnerid`.
        return Launcher.server.addMember(p);
    }

    /** Logs in through main, saves a profile, then opens search from the home screen's bottom bar. */
    static serch1 openSearch(String mobile) throws Exception {
        Launcher.boot();
        Steps.login(mobile);
        Steps.saveProfile("Me", 1, 17, 8, 1);   // the searcher lives in Tehran too: not listed
        Steps.click(Steps.find(Launcher.current(), "جستجو"));
        // The bottom-bar tap must bring serch1 on top within the 5000 limit, or the cast below
        // would fail.
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof serch1, 5000));
        return (serch1) Launcher.current();
    }

    /** Chooses item i of the list a filter label opens. */
    static void choose(serch1 s, TextView filter, int i) {
        Steps.click(filter);
        // Every filter label opens the same `_lstchoose`, so it must be shown after the tap.
        ListView l = s._lstchoose.getObject();
        assertTrue(l.isShown());
        // The item view is built fresh for position i, with id i. `Launcher.step` then lets the
        // app handle the choice.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        Launcher.step();
    }

    static void search(serch1 s) {
        Steps.click(s._btnsearch.getObject());
        // The search is over once `_lblnot` is hidden or stops reading "در حال جستجو...". A
        // further 200 ms of app time passes before the rows are read.
        assertTrue(Launcher.runUntil(() -> !s._lblnot.getVisible() || !s._lblnot.getText().equals("در حال جستجو..."), 10000));
        Launcher.runFor(200);
    }

    /** Names in the result rows. */
    static TreeSet<String> rows(serch1 s) {
        TreeSet<String> names = new TreeSet<>();
        // A TreeSet makes the comparison order-free, and two rows with the same name count once.
        for (View row : panels(s)) names.add(((TextView) ((ViewGroup) row).getChildAt(2)).getText().toString());
        return names;
    }

    static List<View> panels(serch1 s) {
        List<View> l = new ArrayList<>();
        collect(s._amir.getObject(), l);
        return l;
    }

    static void collect(View v, List<View> l) {
        // A shown ViewGroup with any tag is taken as a row, and its children are not searched.
        // Hidden tagged rows are skipped, so rows left hidden from an earlier search don't count.
        if (v.getTag() != null && v instanceof ViewGroup && v.isShown()) { l.add(v); return; }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), l);
    }

    /** A fresh server per test: only this test's members are stored. */
    @Before
    public void freshServer() {
        // Stopping the previous server drops its members, so only this test's stored members can
        // match.
        if (Launcher.server != null) Launcher.server.stop();
        Launcher.server = server.ChatServer.start(0);
    }

    @Test
    public void provinceAndAgeListExactlyTheMatchesAndOpenOne() throws Exception {
        String sara = member("Sara", 8, 17);     // Tehran, born 1370
        member("Mina", 8, 12);                   // Tehran, born 1375
        member("Old", 8, 40);                    // Tehran, born 1347: too old
        member("Far", 4, 15);                    // Isfahan
        serch1 s = openSearch("09120000031");
        // In this list item 8 is Tehran, which is province 8 on the server. For the same province
        // `saveProfile` picks index ostan - 1.
        choose(s, s._lblostan.getObject(), 8);
        assertEquals("تهران", s._lblostan.getText());
        // the user drags the pins to the birth years 1370..1380
        s._rb.getObject().setRangePinsByIndices(70, 80);
        Launcher.step();
        // The label gives the youngest age first. In Persian year 1403 it reads "سن: از 23 تا 33
        // سال".
        assertEquals("سن: از " + (Steps.persianYear() - 1380) + " تا " + (Steps.persianYear() - 1370) + " سال", s._lblsen.getText());
        search(s);
        // Old is born outside 1370..1380 and Far lives in another province, so neither may be
        // listed.
        assertEquals(new TreeSet<>(List.of("Sara Test", "Mina Test")), rows(s));
        View row = null;
        for (View r : panels(s)) if (sara.equals(r.getTag())) row = r;
        // Child 3 holds the age; for Sara in 1403 it contains "33 ساله".
        assertTrue(((TextView) ((ViewGroup) row).getChildAt(3)).getText().toString().contains((Steps.persianYear() - 1370) + " ساله"));
        Steps.click(row);
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof biopro, 5000));
        // Tapping the row opens biopro with `chat._partnerid` set to that row's member id.
        assertEquals(sara, chat._partnerid);
    }

    @Test
    public void noMatchShowsTheEmptyAnswerNotTheLastResults() throws Exception {
        member("Nima", 8, 20);
        serch1 s = openSearch("09120000032");
        choose(s, s._lblostan.getObject(), 8);
        search(s);
        assertTrue(rows(s).contains("Nima Test"));
        // With the new province a second search must hide the earlier Nima row rather than keep
        // it.
        choose(s, s._lblostan.getObject(), 19);  // Qom: nobody there
        search(s);
        assertEquals(NONE, s._lblnot.getText());
        assertTrue(s._lblnot.getObject().isShown());
        assertTrue(rows(s).isEmpty());
    }
}
