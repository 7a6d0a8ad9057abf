// Stand-in for the B4A Dialogs library's InputDialog (anywheresoftware.b4a.agraham.dialogs): written from the app's callers.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {

	/**
	 * A dialog whose content is a panel the module fills. ShowAsync shows it and raises
	 * dialog_ready(panel) on the next main-loop turn, with the returned object as sender.
	 */
	public static class CustomLayoutDialog {
		private Dialog dialog;
		private TextView title;
		private LinearLayout buttons;
		private BALayout panel;
		private int width, height, bar;

		public Object ShowAsync(String titleText, String positive, String cancel, String negative, final BA ba, Bitmap icon, boolean cancelable) {
			Context ctx = ba.activity != null ? ba.activity : ba.context;
			dialog = new Dialog(ctx);
			title = null;
			buttons = null;
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(cancelable);
			BALayout root = new BALayout(ctx);
			root.setBackgroundColor(Color.WHITE);
			bar = (int) (48 * ctx.getResources().getDisplayMetrics().density);
			width = ctx.getResources().getDisplayMetrics().widthPixels * 9 / 10;
			height = ctx.getResources().getDisplayMetrics().heightPixels * 6 / 10;
			if (titleText.length() > 0) {
				title = new TextView(ctx);
				title.setText(titleText);
				title.setGravity(Gravity.CENTER_VERTICAL);
				if (icon != null)
					title.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(ctx.getResources(), icon), null, null, null);
				root.addView(title, new BALayout.LayoutParams(0, 0, 0, 0));
			}
			String[] texts = {positive, cancel, negative};
			final int[] results = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
			for (int i = 0; i < 3; i++) {
				if (texts[i].length() == 0)
					continue;
				if (buttons == null) {
					buttons = new LinearLayout(ctx);
					buttons.setGravity(Gravity.RIGHT);
					root.addView(buttons, new BALayout.LayoutParams(0, 0, 0, 0));
				}
				Button b = new Button(ctx);
				b.setText(texts[i]);
				final int result = results[i];
				b.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CloseDialog(ba, result);
					}
				});
				buttons.addView(b);
			}
			panel = new BALayout(ctx);
			root.addView(panel, new BALayout.LayoutParams(0, 0, 0, 0));
			dialog.setContentView(root);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // no inset: the content fills the window
			dialog.show();
			SetSize(width, height);
			final PanelWrapper pw = new PanelWrapper();
			pw.setObject(panel);
			BA.handler.post(new Runnable() {
				public void run() {
					ba.raiseEvent(CustomLayoutDialog.this, "dialog_ready", pw);
				}
			});
			return this;
		}

		// The whole dialog's size; the panel gets what the title and button bars leave.
		public void SetSize(int width, int height) {
			this.width = width;
			this.height = height;
			int top = title == null ? 0 : bar, bottom = buttons == null ? 0 : bar;
			if (title != null)
				place(title, 0, width, top);
			if (buttons != null)
				place(buttons, height - bottom, width, bottom);
			place(panel, top, width, height - top - bottom);
			dialog.getWindow().setLayout(width, height);
		}

		private static void place(View v, int top, int width, int height) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
			lp.top = top;
			lp.width = width;
			lp.height = height;
			v.requestLayout();
		}

		public void CloseDialog(BA ba, int result) {
			// In this stub ba and result go unused and the dialog is only dismissed; the library's
			// dialog also raises Dialog_Result with the pressed button's result, sent from the
			// object ShowAsync returned.
			if (dialog != null)
				dialog.dismiss();
		}
	}
}
