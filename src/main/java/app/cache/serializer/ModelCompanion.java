/*
 * Supplies the shared PlanetRegionsEntrySerializer instance as its serializer and keeps no state.
 */
package app.cache.serializer;

public final class ModelCompanion {
    public final ph.b_2 serializer() {
        return PlanetRegionsEntrySerializer.INSTANCE;
    }
}
