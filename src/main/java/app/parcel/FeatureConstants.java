/*
 * Defines Play services Feature descriptors, each at version 1; the support-context descriptor is
 * also exposed on its own and sits third in the array.
 */
package app.parcel;

import com.google.android.gms.common.Feature;

public abstract class FeatureConstants {
    public static final Feature supportContextFeature = new Feature("support_context_feature_id", 1L);
    public static final Feature[] features = {new Feature("name_ulr_private", 1), new Feature("name_sleep_segment_request", 1), supportContextFeature, new Feature("get_current_location", 1), new Feature("get_last_activity_feature_id", 1)};
}
