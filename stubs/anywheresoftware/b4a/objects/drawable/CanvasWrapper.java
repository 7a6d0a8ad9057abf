// Stand-in for the B4A runtime's CanvasWrapper (with BitmapWrapper, RectWrapper): written from its callers in this app.
package anywheresoftware.b4a.objects.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

// Draws on a bitmap. Initialize(View) makes that bitmap (with the old background painted on it)
// the view's background. Text sizes are in sp, as for labels.
public class CanvasWrapper {
	/**
	 * The canvas gets fewer drawing calls here than B4A's Canvas, which also offers DrawLine,
	 * DrawCircle, DrawColor and DrawPath.
	 */
	private Canvas canvas;
	private float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;

	public void Initialize(View view) {
		scale = view.getResources().getDisplayMetrics().scaledDensity;
		int w = Math.max(1, size(view, true)), h = Math.max(1, size(view, false));
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(b);
		Drawable old = view.getBackground();
		if (old != null) {
			old.setBounds(0, 0, w, h);
			old.draw(canvas);
		}
		view.setBackground(new BitmapDrawable(view.getResources(), b));
	}

	// The size set in the LayoutParams (valid before layout), else the laid-out size.
	private static int size(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -1 : width ? lp.width : lp.height;
		return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
	}

	public void Initialize2(Bitmap bitmap) { canvas = new Canvas(bitmap); }

	private Paint paint(Typeface typeface, float textSize, int color) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(textSize * scale);
		p.setColor(color);
		return p;
	}

	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		return paint(typeface, textSize, 0).measureText(text);
	}

	public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
		Rect r = new Rect();
		paint(typeface, textSize, 0).getTextBounds(text, 0, text.length(), r);
		return r.height();
	}

	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		Paint p = paint(typeface, textSize, color);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
	}

	// srcRect may be null (the whole bitmap).
	public void DrawBitmap(Bitmap bitmap, Rect srcRect, Rect destRect) {
		canvas.drawBitmap(bitmap, srcRect, destRect, new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		canvas.drawRect(rect, p);
	}

	/**
	 * Lacks B4A's Initialize2 and InitializeSample; only Initialize, InitializeMutable, the size
	 * getters and WriteToStream are present.
	 */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		// dir may be File.DirAssets (the app's assets).
		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = File.getDirAssets().equals(dir) ? BA.applicationContext.getAssets().open(fileName)
					: new FileInputStream(new java.io.File(dir, fileName));
			try {
				Bitmap b = BitmapFactory.decodeStream(in);
				if (b == null)
					throw new IOException("Error loading bitmap: " + fileName);
				setObject(b);
			} finally {
				in.close();
			}
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() { return getObject().getWidth(); }

		public int getHeight() { return getObject().getHeight(); }

		public void WriteToStream(java.io.OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}

	/**
	 * Unlike B4A's Rect, only Left and Right are exposed here; Top, Bottom, Width, Height, CenterX
	 * and CenterY are absent.
	 */
	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }

		public int getLeft() { return getObject().left; }

		public void setLeft(int left) { getObject().left = left; }

		public int getRight() { return getObject().right; }

		public void setRight(int right) { getObject().right = right; }
	}
}
