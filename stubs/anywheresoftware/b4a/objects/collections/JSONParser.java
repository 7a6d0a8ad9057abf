// Stand-in for the B4A runtime's JSONParser and JSONGenerator: written from their callers in this app.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Arrays become java.util.List, objects java.util.Map in key order; strings stay String,
// numbers stay boxed (Integer, Long or Double), JSON null stays JSONObject.NULL.
public class JSONParser {
	private String text;

	public void Initialize(String text) { this.text = text; }

	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject(toList(new JSONArray(text)));
		return l;
	}

	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject(toMap(new JSONObject(text)));
		return m;
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject) return toMap((JSONObject) o);
		if (o instanceof JSONArray) return toList((JSONArray) o);
		return o;
	}

	private static java.util.List<Object> toList(JSONArray a) throws JSONException {
		ArrayList<Object> l = new ArrayList<Object>(a.length());
		for (int i = 0; i < a.length(); i++) l.add(convert(a.get(i)));
		return l;
	}

	private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
		LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String k = it.next();
			m.put(k, convert(o.get(k)));
		}
		return m;
	}

	public static class JSONGenerator {
		private java.util.Map<Object, Object> map;

		public void Initialize(Map map) { this.map = map.getObject(); }

		public String ToPrettyString(int indent) throws JSONException {
			return ((JSONObject) toJson(map)).toString(indent);
		}

		// Nested wrappers are unwrapped; maps and lists become JSON objects and arrays.
		private static Object toJson(Object o) throws JSONException {
			if (o instanceof anywheresoftware.b4a.ObjectWrapper) o = ((anywheresoftware.b4a.ObjectWrapper<?>) o).getObject();
			if (o instanceof java.util.Map) {
				JSONObject j = new JSONObject();
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
					j.put(String.valueOf(e.getKey()), toJson(e.getValue()));
				return j;
			}
			if (o instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object v : (java.util.List<?>) o) a.put(toJson(v));
				return a;
			}
			return o == null ? JSONObject.NULL : o;
		}
	}
}
