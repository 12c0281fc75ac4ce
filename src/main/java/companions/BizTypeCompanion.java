package companions;

/** Companion object holder of the BizType enum; it has no members that callers use. */
public final class BizTypeCompanion {
}
