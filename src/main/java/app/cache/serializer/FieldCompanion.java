/*
 * Supplies the shared RegionCharactersCacheEntrySerializer instance as its serializer and keeps no
 * state.
 */
package app.cache.serializer;

public final class FieldCompanion {
    public final ph.b_2 serializer() {
        return RegionCharactersCacheEntrySerializer.INSTANCE;
    }
}
