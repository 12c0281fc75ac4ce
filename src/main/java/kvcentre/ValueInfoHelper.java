package kvcentre;

/**
 * The value-info centre service's helper for the values it is sent; the service only checks that
 * it is there before it handles a value (MmkvValueOperationStub.putValue).
 */
public final class ValueInfoHelper {
}
