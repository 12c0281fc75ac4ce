/*
 * Creates the single TraceManager when this class is first initialized.
 */
package zalvidor;

public abstract class TraceManagerHolder {
    public static final TraceManager manager = new TraceManager();
}
