// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served, see ../shared/not-available.txt).
// Plain sign-in: no Google or Apple account is checked; only the members the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
  private final String uid;
  private final String email;

  FirebaseUser(String uid, String email) {
    this.uid = uid;
    this.email = email;
  }

  public String getUid() {
    return uid;
  }

  public String getEmail() {
    return email;
  }

  public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    // A plain text with no claims, not Firebase's signed JWT; forceRefresh is ignored.
    return Tasks.forResult(new GetTokenResult("stand-in:" + uid, new java.util.HashMap<>()));
  }
}
