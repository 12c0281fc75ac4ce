/*
 * Declares one callback that receives a View to use as the empty view.
 */
package app.refresh.lottie;

import android.view.View;

public interface EmptyViewSetter {
    public void setEmptyViewInternal(View view);
}
