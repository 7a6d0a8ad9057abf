/*
 * Scrolls text across labels by drawing each text once into a wide off-screen bitmap and then, on
 * every timer tick, copying a label-sized window of that bitmap onto the label's canvas.
 * _initialize must run first, because it sets up the shared timer and the list of entries.
 * _startscrolling builds an entry, stores it in that list under the label's tag, and enables the
 * timer. _timer1_tick then walks the whole list, shifts each entry's window by its speed, wraps it
 * at the ends and redraws the label.
 */
package B4A.ScrollingLabels;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class scrollingtext extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;

    public Timer _timer1 = null;
    public _scrollinglabel _currentscrollingtext = null;
    public List _labellist = null;

    /**
     * The BA is built only once per instance. The static sub table is loaded on the first instance
     * and reused by later ones. In shell mode the method raises CREATE and returns early;
     * otherwise it raises class_globals, which creates the timer, list and entry objects.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "B4A.ScrollingLabels.scrollingtext");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(this.ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "B4A.ScrollingLabels.scrollingtext", this.ba);
                return;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * These fields are only constructed here; _initialize must still call Initialize on the timer
     * and the list before they are used.
     */
    public String _class_globals() throws Exception {
        _timer1 = new Timer();
        _currentscrollingtext = new _scrollinglabel();
        _labellist = new List();

        return "";
    }

    /**
     * No sub is dispatched by name here: it stores the sender and reports SubNotFound for every
     * name.
     */
    @Override
    public Object callSub(String subname, Object sender, Object[] args)
        throws Exception {
        BA.senderHolder.set(sender);

        return BA.SubDelegator.SubNotFound;
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);

        // The Timer1 event name routes each tick, every 20 ms, to _timer1_tick. _startscrolling
        // enables the timer.
        _timer1.Initialize(this.ba, "Timer1", 20L);

        _labellist.Initialize();

        return "";
    }

    /**
     * Compares tags as strings and returns the first matching index, or -1. For example, with
     * stored tags "a" and "b", searching for "b" returns 1.
     */
    public int _listindexof(_scrollinglabel a) throws Exception {
        _scrollinglabel x = new _scrollinglabel();

        for (int i = 0; i <= _labellist.getSize() - 1; i++) {
            x = (_scrollinglabel) (_labellist.Get(i));

            if ((x.tag).equals((a.tag))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * When moveleft is true, the text moves left. Each label is identified by its Tag, so calling
     * this again for the same tag replaces the old entry.
     */
    public _scrollinglabel _startscrolling(LabelWrapper l, String text,
        boolean moveleft, int speed, CanvasWrapper.BitmapWrapper background,
        int backcolor) throws Exception {
        _scrollinglabel s = new _scrollinglabel();
        s.Initialize();

        s.lbl = l;
        s.Canvas.Initialize(l.getObject());
        s.Speed = speed;
        // The tag string is the only identity key, so two labels whose tags convert to the same
        // string replace each other's entry.
        s.tag = BA.ObjectToString(l.getTag());
        s.BackgroundColor = backcolor;
        s.TextColor = l.getTextColor();

        // The lookup runs before the list changes, so existing is the old entry's position.
        int existing = _listindexof(s);

        int textheight;
        textheight = (int) (s.Canvas.MeasureStringHeight(text, l.getTypeface(),
                    l.getTextSize()));

        int gap;
        // The width of "HH" is used as the horizontal gap between consecutive lines.
        gap = (int) (s.Canvas.MeasureStringWidth("HH", l.getTypeface(),
                    l.getTextSize()));

        // Centres the text vertically: for a label 40 high and text 20 high, yy is 10 and yy2,
        // used as the text baseline, is 30.
        int yy = (int) ((l.getHeight() / (double) 2) - (textheight / (double) 2));

        int yy2 = (int) (yy + textheight);

        int xx = 0;

        // A replaced entry is removed and the new one appended, so it moves to the end of the
        // list.
        if (existing == -1) {
            _labellist.Add((Object) (s));
        } else {
            _labellist.RemoveAt(existing);
            _labellist.Add((Object) (s));
        }

        String[] strings = new String[0];
        Arrays.fill(strings, "");

        strings = Regex.Split("\n", text);

        // All lines are pre-rendered into one wide bitmap that the timer scrolls through
        int width;
        // The bitmap holds the full text width, one blank label width, and one gap per line. For
        // text 300 wide, a label 100 wide, 2 lines and a gap of 20, width is 440.
        width = (int) (s.Canvas.MeasureStringWidth(text,
                    l.getTypeface(), l.getTextSize()) + l.getWidth() +
            strings.length * gap);

        CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
        bmp.InitializeMutable((int) (width), (int) (l.getHeight()));

        CanvasWrapper bc = new CanvasWrapper();
        bc.Initialize2(bmp.getObject());

        // When moving left, drawing starts after a blank label width, so the window at 0 first
        // shows empty space.
        if (!moveleft) {
            xx = 0;
        } else {
            xx = (int) (l.getWidth());
        }

        for (String txt : strings) {
            int w;
            w = (int) (s.Canvas.MeasureStringWidth(txt, l.getTypeface(),
                        l.getTextSize()));

            // switchObjectToInt maps moveleft true to case 0 and false to case 1.
            switch (BA.switchObjectToInt(moveleft, true, false)) {
            case 0:
                bc.DrawText(this.ba, txt, xx, yy2, l.getTypeface(),
                    l.getTextSize(), l.getTextColor(),
                    BA.getEnumFromString(
                            Paint.Align.class, "LEFT"));

                if ((background).IsInitialized()) {
                    CanvasWrapper.RectWrapper br = new CanvasWrapper.RectWrapper();
                    br.Initialize((int) (xx + w), (int) (yy),
                        (int) (xx + w + gap), (int) (yy2));
                    bc.DrawBitmap((Bitmap) (background.getObject()),
                        (Rect) (Common.Null), (Rect) (br.getObject()));
                }

                break;

            // Positions are mirrored from the right end: x = width - xx - w - label width. With
            // width 440, xx 0, w 100 and a label 100 wide, the first line starts at 240. Later
            // lines move leftward, and each background patch sits in the gap to the left of its
            // line.
            case 1:
                bc.DrawText(this.ba, txt,
                    (int) ((width - xx) - w - l.getWidth()), yy2,
                    l.getTypeface(), l.getTextSize(), l.getTextColor(),
                    BA.getEnumFromString(
                            Paint.Align.class, "LEFT"));

                if ((background).IsInitialized()) {
                    CanvasWrapper.RectWrapper br = new CanvasWrapper.RectWrapper();
                    br.Initialize((int) (((width - xx - w) - l.getWidth() -
                            gap)), (int) (yy),
                        (int) ((width - xx - w) - l.getWidth()), (int) (yy2));
                    bc.DrawBitmap((Bitmap) (background.getObject()),
                        (Rect) (Common.Null), (Rect) (br.getObject()));
                }

                break;
            }

            // Both directions advance xx by the line width plus the gap.
            xx = (int) (xx + w + gap);
        }

        // The window starts at the bitmap's left edge, and DestRect covers the whole label. The
        // first frame is drawn immediately instead of waiting for a tick.
        s.SrcRect.Initialize(0, 0, (int) (l.getWidth()), (int) (l.getHeight()));
        s.DestRect.Initialize(0, 0, (int) (l.getWidth()), (int) (l.getHeight()));

        s.Bitmap = bmp;
        s.Canvas.DrawBitmap((Bitmap) (s.Bitmap.getObject()),
            (Rect) (s.SrcRect.getObject()), (Rect) (s.DestRect.getObject()));
        s.lbl.Invalidate();
        s.MoveLeft = moveleft;

        // A single timer serves every entry, so enabling it again has no extra effect.
        _timer1.setEnabled(true);

        return s;
    }

    public String _timer1_tick() throws Exception {
        _scrollinglabel x = new _scrollinglabel();

        for (int i = 0; i <= _labellist.getSize() - 1; i++) {
            x = (_scrollinglabel) (_labellist.Get(i));

            // When moving left, the window slides right by Speed each tick. With a bitmap 440 wide
            // and a label 100 wide, it restarts at 0 once its right edge passes 540.
            if (x.MoveLeft) {
                x.SrcRect.setLeft(x.SrcRect.getLeft() + x.Speed);
                x.SrcRect.setRight(x.SrcRect.getLeft() +
                    (x.lbl.getWidth()));

                if (x.SrcRect.getRight() > ((x.Bitmap.getWidth()) +
                            (x.lbl.getWidth()))) {
                    x.SrcRect.setLeft(0);
                    x.SrcRect.setRight(x.SrcRect.getLeft() +
                        (x.lbl.getWidth()));
                }
            } else {
                // When moving right, the window slides left. Once its left edge goes below minus
                // the label width, it jumps to bitmap width minus label width.
                x.SrcRect.setLeft(x.SrcRect.getLeft() - x.Speed);
                x.SrcRect.setRight(x.SrcRect.getLeft() + x.lbl.getWidth());

                if (x.SrcRect.getLeft() < (-x.lbl.getWidth())) {
                    x.SrcRect.setLeft((int) ((x.Bitmap.getWidth()) -
                            (x.lbl.getWidth())));
                    x.SrcRect.setRight(x.SrcRect.getLeft() +
                        (x.lbl.getWidth()));
                }
            }

            // The whole label is filled with BackgroundColor first, so the previous frame is
            // painted over before the new window is copied.
            x.Canvas.DrawRect((Rect) (x.DestRect.getObject()), x.BackgroundColor,
                true, (float) (0));
            x.Canvas.DrawBitmap((Bitmap) (x.Bitmap.getObject()),
                (Rect) (x.SrcRect.getObject()), (Rect) (x.DestRect.getObject()));
            x.lbl.Invalidate();
        }

        return "";
    }

/**
 * Per-label scroll state. Initialize must run before use, because it creates the wrapper objects
 * that _startscrolling and the tick fill and read. Canvas draws on the label, Bitmap is the
 * pre-rendered strip, SrcRect is the moving window and DestRect is the fixed label area.
 */
public static class _scrollinglabel {
        public boolean IsInitialized;
        public LabelWrapper lbl;
        public CanvasWrapper Canvas;
        public CanvasWrapper.BitmapWrapper Bitmap;
        public CanvasWrapper.RectWrapper SrcRect;
        public CanvasWrapper.RectWrapper DestRect;
        public boolean MoveLeft;
        public int Speed;
        public int BackgroundColor;
        public String tag;
        public int TextColor;

        public void Initialize() {
            IsInitialized = true;
            lbl = new LabelWrapper();
            Canvas = new CanvasWrapper();
            Bitmap = new CanvasWrapper.BitmapWrapper();
            SrcRect = new CanvasWrapper.RectWrapper();
            DestRect = new CanvasWrapper.RectWrapper();
            MoveLeft = false;
            Speed = 0;
            BackgroundColor = 0;
            tag = "";
            TextColor = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
