/*
 * Holds one public, reassignable integer id named trace_debug_menu_dialog.
 */
package zalvidor;

public abstract class TraceLayoutIds {
    public static int trace_debug_menu_dialog = 2131558605;
}
