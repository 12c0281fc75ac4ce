/*
 * A stateless chat action for retrying the image attachment upload. Equality is by type, so every
 * instance is interchangeable with the shared INSTANCE.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class RetryImageAttachmentUpload extends ChatAction {
    public static final RetryImageAttachmentUpload INSTANCE = new RetryImageAttachmentUpload();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RetryImageAttachmentUpload);
    }

    @Override
    public int hashCode() {
        return -1051844687;
    }

    @Override
    public String toString() {
        return "RetryImageAttachmentUpload";
    }
}
