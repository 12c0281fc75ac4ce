/*
 * Abstract base that gives each content variant a label fixed at construction.
 */
package app.toast;

public abstract class Content {
    public final String label;

    public Content(String str) {
        this.label = str;
    }
}
