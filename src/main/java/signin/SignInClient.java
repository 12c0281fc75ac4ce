/*
 * Sign-in client contract in which beginning sign-in, getting a sign-in intent and signing out
 * return Tasks, while reading a credential from a returned Intent is a direct call.
 */
package signin;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.tasks.Task;

public interface SignInClient {
    Task beginSignIn(BeginSignInRequest request);

    SignInCredential getSignInCredentialFromIntent(Intent intent);

    Task getSignInIntent(GetSignInIntentRequest request);

    Task signOut();
}
