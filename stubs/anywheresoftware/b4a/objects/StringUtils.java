// Stand-in for the B4A runtime's StringUtils library: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
	public String EncodeBase64(byte[] data) { return Base64.encodeToString(data, Base64.NO_WRAP); }

	public byte[] DecodeBase64(String data) { return Base64.decode(data, Base64.DEFAULT); }

	// Height the text takes in the label at the label's width, font and line spacing.
	// Before a layout pass the width comes from the label's LayoutParams.
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		int w = label.getWidth();
		ViewGroup.LayoutParams lp = label.getLayoutParams();
		if (w <= 0 && lp != null) w = lp.width;
		w = Math.max(1, w - label.getPaddingLeft() - label.getPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), w)
				.setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
				.setIncludePad(label.getIncludeFontPadding()).build().getHeight();
	}
}
