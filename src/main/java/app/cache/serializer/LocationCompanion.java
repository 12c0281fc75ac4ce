/*
 * Supplies the shared PlanetMapSessionEntrySerializer instance as its serializer and keeps no
 * state.
 */
package app.cache.serializer;

public final class LocationCompanion {
    public final ph.b_2 serializer() {
        return PlanetMapSessionEntrySerializer.INSTANCE;
    }
}
