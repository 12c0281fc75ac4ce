// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served, see ../shared/not-available.txt).
// Plain sign-in: no Google or Apple account is checked; only the members the app calls.
package com.google.firebase.auth;

public final class EmailAuthProvider {
  private EmailAuthProvider() {}

  public static AuthCredential getCredentialWithLink(String email, String emailLink) {
    // The link is ignored here; Firebase checks it when signing in.
    return new AuthCredential(email, email);
  }
}
