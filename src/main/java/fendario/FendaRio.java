/*
 * Declares four shared Play services Feature descriptors, each pairing a feature name with a
 * version number; the credential-listing feature is at version 2 and the other three are at
 * version 1.
 */
package fendario;

import com.google.android.gms.common.Feature;

public abstract class FendaRio {
   public static final Feature userVerifyingCredentialAvailable = new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
   public static final Feature userVerifyingPlatformAvailable = new Feature("is_user_verifying_platform_authenticator_available", 1L);
   public static final Feature privilegedListCredentials = new Feature("privileged_api_list_credentials", 2L);
   public static final Feature browserHybridSignPending = new Feature("get_browser_hybrid_client_sign_pending_intent", 1L);
}
