// Stand-in for the B4A Picasso library's RequestCreatorWrapper: written from the app's callers; hands on to the real Picasso.
package uk.co.martinpearman.b4a.squareup.picasso;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

// One picture request: optional resize and centre crop, then into an ImageView.
public class RequestCreatorWrapper {
	private final RequestCreator request;

	RequestCreatorWrapper(RequestCreator request) {
		this.request = request;
	}

	public RequestCreatorWrapper Resize(int width, int height) {
		request.resize(width, height);
		return this;
	}

	public RequestCreatorWrapper CenterCrop() {
		request.centerCrop();
		return this;
	}

	public void IntoImageView(ImageView view) {
		request.into(view);
	}
}
