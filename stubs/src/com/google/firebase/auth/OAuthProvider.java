// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served, see ../shared/not-available.txt).
// Plain sign-in: no Google or Apple account is checked; only the members the app calls.
package com.google.firebase.auth;

public final class OAuthProvider extends FederatedAuthProvider {
  private OAuthProvider() {}

  public static Builder newBuilder(String providerId) {
    // The providerId is dropped here, while Firebase's builder keeps it.
    return new Builder();
  }

  public static final class Builder {
    public OAuthProvider build() {
      return new OAuthProvider();
    }
  }
}
