/*
 * Builds the sign-in Api descriptor once at class load, pairing an ApiBuilder created with 11 as
 * its key with a new client builder.
 */
package app.signin;

import app.gms.ApiBuilder;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;

public abstract class SignInConstants
{
    public static final ApiBuilder SIGN_IN_KEY;
    public static final i SIGN_IN_API;
    
    public SignInConstants() {
    }
    
    static {
        final h clientBuilder = new h();
        // Assigned before SIGN_IN_API is built, because that constructor reads SIGN_IN_KEY.
        SIGN_IN_KEY = new ApiBuilder(11);
        new Scope(1, "profile");
        new Scope(1, "email");
        SIGN_IN_API = new i("SignIn.API", SignInConstants.SIGN_IN_KEY, clientBuilder);
    }
}
