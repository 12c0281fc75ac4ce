/*
 * Chat action naming a message by id together with a confirm flag; two instances are equal only
 * when both fields match.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class LikeMessage extends ChatAction {
	public final long msgId;
	public final boolean confirm;

	public LikeMessage(long msgId, boolean confirm) {
		this.msgId = msgId;
		this.confirm = confirm;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof LikeMessage))
			return false;
		LikeMessage other = (LikeMessage) obj;
		if (msgId != other.msgId)
			return false;
		return confirm == other.confirm;
	}

	@Override
	public final int hashCode() {
		// Combined as 31 × id hash + flag hash; for example, msgId 5 with confirm true gives 155 +
		// 1231 = 1386.
		int hash = Long.hashCode(msgId) * 31;
		return Boolean.hashCode(confirm) + hash;
	}

	@Override
	public final String toString() {
		return "LikeMessage(msgId=" + msgId + ", confirm=" + confirm + ")";
	}
}
