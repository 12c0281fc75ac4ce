/*
 * Touch listener whose behavior is picked by kind. Kind 0 feeds every event to a GestureDetector,
 * kind 1 works with a SearchView, and any other value tracks release timing on a text field
 * delegate. Only kind 0 consumes events; the others return false so the view still handles them.
 */
package app.toast;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                ((GestureDetector) this.target).onTouchEvent(motionEvent);
                return true;
            case 1:
                SearchView searchView = (SearchView) this.target;
                int i = SearchView.R;
                // Calls f() only when h() is true; the event is not consumed in either case.
                if (!searchView.h()) {
                    return false;
                }
                searchView.f();
                return false;
            default:
                com.google.android.material.textfield.i fieldDelegate = (com.google.android.material.textfield.i) this.target;
                // Only ACTION_UP, value 1, is handled; every other action returns false untouched.
                if (motionEvent.getAction() != 1) {
                    return false;
                }
                long uptimeMillis = SystemClock.uptimeMillis() - fieldDelegate.o;
                // m is cleared when the last release was more than 300 ms ago or the clock went
                // backwards. Releases at 1000 and 1200 leave m as the previous release set it,
                // while releases at 1000 and 1400 clear it before t().
                if (uptimeMillis < 0 || uptimeMillis > 300) {
                    fieldDelegate.m = false;
                }
                fieldDelegate.t();
                // Marks this release and records its time for comparison with the next one.
                fieldDelegate.m = true;
                fieldDelegate.o = SystemClock.uptimeMillis();
                return false;
        }
    }
}
