/*
 * A single-method listener that is handed a ResultInfo each time onChanged is called.
 */
package callback;

public interface ResultCallback {
    void onChanged(ResultInfo resultInfo);
}
