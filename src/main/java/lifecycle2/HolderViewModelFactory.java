package lifecycle2;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.z0_2;

public final class HolderViewModelFactory implements z0_2 {
    @Override
    public final w0_2 create(Class modelClass) {
        return new ObserverHolderViewModel();
    }
}
