/*
 * Fieldless marker value reachable through the shared NONE instance; equals checks only the type,
 * so any two ExplicitNone objects are equal, even ones constructed separately.
 */
package app.cache.serializer;

public final class ExplicitNone extends com.google.common.reflect.e_2 {
    public static final ExplicitNone NONE;

    static {
        NONE = new ExplicitNone();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ExplicitNone)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fixed constant so every instance hashes alike, matching the type-only equality.
        return -749581626;
    }

    @Override
    public String toString() {
        return "ExplicitNone";
    }

    public ExplicitNone() {
        super(0);
    }
}
