// Stand-in for the B4A runtime's LayoutValues: written from its callers in this app.
package anywheresoftware.b4a.keywords;

// Passed to the designer scripts and returned by LoadLayout; the app reads nothing from it.
public class LayoutValues {
}
