/*
 * Wraps a View as content with an empty label and a fixed keep time of 5.0 seconds. Because that
 * time is the same constant for every instance, equality and hashing depend on the wrapped view
 * alone: two instances are equal exactly when their views are equal.
 */
package app.toast;

import android.view.View;

public final class CustomContent extends Content {
    public final View view;

    public CustomContent(View view) {
        super("");
        this.view = view;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomContent)) return false;
        CustomContent o = (CustomContent) other;
        return this.view.equals(o.view)
                && Float.compare(5.0f, 5.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(5.0f)
                + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Custom(content=" + this.view + ", keepSeconds=5.0)";
    }
}
