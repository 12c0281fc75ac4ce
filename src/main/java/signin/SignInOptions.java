/*
 * Option type that carries a key string.
 */
package signin;

import com.google.android.gms.common.api.e_2;

import java.util.Arrays;

public final class SignInOptions implements e_2 {
    public final String key;

    public SignInOptions(String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality and the hash code ignore key, so two SignInOptions with different keys are
        // still equal.
        return object instanceof SignInOptions;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{SignInOptions.class});
    }
}
