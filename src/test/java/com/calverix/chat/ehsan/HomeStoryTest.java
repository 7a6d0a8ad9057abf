/*
 * Drives the home screen (users), posting a story through cropstory and the storyviwe viewer end
 * to end, against a new ChatServer for every test. Each test boots the app with Launcher, logs in
 * and saves a profile through Steps, then acts on views found by their tags, which hold member or
 * story ids. Other devices are imitated by posting straight to the server's PHP paths, and server
 * state is read back through allxx.php to confirm uploads, views and likes. Most assertions poll
 * with Launcher.runUntil, because the app's answers arrive asynchronously.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.ChatServer;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home (users), posting a story (cropstory) and viewing stories (storyviwe). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeStoryTest {
    /**
     * The text the story button shows; tests find and click the button by this string.
     */
    static final String PLUS = "\ue147";

    @Before
    public void freshServer() {
        // The old server is stopped and a new one started on a free port (0), so no member, story
        // or queued message crosses between tests. Launcher.boot reuses this server because it is
        // not null.
        if (Launcher.server != null) Launcher.server.stop();
        Launcher.server = ChatServer.start(0);
    }

    /** A request to the server stand-in as another device sends it. */
    static String post(String php, byte[] body) throws Exception {
        // Paths sit under /chaat/ on the server's base address. The body is written raw, so
        // callers form-encode it themselves.
        HttpURLConnection c = (HttpURLConnection) new URL(Launcher.server.base() + "/chaat/" + php).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body);
        // The reply text is returned as is; addstoryz.php, for example, answers with the new
        // story's id.
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }

    /** Starts the app on a device of its own (no files, no database), logs in and saves a profile. */
    static String member(String mobile, String name, boolean vip) throws Exception {
        // Deleting the files directory removes the app's database and saved login, so boot starts
        // as a new install and login runs its full flow.
        for (File f : RuntimeEnvironment.getApplication().getFilesDir().listFiles()) f.delete();
        Launcher.boot();
        String id = Steps.login(mobile);
        // The subscription is granted right after login, because it needs the id that login
        // returns.
        if (vip) Launcher.server.grantSubscription(id, 30);
        // Every member made here gets the same fields; the viewer record checked later expects
        // ostan 8 and shahr 3 from them.
        Steps.saveProfile(name, 1, 10, 8, 3);
        return id;
    }

    /** The shown view with this tag on top (home rows, story pictures). */
    static View tagged(View v, Object tag) {
        // Searches depth-first, parent before children, and returns the first shown match. Hidden
        // views that carry the tag are skipped.
        if (tag.equals(v.getTag()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = tagged(((ViewGroup) v).getChildAt(i), tag);
            if (r != null) return r;
        }
        return null;
    }

    static View await(Object tag) {
        // The result of the wait is ignored; the assertion below fails with a message that names
        // the current activity.
        Launcher.runUntil(() -> tagged(Launcher.current().getWindow().getDecorView(), tag) != null, 15000);
        View v = tagged(Launcher.current().getWindow().getDecorView(), tag);
        assertNotNull("nothing shown tagged " + tag + " on " + Launcher.current(), v);
        return v;
    }

    /** The picture picker the app opened, if any. */
    static Intent chooser() {
        // Launcher keeps intents without a component in outside; the first one with the chooser
        // action is the picker.
        for (Intent i : Launcher.outside) if (Intent.ACTION_CHOOSER.equals(i.getAction())) return i;
        return null;
    }

    /** A's home data as A's other device asks for it: its stories and their viewers. */
    static String home(String me) {
        // Checked exceptions are wrapped in AssertionError, so this can run inside runUntil
        // conditions.
        try { return post("allxx.php", ("me=" + me).getBytes(UTF_8)); } catch (Exception e) { throw new AssertionError(e); }
    }

    @Test
    public void homeListsEveryMemberAndOpensOne() throws Exception {
        // Members created on the server only; addMember returns their ids, which tag their home
        // rows.
        String sara = Launcher.server.addMember(Map.of("user", "Sara", "famil", "Moradi", "men", "2", "oldsal", "20", "ostan", "8", "shahr", "2", "taaholl", "2"));
        String neda = Launcher.server.addMember(Map.of("user", "Neda", "famil", "Karimi", "men", "2", "taaholl", "1"));
        String ali = member("09120000101", "Ali", false);
        // two messages wait on the server while Ali's phone is off; home's badge counts them
        for (int i = 0; i < 2; i++) post("send2.php", ("sender1=" + sara + "&reciver1=" + ali + "&text1=" + send_service._encodebase64("salam")).getBytes(UTF_8));
        // Booting again makes the app start fresh and fetch the waiting messages.
        Launcher.boot();
        // The badge must both read exactly 2 and be visible.
        assertTrue("unread badge", Launcher.runUntil(() -> Launcher.current() instanceof users && ((users) Launcher.current())._countsms.getText().equals("2") && ((users) Launcher.current())._countsms.getVisible(), 15000));
        // Sara's line: her age this year (born 1367), then her status, married
        String line = (Steps.persianYear() - 1367) + " ساله\r\nمتاهل\r\n";
        // Matched by prefix, because more text follows the status in the same label.
        assertNotNull(ChatTest.find(await(sara), x -> x instanceof TextView && ((TextView) x).getText().toString().startsWith(line)));
        View row = await(neda);
        assertNotNull(Steps.find(row, "Neda Karimi"));
        users u = (users) Launcher.current();
        // Ali has no subscription here, so the VIP banner must show.
        assertTrue("VIP banner", u._provip.getObject().isShown());
        Steps.click(row);
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof biopro, 10000));
        // Tapping a row sets chat._partnerid to that member's id.
        assertEquals(neda, chat._partnerid);
    }

    @Test
    public void storyWithoutSubscriptionOpensSettings() throws Exception {
        member("09120000102", "Ali", false);
        // Waits until the app has zero VIP days and the splash is gone; this wait's result is not
        // asserted.
        Launcher.runUntil(() -> chat._vipdays == 0 && !((users) Launcher.current())._splashview.getVisible(), 15000);
        // Answers the dialog shown on home at this point with its positive button.
        Steps.answer(BUTTON_POSITIVE, null);
        Steps.click(Steps.find(Launcher.current(), PLUS));
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof seting1, 10000));
        // No picker was started, so without days the story button leads only to settings.
        assertNull(chooser());
    }

    @Test
    public void croppedStoryIsUploadedAndAnotherMemberViewsAndLikesIt() throws Exception {
        // vip is true, so the story button opens the picker instead of settings.
        String ali = member("09120000103", "Ali", true);
        assertTrue(Launcher.runUntil(() -> chat._vipdays > 0 && Steps.shown(Launcher.current(), PLUS), 15000));
        Steps.answer(BUTTON_POSITIVE, null);
        Steps.click(Steps.find(Launcher.current(), PLUS));
        // the picker: a 600 x 400 photo, left third red, the rest blue
        Bitmap b = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        // Seed 1 makes the noisy photo the same on every run.
        Random r = new Random(1);
        // The left 200 columns are strong red with little green or blue, the rest strong blue. The
        // noise keeps the JPEG from being a flat fill.
        for (int y = 0; y < 400; y++) for (int x = 0; x < 600; x++)
            b.setPixel(x, y, x < 200 ? Color.rgb(200 + r.nextInt(50), r.nextInt(40), r.nextInt(40)) : Color.rgb(r.nextInt(40), r.nextInt(40), 200 + r.nextInt(50)));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream o = new FileOutputStream(photo)) { b.compress(Bitmap.CompressFormat.JPEG, 95, o); }
        Activity home = Launcher.current();
        // Delivers the picker's result to home as if the user had picked the file, with a file Uri
        // as its data.
        shadowOf(home).receiveResult(chooser(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof cropstory, 10000));
        // drag the frame to the photo's left edge, then confirm
        cropstory c = (cropstory) Launcher.current();
        View p = c._panel1.getObject();
        long t = SystemClock.uptimeMillis();
        // The touch starts inside the panel at (150, 50), then moves to x = -2000, far past the
        // left edge. The frame's left must stop at 0.
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 50, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, -2000, 50, 0));
        assertEquals(0, c._frame.getLeft());
        Steps.click(c._btnok.getObject());
        // Waits until home is on top again and the server's story list for Ali names the uploaded
        // file.
        assertTrue(Launcher.runUntil(() -> Launcher.current() == home && home(ali).contains(users._storyfilename), 15000));
        // Takes the id from the JSON record whose pic is the uploaded name; that id tags the
        // story's view in the strip.
        String story = home(ali).replaceAll(".*\"pic\":\"" + users._storyfilename + "\",\"time\":\\d+,\"id\":(\\d+).*", "$1");
        await(story);
        byte[] up = new URL(main._picturestory + users._storyfilename).openStream().readAllBytes();
        Bitmap s = BitmapFactory.decodeByteArray(up, 0, up.length);
        // The upload must be 2:3, width to height, within one pixel, e.g. 400 wide means 600 high.
        assertEquals(s.getWidth() * 3 / 2, s.getHeight(), 1);
        int px = s.getPixel(s.getWidth() / 2, s.getHeight() / 2);
        // The centre of the crop lies in the red third, which proves the cut starts at the photo's
        // left edge.
        assertTrue("cut from the left", Color.red(px) > 150 && Color.blue(px) < 100);

        // another member sees it in the strip, opens, likes it
        String sara = member("09120000104", "Sara", false);
        Steps.click(await(story));
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof storyviwe, 10000));
        // Opening the story records Sara as a viewer, with her profile's ostan 8, shahr 3 and like
        // 0.
        assertTrue(Launcher.runUntil(() -> home(ali).contains("\"user_id\":\"" + sara + "\",\"ostan\":8,\"shahr\":3,\"like\":0"), 10000));
        storyviwe v = storyviwe.mostCurrent;
        assertTrue(v.nameLabel.getText().startsWith("Ali "));
        assertTrue("story picture", Launcher.runUntil(() -> v._img.getObject().getDrawable() != null, 10000));
        Steps.click(v.likeLabel.getObject());
        // After the tap, the same viewer record reads like 1.
        assertTrue(Launcher.runUntil(() -> home(ali).contains("\"user_id\":\"" + sara + "\",\"ostan\":8,\"shahr\":3,\"like\":1"), 10000));
    }

    @Test
    public void ownStoryIsDeletedFromTheViewer() throws Exception {
        Launcher.boot();
        String ali = Steps.login("09120000105");
        Launcher.server.grantSubscription(ali, 30);
        // Uploads and registers the story as Ali's other device would; addstoryz.php answers with
        // the story id.
        post("up_story.php?FileName=s1.jpg", new byte[]{1, 2, 3});
        String story = post("addstoryz.php", ("me=" + ali + "&link=s1.jpg").getBytes(UTF_8));
        // The profile is saved only now; the story's view is awaited on the home screen that
        // follows.
        Steps.saveProfile("Ali", 1, 10, 8, 3);
        Steps.click(await(story));
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof storyviwe, 10000));
        // The menu icon fills the list with one option. Tapping it closes the viewer and empties
        // Ali's story list on the server.
        Steps.click(storyviwe.mostCurrent.menuIconImage.getObject());
        ListView l = storyviwe.mostCurrent._listview1.getObject();
        assertTrue(Launcher.runUntil(() -> l.getCount() == 1, 5000));
        l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof users, 10000));
        assertTrue(home(ali).contains("\"story\":[]"));
    }
    /** Two other members' stories in the strip (their ids not consecutive), the first opened in the viewer. */
    static String[] openFirstOfTwoStories(String mobile) throws Exception {
        Launcher.boot();
        Steps.login(mobile);
        String[] ids = new String[2];
        for (int k = 0; k < 2; k++) {
            // Each maker gets a subscription and an uploaded picture before its story is added.
            String o = Launcher.server.addMember(Map.of("user", "M" + k, "men", "2"));
            Launcher.server.grantSubscription(o, 30);
            post("up_story.php?FileName=p" + k + ".jpg", new byte[]{1});
            ids[k] = post("addstoryz.php", ("me=" + o + "&link=p" + k + ".jpg").getBytes(UTF_8));
        }
        Steps.saveProfile("Ali", 1, 10, 8, 3);
        // ids[0] is the first story's tag in the strip.
        Steps.click(await(ids[0]));
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof storyviwe, 10000));
        return ids;
    }

    @Test
    public void afterTenSecondsTheViewerShowsTheNextStoryOfTheStrip() throws Exception {
        String[] ids = openFirstOfTwoStories("09120000107");
        // Moving the start time back ten seconds makes the viewer's timer find the story overdue,
        // without a real wait.
        storyviwe._starttime -= 10000;  // ten seconds on the first story
        // The viewer must switch to the strip's next story, ids[1], show its maker M1, and stay
        // open.
        assertTrue(Launcher.runUntil(() -> users._selectedstoryid == Integer.parseInt(ids[1])
                && storyviwe.mostCurrent.nameLabel.getText().startsWith("M1 "), 10000));
        assertTrue(Launcher.current() instanceof storyviwe);
    }

    @Test
    public void previousOnTheFirstStoryClosesTheViewer() throws Exception {
        String[] ids = openFirstOfTwoStories("09120000106");
        View left = storyviwe.mostCurrent.backTouchPanel.getObject();
        long t = SystemClock.uptimeMillis();
        // A tap near the left edge of the back panel asks for the previous story.
        left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(Launcher.runUntil(() -> Launcher.current() instanceof users, 10000));
        // There is no earlier story, so the viewer closes and leaves _selectedstoryid one below
        // the first story's id.
        assertEquals(Integer.parseInt(ids[0]) - 1, users._selectedstoryid);
    }
}
