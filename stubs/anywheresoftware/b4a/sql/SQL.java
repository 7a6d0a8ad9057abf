// Stand-in for the B4A runtime's SQL library: written from its callers in this app.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
	}

	public boolean IsInitialized() { return db != null && db.isOpen(); }

	public void ExecNonQuery(String statement) { db.execSQL(statement); }

	// Values are bound as parameters; a JSON null binds as SQL NULL.
	public void ExecNonQuery2(String statement, List args) {
		java.util.List<Object> l = args.getObject();
		Object[] a = new Object[l.size()];
		for (int i = 0; i < a.length; i++) {
			Object o = l.get(i);
			a[i] = o == JSONObject.NULL ? null : o;
		}
		db.execSQL(statement, a);
	}

	public Cursor ExecQuery(String query) { return db.rawQuery(query, null); }

	public Cursor ExecQuery2(String query, String[] args) { return db.rawQuery(query, args); }

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() { return getObject().getCount(); }
		public void setPosition(int row) { getObject().moveToPosition(row); }
		public String GetString(String column) { return getObject().getString(index(column)); }
		public void Close() { getObject().close(); }

		// Column names match without regard to case, as in SQL.
		private int index(String column) {
			String[] names = getObject().getColumnNames();
			for (int i = 0; i < names.length; i++) if (names[i].equalsIgnoreCase(column)) return i;
			throw new IllegalArgumentException("column '" + column + "' does not exist");
		}
	}
}
