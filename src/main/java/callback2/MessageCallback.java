/*
 * Delivers incoming channel messages, or a failure code with its message.
 */
package callback2;

import com.obratec.pubsubsdk.model.ChannelMessage;

public interface MessageCallback {
    void onMessage(ChannelMessage msg);
    void onFail(int code, String msg);
}
