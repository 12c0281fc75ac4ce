/*
 * Chat action marking that voice playback began for one message id; two instances are equal when
 * their ids match, and the hash is Long.hashCode of the id.
 */
package com.calnonia.yuliyuli.ui.chat;


import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class VoicePlaybackStarted extends ChatAction {
	public final long msgId;

	public VoicePlaybackStarted(long msgId) {
		this.msgId = msgId;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof VoicePlaybackStarted))
			return false;
		VoicePlaybackStarted other = (VoicePlaybackStarted) obj;
		return msgId == other.msgId;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(msgId);
	}

	@Override
	public final String toString() {
		return ("VoicePlaybackStarted(msgId=" + msgId + ")");
	}
}
