// Stand-in for the B4A Picasso library wrapper (uk.co.martinpearman.b4a.squareup.picasso): written from the app's callers; hands on to the real Picasso.
package uk.co.martinpearman.b4a.squareup.picasso;

import anywheresoftware.b4a.BA;

// Loads pictures from URLs into ImageViews through com.squareup.picasso.
public class Picasso {
	private com.squareup.picasso.Picasso picasso;

	public void Initialize(BA ba) {
		picasso = com.squareup.picasso.Picasso.with(ba.context);
	}

	public RequestCreatorWrapper LoadUrl(String url) {
		return new RequestCreatorWrapper(picasso.load(url));
	}
}
