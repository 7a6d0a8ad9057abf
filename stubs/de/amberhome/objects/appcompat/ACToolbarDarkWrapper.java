// Stand-in for the B4A AppCompat library's ACToolbarDarkWrapper (de.amberhome.objects.appcompat): written from the app's callers.
package de.amberhome.objects.appcompat;

// The app only creates it (main); no toolbar is initialized or shown.
public class ACToolbarDarkWrapper {
}
