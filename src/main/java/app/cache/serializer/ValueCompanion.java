/*
 * Supplies the shared RegionLocationCacheEntrySerializer instance as its serializer and keeps no
 * state.
 */
package app.cache.serializer;

public final class ValueCompanion {
    public final ph.b_2 serializer() {
        return RegionLocationCacheEntrySerializer.INSTANCE;
    }
}
