/*
 * Fieldless marker value exposed as the shared UNSET instance; equality depends on type alone, so
 * every Unset equals every other Unset.
 */
package app.cache.serializer;

public final class Unset extends com.google.common.reflect.e_2 {
    public static final Unset UNSET;

    static {
        UNSET = new Unset();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Unset)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fixed constant shared by all instances, consistent with the type-only equality.
        return -689156817;
    }

    @Override
    public String toString() {
        return "Unset";
    }

    public Unset() {
        super(0);
    }
}
