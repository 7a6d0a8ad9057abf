// Stand-in for the B4A runtime's File keyword object: written from its callers in this app.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

// Reached through the static instance Common.File, so every member is static.
// DirAssets is a marker folder name: files under it are read from the app's assets.
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() { return ASSETS; }

	public static String getDirInternal() { return BA.applicationContext.getFilesDir().getAbsolutePath(); }

	public static boolean Exists(String dir, String fileName) {
		if (!ASSETS.equals(dir)) return new java.io.File(dir, fileName).exists();
		try {
			open(dir, fileName).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }

	public static boolean Delete(String dir, String fileName) { return new java.io.File(dir, fileName).delete(); }

	public static long Size(String dir, String fileName) throws IOException {
		if (!ASSETS.equals(dir)) return new java.io.File(dir, fileName).length();
		InputStream in = open(dir, fileName);
		try {
			byte[] b = new byte[8192];
			long n = 0;
			for (int r; (r = in.read(b)) > 0;) n += r;
			return n;
		} finally {
			in.close();
		}
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		copyTo(open(dirSource, fileSource), new java.io.File(dirTarget, fileTarget));
	}

	// Writes the stream to the file and closes the stream (also for Phone.ContentChooser's picked content).
	public static void copyTo(InputStream in, java.io.File target) throws IOException {
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] b = new byte[8192];
				for (int r; (r = in.read(b)) > 0;) out.write(b, 0, r);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper o = new OutputStreamWrapper();
		o.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return o;
	}

	public static class OutputStreamWrapper extends anywheresoftware.b4a.AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException { getObject().close(); }
	}

	private static InputStream open(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}
}
