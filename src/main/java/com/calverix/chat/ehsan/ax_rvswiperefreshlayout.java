/*
 * Wraps a recycler view that already has a parent in a new FrameLayout at the same index, with a
 * round indeterminate ProgressBar laid over the top centre. The frame watches every gesture. Once
 * a downward drag starts while the list is at its top and no spinner is showing, the frame takes
 * the events, moves the spinner with half the pull, and on release either keeps it showing and
 * calls the callback sub, or hides it. The setters act on that spinner afterwards.
 */
package com.calverix.chat.ehsan;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;

import com.aghajari.rv.Amir_RecyclerView;

import java.lang.reflect.Method;
import java.util.HashMap;

// Class module AX_RVSwipeRefreshLayout: pull-to-refresh around a recycler view that is already
// added. A downward pull (or fling) while the list is at its top shows the spinner and raises
// <EventName>_OnRefresh in the callback module; SetRefreshing(False) hides the spinner.
public class ax_rvswiperefreshlayout extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first instance fills it through loadHtSubs, and later
     * instances pass it to their BA.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public Object _mcallback = null;
    public String _meventname = "";
    public View _rv = null;
    public FrameLayout _frame = null;
    public ProgressBar _spinner = null;
    public android.graphics.drawable.GradientDrawable _spinnerback = null;

    /**
     * Creates this instance's BA only on the first call. In shell mode it raises CREATE and
     * returns, so class_globals is not raised on that call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.calverix.chat.ehsan.ax_rvswiperefreshlayout");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(this.ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.ax_rvswiperefreshlayout", this.ba);
                return;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _mcallback = null;
        _meventname = "";
        return "";
    }

    @Override
    public Object callSub(String subname, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public String _initialize(final BA _ba, Object _callback, String _eventname, Amir_RecyclerView _recyclerview) throws Exception {
        innerInitialize(_ba);
        _mcallback = _callback;
        // Lowercased so the name passed to CallSubNew below, <event>_onrefresh, is all lowercase.
        _meventname = _eventname.toLowerCase(BA.cul);
        _rv = _recyclerview.getObject();
        android.content.Context _ctx = _rv.getContext();
        // Pull in pixels that a release must pass to refresh, and the furthest the spinner moves
        // down; at density 2 this is 128 px.
        final int _trigger = Common.DipToCurrent(64);
        _frame = new FrameLayout(_ctx) {
            float _downy;
            boolean _dragging;
            // Shared by both touch callbacks. DOWN records the start Y and clears the drag. A MOVE
            // starts the drag only when no spinner is showing, the finger is more than 8 dip below
            // the start, and the list cannot scroll further up.
            void _track(MotionEvent _ev) {
                if (_ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    _downy = _ev.getY();
                    _dragging = false;
                }
                else if (_ev.getActionMasked() == MotionEvent.ACTION_MOVE && !_dragging && _spinner.getVisibility() != View.VISIBLE
                        && _ev.getY() - _downy > Common.DipToCurrent(8) && !_rv.canScrollVertically(-1)) {
                    _dragging = true;
                }
            }
            @Override
            public boolean onInterceptTouchEvent(MotionEvent _ev) {
                _track(_ev);
                // Returning true takes the rest of the gesture away from the recycler view, so
                // later events arrive at onTouchEvent.
                return _dragging;
            }
            @Override
            public boolean onTouchEvent(MotionEvent _ev) {
                _track(_ev);
                // Without a drag, claiming only DOWN keeps the gesture coming to this frame, so a
                // later MOVE can still start one.
                if (!_dragging)
                    return _ev.getActionMasked() == MotionEvent.ACTION_DOWN;
                float _pull = _ev.getY() - _downy;
                if (_ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    _spinner.setVisibility(_pull > 0 ? View.VISIBLE : View.INVISIBLE);
                    // The spinner follows half the pull, capped at _trigger: at density 2 a 200 px
                    // pull puts it 100 px down, and a 300 px pull stops at 128.
                    _spinner.setTranslationY(Math.min(_pull / 2, _trigger));
                }
                else if (_ev.getActionMasked() == MotionEvent.ACTION_UP || _ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    _dragging = false;
                    // At least 1 ms, so the speed below never divides by zero.
                    long _time = Math.max(1, _ev.getEventTime() - _ev.getDownTime());
                    // A short fast pull also counts: more than 24 dip at over 1 dip per
                    // millisecond. At density 2, a 60 px pull in 20 ms gives 3 px/ms against a
                    // limit of 2.
                    boolean _fling = _pull > Common.DipToCurrent(24) && _pull / _time > Common.DipToCurrent(1);
                    // CANCEL always hides the spinner. Only an UP past _trigger, or a fling,
                    // refreshes, and the spinner stays half way down until _setrefreshing(false).
                    if (_ev.getActionMasked() == MotionEvent.ACTION_UP && (_pull > _trigger || _fling)) {
                        _spinner.setTranslationY(_trigger / 2);
                        _spinner.setVisibility(View.VISIBLE);
                        try {
                            Common.CallSubNew(_ba, _mcallback, _meventname + "_onrefresh");
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                    else
                        _spinner.setVisibility(View.GONE);
                }
                return true;
            }
        };
        // The recycler view must already have a parent. The frame takes its index and layout
        // params, and inside the frame the list keeps only the width and height.
        ViewGroup _parent = (ViewGroup) _rv.getParent();
        int _index = _parent.indexOfChild(_rv);
        ViewGroup.LayoutParams _lp = _rv.getLayoutParams();
        _parent.removeView(_rv);
        _frame.addView(_rv, new FrameLayout.LayoutParams(_lp.width, _lp.height));
        _spinner = new ProgressBar(_ctx);
        _spinner.setIndeterminate(true);
        int _size = Common.DipToCurrent(40);
        _spinner.setPadding(_size / 8, _size / 8, _size / 8, _size / 8);
        _spinnerback = new android.graphics.drawable.GradientDrawable();
        _spinnerback.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        _spinnerback.setColor(Colors.White);
        _spinner.setBackground(_spinnerback);
        _spinner.setElevation(Common.DipToCurrent(4));
        _spinner.setVisibility(View.GONE);
        _frame.addView(_spinner, new FrameLayout.LayoutParams(_size, _size, android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL));
        _parent.addView(_frame, _index, _lp);
        return "";
    }

    public String _setrefreshing(boolean _refreshing) throws Exception {
        // Before _initialize there is no spinner, so the call does nothing.
        if (_spinner == null)
            return "";
        if (_refreshing)
            _spinner.setTranslationY(Common.DipToCurrent(32));
        _spinner.setVisibility(_refreshing ? View.VISIBLE : View.GONE);
        return "";
    }

    // Background colour of the round spinner.
    public String _setprogressbackgroundcolor(int _color) throws Exception {
        _spinnerback.setColor(_color);
        return "";
    }

    // Spinner colour (the first colour of the scheme).
    public String _setcolorschemecolors(int[] _colors) throws Exception {
        // Only the first colour is used; an empty array leaves the tint as it was.
        if (_colors.length > 0)
            _spinner.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(_colors[0]));
        return "";
    }
}
