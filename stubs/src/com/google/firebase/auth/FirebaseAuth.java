// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served, see ../shared/not-available.txt).
// Plain sign-in: no Google or Apple account is checked; only the members the app calls.
// A credential signs in a local user whose ID token is "stand-in:<account>" (the backend stand-in
// reads the account after the last ':'); provider sign-in (Apple) is not available here and fails.
package com.google.firebase.auth;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  /**
   * Held only in memory, unlike Firebase, which keeps the signed-in user across restarts.
   */
  private FirebaseUser currentUser;

  private FirebaseAuth() {}

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public boolean isSignInWithEmailLink(String link) {
    return link != null && link.contains("mode=signIn") && link.contains("oobCode=");
  }

  public Task<AuthResult> signInWithCredential(AuthCredential credential) {
    // Any non-empty account signs in at once; Firebase verifies the credential with its servers.
    if (credential == null || credential.account == null || credential.account.isEmpty()) {
      return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "invalid credential"));
    }
    FirebaseUser user = new FirebaseUser(credential.account, credential.email);
    currentUser = user;
    return Tasks.forResult(new AuthResult(user));
  }

  public Task<AuthResult> getPendingAuthResult() {
    return null;
  }

  public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
    // Always fails; Firebase runs the provider's web sign-in.
    return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "provider sign-in is not available"));
  }

  public void signOut() {
    currentUser = null;
  }
}
