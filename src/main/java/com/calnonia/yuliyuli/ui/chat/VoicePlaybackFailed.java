/*
 * Chat action reporting that voice playback failed for one message id; instances with the same id
 * are equal and share Long.hashCode of that id.
 */
package com.calnonia.yuliyuli.ui.chat;


import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class VoicePlaybackFailed extends ChatAction {
	public final long msgId;

	public VoicePlaybackFailed(long msgId) {
		this.msgId = msgId;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof VoicePlaybackFailed))
			return false;
		VoicePlaybackFailed other = (VoicePlaybackFailed) obj;
		return msgId == other.msgId;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(msgId);
	}

	@Override
	public final String toString() {
		return ("VoicePlaybackFailed(msgId=" + msgId + ")");
	}
}
