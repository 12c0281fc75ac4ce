/*
 * Singleton options value without state: any two instances compare equal, and every instance
 * produces the same hash from a fixed array.
 */
package app.signin;

import com.google.android.gms.common.api.e_2;

import java.util.Arrays;

public final class NoSignInOptions implements e_2
{
    public static final NoSignInOptions INSTANCE = new NoSignInOptions();
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NoSignInOptions)) {
            return false;
        }
        // Each Objects.equal(null, null) is true, so any NoSignInOptions equals any other.
        return com.google.android.gms.common.internal.Objects.equal(null, null) && com.google.android.gms.common.internal.Objects.equal(null, null) && com.google.android.gms.common.internal.Objects.equal(null, null) && com.google.android.gms.common.internal.Objects.equal(null, null) && com.google.android.gms.common.internal.Objects.equal(null, null);
    }
    
    @Override
    public final int hashCode() {
        final Boolean value = Boolean.FALSE;
        // A fixed nine-element array of false and null values, so the hash never varies.
        return Arrays.hashCode(new Object[] { value, value, null, value, value, null, null, null, null });
    }
}
