/*
 * A hostname verifier that is given a mode number. In every mode it returns the platform default
 * verifier's result.
 */
package com.obratec.ting.android.im.core.http.base;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {

	  public final int mode;

	  public TrustAllHostnameVerifier(int mode) {
	    super();
	    this.mode = mode;
	  }

	  @Override
	  public final boolean verify(String paramString,SSLSession paramSSLSession)
	  {
	    switch (this.mode)
	    {
	    case 0:
	      // Both branches make the same call, so the value of mode never changes the outcome.
	      return HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
	    default:
	      return HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
	    }
	  }
	}
