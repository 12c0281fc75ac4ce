// Sign-in stand-in for Google's account picker (Play services' credential provider; Google Play services are not on
// this machine). No Google account is reached: a request for a Google ID token is answered at once with the local
// account ACCOUNT, whose ID token is the account itself (the Firebase Auth stand-in signs it in as that account); any
// other request finds no credential. androidx.credentials finds it as it finds Play services' provider, by the
// androidx.credentials.CREDENTIAL_PROVIDER_KEY meta-data of AndroidManifest.xml, where the system has no credential
// service of its own.
package com.google.android.gms.auth.api.identity;

import android.content.Context;
import android.os.CancellationSignal;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.util.concurrent.Executor;

public final class CredentialProviderStandIn implements CredentialProvider {
  /** The local account every Google sign-in picks. */
  public static final String ACCOUNT = "google.user@localhost";

  public CredentialProviderStandIn(Context context) {}

  @Override
  public boolean isAvailableOnDevice() {
    // Always true here, while Play services' provider reports whether Play services are usable on
    // the device.
    return true;
  }

  @Override
  public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancel, Executor executor,
      CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
    for (CredentialOption option : request.getCredentialOptions()) {
      if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType())) {
        // Answered at once with no account picker, and the ID token is the account text itself,
        // not a token signed by Google.
        GoogleIdTokenCredential picked = new GoogleIdTokenCredential.Builder().setId(ACCOUNT).setIdToken(ACCOUNT).build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(picked)));
        return;
      }
    }
    executor.execute(() -> callback.onError(new NoCredentialException("no credential of the requested types")));
  }

  @Override
  public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancel,
      Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
    executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("no credential is saved here")));
  }

  @Override
  public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancel, Executor executor,
      CredentialManagerCallback<Void, ClearCredentialException> callback) {
    // Reports success without clearing any state.
    executor.execute(() -> callback.onResult(null));
  }
}
