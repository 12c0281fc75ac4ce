package encryption;

/**
 * Supplies a device id to DeviceTokenUtil.setXuidProvider.
 */
public interface XuidProvider {
}
