package companions;

/** Companion object holder of the PubSubConnStatus enum; it has no members that callers use. */
public final class ConnStatusCompanion {
}
