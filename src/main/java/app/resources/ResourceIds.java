/*
 * Holds one mutable static resource id, coil3_request_manager, as a plain int.
 */
package app.resources;

public abstract class ResourceIds {
    public static int coil3_request_manager = 2131361992;
}
