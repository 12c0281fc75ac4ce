/*
 * Callback contract that receives one Bundle through onBundle.
 */
package ipc;

import android.os.Bundle;

public interface BundleCallback {
   void onBundle(Bundle bundle);
}
