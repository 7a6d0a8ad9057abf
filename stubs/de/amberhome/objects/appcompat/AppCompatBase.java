// Stand-in for the B4A AppCompat library's AppCompatBase (de.amberhome.objects.appcompat): written from the app's callers.
package de.amberhome.objects.appcompat;

// The app only creates it; none of its members are called.
public class AppCompatBase {
}
