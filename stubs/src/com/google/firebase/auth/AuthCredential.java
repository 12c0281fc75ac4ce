// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served, see ../shared/not-available.txt).
// Plain sign-in: no Google or Apple account is checked; only the members the app calls.
package com.google.firebase.auth;

/**
 * A plain class holding an account and email, unlike Firebase's abstract one.
 */
public class AuthCredential {
  final String account;
  final String email;

  AuthCredential(String account, String email) {
    this.account = account;
    this.email = email;
  }
}
