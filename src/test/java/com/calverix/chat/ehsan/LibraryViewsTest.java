/*
 * Uses the CardViewWrapper and RangeBarWrapper wrappers directly, with a BA built as a class
 * module's. The tests show that the card lays out and draws its panel, and that the range bar
 * raises a module's event sub. Module holds that sub and keeps the last values it received in a
 * static field, which the @Before clears.
 */
package com.calverix.chat.ehsan;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import com.talnorix.mscardview.CardViewWrapper;
import de.torviro.RangeBarWrapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The card and range-bar libraries as B4A code uses them.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryViewsTest {
    /**
     * BA of the class module that the wrappers are initialized with; its event subs come from
     * Module.
     */
    BA host;

    // A module with the range bar's event sub; its BA is built like a class module's.
    public static class Module {
        static String got;
        /**
         * Reached through the event prefix "bar", so the wrapper initialized as "Bar" raises it.
         */
        public static void _bar_onrangebarchange(Object bar, int left, int right, String lv, String rv) {
            got = left + "," + right + "," + lv + "," + rv;
        }
    }

    @Before
    public void module() {
        BA p = new BA(RuntimeEnvironment.getApplication(), null, null, BA.packageName, "LibraryViewsTest");
        p.setActivityPaused(false);
        host = new BA(p, null, null, "LibraryViewsTest.Module");
        // Registers Module's subs, so raised events can find _bar_onrangebarchange.
        host.loadHtSubs(Module.class);
        // Cleared before each test, so an earlier event cannot satisfy an assertion.
        Module.got = null;
    }

    @Test
    public void cardHoldsAPanelWithRadiusElevationAndPadding() {
        CardViewWrapper c = new CardViewWrapper();
        c.Initialize(host, "card");
        c.setRadius(30);
        c.setElevation(6);
        c.setContentPadding(10, 12, 0, 0);
        PanelWrapper inner = c.getPanel();
        inner.setColor(Color.BLUE);
        android.support.v7.widget.CardView v = c.getObject();
        assertSame(inner.getObject(), v.getChildAt(0));
        assertEquals(6f, v.getElevation(), 0);
        // Measured and laid out at exactly 200 by 120, so positions and pixels are fixed.
        v.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        v.layout(0, 0, 200, 120);
        // Shadow room (6) plus the content padding.
        assertEquals(16, inner.getObject().getLeft());
        assertEquals(18, inner.getObject().getTop());
        Bitmap b = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // (8, 8) lies in the corner outside the 30-radius rounding, so it stays transparent.
        assertEquals(0, Color.alpha(b.getPixel(8, 8)));          // rounded corner
        assertEquals(Color.WHITE, b.getPixel(10, 60));           // card edge, inside the padding
        assertEquals(Color.BLUE, b.getPixel(100, 60));           // the panel
    }

    @Test
    public void settingARangeMovesPinsAndRaisesTheSub() {
        RangeBarWrapper r = new RangeBarWrapper();
        r.Initialize(host, "Bar");
        r.setTickStart(0);
        r.setTickEnd(10);
        r.setTickInterval(2);
        // Ticks 0, 2, ..., 10 give indexes 0 to 5. Indexes 1 and 4 are the values 2 and 8, which
        // the sub receives as "1,4,2,8".
        r.setRangePinsByIndices(1, 4);
        assertEquals(1, r.getLeftIndex());
        assertEquals(4, r.getRightIndex());
        assertEquals("1,4,2,8", Module.got);
        // The values 4 and 6 map to indexes 2 and 3.
        r.setRangePinsByValue(4, 6);
        assertEquals("2,3,4,6", Module.got);
        assertEquals(3, r.getRightIndex());
        // A bar whose module has no such sub changes without raising anything.
        RangeBarWrapper other = new RangeBarWrapper();
        other.Initialize(host, "other");
        Module.got = null;
        // "other" has no matching sub, so got stays null.
        other.setRangePinsByIndices(0, 2);
        assertEquals(2, other.getRightIndex());
        assertNull(Module.got);
    }
}
