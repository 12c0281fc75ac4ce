// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served, see ../shared/not-available.txt).
// Plain sign-in: no Google or Apple account is checked; only the members the app calls.
package com.google.firebase.auth;

/**
 * Only isNewUser is declared; Firebase's interface also has getProviderId, getProfile and
 * getUsername.
 */
public interface AdditionalUserInfo {
  boolean isNewUser();
}
