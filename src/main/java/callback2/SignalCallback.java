/*
 * Single-method listener that receives signal messages.
 */
package callback2;

import com.obratec.pubsubsdk.model.SignalMsg;

public interface SignalCallback {
    void onSignal(SignalMsg signal);
}
