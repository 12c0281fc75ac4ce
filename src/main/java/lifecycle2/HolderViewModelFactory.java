/*
 * ViewModel factory that ignores the requested class and returns a new ObserverHolderViewModel on
 * each call.
 */
package lifecycle2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

public final class HolderViewModelFactory implements Factory {
    @Override
    public final ViewModel create(Class modelClass) {
        return new ObserverHolderViewModel();
    }
}
