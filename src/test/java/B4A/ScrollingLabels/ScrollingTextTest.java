/*
 * Checks that two labels, each driven by its own scrollingtext entry, redraw their text on the
 * class's timer and wrap when they run out. The check reads the dark pixels in each label's
 * background bitmap and the left edge of each source rectangle. ticks() advances the main looper's
 * clock in 20 ms steps, and each step moves every window once. parent, host and the class module
 * must be set up before label() is called.
 */
package B4A.ScrollingLabels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Two labels, each scrolling its own text on the class's timer, both ways, wrapping.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrollingTextTest {
    /**
     * Every test label is added here at 0,0 and is 200 by 40, so each label's picture and each
     * scroll window are 200 pixels wide.
     */
    PanelWrapper parent = new PanelWrapper();
    BA host;

    /**
     * Creates the label in host and adds it to parent, so it needs host set and parent initialized
     * first.
     */
    LabelWrapper label(String tag) {
        LabelWrapper l = new LabelWrapper();
        l.Initialize(host, "");
        l.setTag(tag);
        l.setTextSize(16);
        l.setTextColor(Color.BLACK);
        parent.AddView(l.getObject(), 0, 0, 200, 40);
        return l;
    }

    // Leftmost column of the label's picture holding dark (text) pixels, or -1.
    static int ink(LabelWrapper l) {
        // The scrolling text is drawn into the bitmap set as the label's background. Scanning
        // column by column makes the first hit the leftmost dark column, and the white fill fails
        // the red-below-128 test.
        Bitmap b = ((BitmapDrawable) l.getObject().getBackground()).getBitmap();
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (Color.alpha(b.getPixel(x, y)) > 128 && Color.red(b.getPixel(x, y)) < 128) return x;
        return -1;
    }

    static void ticks(int n) {
        // One tick is 20 ms of Robolectric's simulated looper clock, not real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L * n));
    }

    @Test
    public void eachLabelScrollsItsOwnTextItsWayAndWraps() throws Exception {
        // A module's BA (resumed), and the class module created from it as B4A code does (test.java).
        host = new BA(RuntimeEnvironment.getApplication(), null, null, BA.packageName, "B4A.ScrollingLabels.test");
        host.setActivityPaused(false);
        test t = new test();
        t._initialize(host);
        parent.Initialize(t.ba, "");
        scrollingtext st = new scrollingtext();
        st._initialize(t.ba);
        LabelWrapper a = label("a"), b = label("b");
        // sa moves leftwards at 2 pixels a tick and sb rightwards at 3. Each one draws into its
        // own new bitmap on white.
        scrollingtext._scrollinglabel sa = st._startscrolling(a, "Hello", true, 2, new CanvasWrapper.BitmapWrapper(), Color.WHITE);
        scrollingtext._scrollinglabel sb = st._startscrolling(b, "Hi\nthere", false, 3, new CanvasWrapper.BitmapWrapper(), Color.WHITE);
        // Leftwards text comes in from the right edge; rightwards text starts inside the label.
        assertEquals(-1, ink(a));
        int b0 = ink(b);
        assertTrue(b0 >= 0);

        ticks(20);
        int a20 = ink(a), b20 = ink(b);
        // a starts past the right edge and comes in 2 px a tick, so after 20 ticks its first
        // column sits near 200 - 40 = 160.
        assertTrue("a's text came in from the right", a20 > 150 && a20 < 200);
        // 20 ticks at 3 px move b's text 60 px right, give or take one pixel.
        assertEquals(b0 + 60, b20, 1);
        ticks(10);
        // Ten more ticks move a 20 px further left (10 × 2) and b 30 px further right (10 × 3).
        assertEquals(a20 - 20, ink(a), 1);
        assertEquals(b20 + 30, ink(b), 1);

        // Tick by tick: each window moves by its speed and wraps once past its end.
        boolean wrapA = false, wrapB = false;
        // Stops once both windows have wrapped; 400 ticks bounds the run.
        for (int i = 0; i < 400 && !(wrapA && wrapB); i++) {
            // The expected lefts are taken before the tick. a's window slides right over its
            // bitmap so the text moves left, and b's slides left.
            int pa = sa.SrcRect.getLeft() + 2, pb = sb.SrcRect.getLeft() - 3;
            ticks(1);
            // a restarts at 0 once its left passes the bitmap width W. For example, a left of W-1
            // plus 2 gives W+1.
            if (pa > sa.Bitmap.getWidth()) { pa = 0; wrapA = true; }
            // b restarts at W-200 once its left drops below -200, one label width before the
            // bitmap. For example, -199 minus 3 gives -202.
            if (pb < -200) { pb = sb.Bitmap.getWidth() - 200; wrapB = true; }
            assertEquals(pa, sa.SrcRect.getLeft());
            assertEquals(pb, sb.SrcRect.getLeft());
            // The window keeps the label's 200 px width, wrapped or not.
            assertEquals(200, sa.SrcRect.getRight() - pa);
        }
        assertTrue(wrapA && wrapB);
    }
}
