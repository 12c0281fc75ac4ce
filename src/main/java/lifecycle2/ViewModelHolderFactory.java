/*
 * Builds a ViewModelHolder from an owner and its view model store; the owner must also implement
 * d1_2, or the cast throws.
 */
package lifecycle2;

import androidx.lifecycle.d1_2;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewModelHolderFactory {
    public static ViewModelHolder createHolder(LifecycleOwner owner) {
        return new ViewModelHolder(owner, ((d1_2) owner).getViewModelStore());
    }
}
