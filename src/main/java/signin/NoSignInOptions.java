package signin;

import com.google.android.gms.common.api.e_2;

import java.util.Arrays;

/**
 * Option type with no fields: all instances are equal and share one hash code derived from the
 * class, so they act as a single key.
 */
public final class NoSignInOptions implements e_2 {

    @Override
    public final boolean equals(Object object) {
        return object instanceof NoSignInOptions;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{NoSignInOptions.class});
    }
}
