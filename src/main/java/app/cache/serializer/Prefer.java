/*
 * Immutable value carrying one location id; equality and hashing use only that id, so two Prefer
 * objects built from the same id act as one key in hash maps and sets.
 */
package app.cache.serializer;


public final class Prefer extends com.google.common.reflect.e_2 {
    public final long locationId;

    public Prefer(long locationId) {
        super(0);
        this.locationId = locationId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Prefer)) {
            return false;
        }

        Prefer that = (Prefer) other;
        return locationId == that.locationId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(locationId);
    }

    @Override
    public String toString() {
        // Example: a locationId of 42 prints as Prefer(locationId=42).
        return ("Prefer(locationId=" + locationId + ")");
    }
}
