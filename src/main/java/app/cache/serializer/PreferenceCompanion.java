/*
 * Supplies the shared CityWorldCacheSerializer instance as its serializer and keeps no state.
 */
package app.cache.serializer;

public final class PreferenceCompanion {
    public final ph.b_2 serializer() {
        return CityWorldCacheSerializer.INSTANCE;
    }
}
