/*
 * ViewModel that owns a map of observer registrations, each tying a HubController loader to a
 * SignInResultObserver. When its store clears it, onCleared walks the registrations in index
 * order. For each one it stops and detaches the loader, removes the observer and returns the
 * loader to its reset state, and then it empties the map.
 */
package lifecycle2;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;

import hub.HubController;

public class ObserverHolderViewModel extends ViewModel {
    public static final HolderViewModelFactory factory = new HolderViewModelFactory();
    /**
     * Keyed by int id; onCleared casts each value to ObserverRegistration without checking its
     * type.
     */
    public final SparseArrayCompat registrations = new SparseArrayCompat<>();
    public boolean cleared = false;

    @Override
    public final void onCleared() {
        SparseArrayCompat registrations = this.registrations;
        int size = registrations.size();
        int index = 0;
        while (index < size) {
            ObserverRegistration registration = (ObserverRegistration) registrations.valueAt(index);
            HubController loader = registration.loader;
            loader.cancelLoad();
            loader.abandoned = true;
            SignInResultObserver observer = registration.observer;
            if (observer != null) {
                registration.removeObserver(observer);
            }
            // The loader must still point at this exact registration. A missing or different
            // listener throws, which stops the loop and leaves later registrations and the map
            // uncleared.
            ObserverRegistration listener = loader.listener;
            if (listener == null) {
                throw new IllegalStateException("No listener register");
            }
            if (listener != registration) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            loader.listener = null;
            if (observer != null) {
                boolean delivered = observer.delivered;
            }
            // Put the loader back into its reset state.
            loader.reset = true;
            loader.started = false;
            loader.abandoned = false;
            loader.contentChanged = false;
            loader.processingChange = false;
            ++index;
        }
        registrations.clear();
    }
}
