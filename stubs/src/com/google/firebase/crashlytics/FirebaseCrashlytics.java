// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served, see
// ../shared/not-available.txt). Only the members the app calls; nothing is collected or sent.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private boolean collectionEnabled;

  private FirebaseCrashlytics() {}

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    // Only kept in memory; Firebase stores this setting across launches.
    collectionEnabled = enabled;
  }
}
