/*
 * Callback that receives a batch of messages as an untyped List.
 */
package com.calnonia.yuliyuli.data.message.source;

import java.util.List;

public interface MessageListener {
    void submitMessages(List messages);
}
