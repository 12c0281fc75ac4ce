/*
 * Holds one public, reassignable integer id named trace_dialog_style.
 */
package zalvidor;

public abstract class TraceStyleIds {
    public static int trace_dialog_style = 2132018457;
}
