// Stand-in for the B4A runtime's ActivityWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.collections.Map;

// The activity's root BALayout (the content view the activity set).
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		ViewGroup content = (ViewGroup) ba.activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof BALayout)
				setObject((BALayout) content.getChildAt(i));
		innerInitialize(ba, eventName, true);
	}

	public void reinitializeForShell(BA ba, String eventName) { innerInitialize(ba, eventName, true); }

	public void AddView(View view, int left, int top, int width, int height) {
		ViewGroupWrapper.add(getObject(), view, left, top, width, height);
	}

	public void Finish() { ba.activity.finish(); }

	// Before the first layout pass the screen size stands in.
	@Override
	public int getWidth() {
		int w = super.getWidth();
		return w > 0 ? w : getObject().getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getHeight() {
		int h = super.getHeight();
		return h > 0 ? h : getObject().getResources().getDisplayMetrics().heightPixels;
	}

	// Reads assets/<name>.bal (lines "<name> <type> <parent or -> [left top width height]" in dip),
	// creates the views, binds them to the module's _<name> fields, runs
	// designerscripts.LS_<name>.LS_general and then builds the custom views on their sized base panels.
	public LayoutValues LoadLayout(String name, BA ba) throws Exception {
		// Unlike B4A, which reads the designer's binary layout file, picks the closest variant and
		// scales it, this parses a text format at the device density and runs only the general
		// script.
		name = name.toLowerCase(BA.cul);
		Context ctx = ba.context;
		float d = ctx.getResources().getDisplayMetrics().density;
		java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = new HashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		HashMap<String, ViewGroup> groups = new HashMap<String, ViewGroup>();
		ArrayList<Object[]> customs = new ArrayList<Object[]>();
		Object module = ba.activity;
		BufferedReader r = new BufferedReader(new InputStreamReader(ctx.getAssets().open(name + ".bal"), "UTF-8"));
		try {
			for (String line; (line = r.readLine()) != null; ) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] p = line.split("\\s+");
				String vn = p[0].toLowerCase(BA.cul), type = p[1];
				ViewGroup parent = p[2].equals("-") ? getObject() : groups.get(p[2].toLowerCase(BA.cul));
				if (parent == null)
					throw new RuntimeException("Layout " + name + ": unknown parent " + p[2]);
				int l = 0, t = 0, w, h;
				if (p.length >= 7) {
					l = dip(p[3], d); t = dip(p[4], d); w = dip(p[5], d); h = dip(p[6], d);
				} else {
					w = parent == getObject() ? getWidth() : size(parent, true);
					h = parent == getObject() ? getHeight() : size(parent, false);
				}
				ViewWrapper<?> vw;
				Object bound = null;
				if (type.equals("ScrollView")) {
					ScrollViewWrapper s = new ScrollViewWrapper();
					s.Initialize2(ba, h, p[0]);
					groups.put(vn, s.getPanel().getObject());
					vw = s;
				} else if (type.equals("HorizontalScrollView")) {
					HorizontalScrollViewWrapper s = new HorizontalScrollViewWrapper();
					s.Initialize(ba, w, p[0]);
					groups.put(vn, s.getPanel().getObject());
					vw = s;
				} else if (type.indexOf('.') < 0) {
					String cls = type.equals("CheckBox") ? CompoundButtonWrapper.CheckBoxWrapper.class.getName() : "anywheresoftware.b4a.objects." + type + "Wrapper";
					vw = (ViewWrapper<?>) Class.forName(cls).newInstance();
					vw.Initialize(ba, p[0]);
					if (vw.getObject() instanceof ViewGroup)
						groups.put(vn, (ViewGroup) vw.getObject());
				} else {
					// custom view: a base panel takes its place; the class builds on it after the script
					PanelWrapper base = new PanelWrapper();
					base.Initialize(ba, "");
					Object inst = Class.forName(type).newInstance();
					Object callback = module == null ? null : module.getClass();
					if (inst instanceof Common.DesignerCustomView)
						((Common.DesignerCustomView) inst)._initialize(ba, callback, p[0]);
					else
						call(inst, "_initialize", ba, callback, p[0]);
					customs.add(new Object[] {inst, base});
					vw = base;
					bound = inst;
				}
				ViewGroupWrapper.add(parent, vw.getObject(), l, t, w, h);
				bind(module, vn, bound == null ? vw : bound);
				views.put(vn, new LayoutBuilder.ViewWrapperAndAnchor(vw));
			}
		} finally {
			r.close();
		}
		LayoutValues lv = new LayoutValues();
		Class<?> script = null;
		try {
			script = Class.forName(BA.packageName + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			// a layout without a script keeps its file positions
		}
		if (script != null)
			run(script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class, int.class, int.class, float.class),
					null, ba, getObject(), lv, new HashMap<String, Object>(), views, getWidth(), getHeight(), d);
		for (Object[] c : customs) {
			LabelWrapper lbl = new LabelWrapper();
			lbl.Initialize(ba, "");
			// The label and props handed to each custom view stay blank and empty here, while B4A
			// fills them with the text, font and custom properties set in the designer.
			Map props = new Map();
			props.Initialize();
			if (c[0] instanceof Common.DesignerCustomView)
				((Common.DesignerCustomView) c[0]).DesignerCreateView((PanelWrapper) c[1], lbl, props);
			else
				call(c[0], "_designercreateview", c[1], lbl, props);
		}
		return lv;
	}

	private static int dip(String s, float density) { return Math.round(Float.parseFloat(s) * density); }

	// Sets the module's field _<name> (static or on the activity) when its type fits.
	private static void bind(Object module, String name, Object value) throws IllegalAccessException {
		if (module == null)
			return;
		try {
			Field f = module.getClass().getField("_" + name);
			if (f.getType().isInstance(value))
				f.set(Modifier.isStatic(f.getModifiers()) ? null : module, value);
		} catch (NoSuchFieldException e) {
			// the module does not keep this view
		}
	}

	private static Object call(Object target, String method, Object... args) throws Exception {
		for (Method m : target.getClass().getMethods())
			if (m.getName().equals(method) && m.getParameterTypes().length == args.length)
				return run(m, target, args);
		throw new NoSuchMethodException(target.getClass().getName() + "." + method);
	}

	private static Object run(Method m, Object target, Object... args) throws Exception {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof Exception ? (Exception) c : new RuntimeException(c);
		}
	}
}
