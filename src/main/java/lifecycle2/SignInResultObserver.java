/*
 * Observer whose callback finishes the sign-in hub screen with the result already stored on that
 * activity. The activity comes from the holder passed at construction and must be a
 * SignInHubActivity, or the cast throws.
 */
package lifecycle2;

import androidx.lifecycle.g0_2;

import app.cache.memory.CacheAdapter;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import hub.HubController;

public final class SignInResultObserver implements g0_2 {

    public final CacheAdapter activityHolder;
    /**
     * Becomes true on the first call to a and is never reset in this class.
     */
    public boolean delivered = false;

    public SignInResultObserver(HubController controller, CacheAdapter holder) {
        this.activityHolder = holder;
    }

    @Override
    public final void a(Object o) {
        delivered = true;
        // Hand the stored result back to the caller and close the hub screen.
        SignInHubActivity activity = (SignInHubActivity) this.activityHolder.activity;
        activity.setResult(activity.e, activity.f);
        activity.finish();
    }

    @Override
    public final String toString() {
        return this.activityHolder.toString();
    }
}
