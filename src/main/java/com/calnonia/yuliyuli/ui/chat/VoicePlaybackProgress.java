/*
 * Chat action carrying a message id and its playback progress as a float; both fields decide
 * equality and hashing.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class VoicePlaybackProgress extends ChatAction {
	public final long msgId;
	public final float progress;

	public VoicePlaybackProgress(long msgId, float progress) {
		this.msgId = msgId;
		this.progress = progress;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof VoicePlaybackProgress))
			return false;
		VoicePlaybackProgress other = (VoicePlaybackProgress) obj;
		if (msgId != other.msgId)
			return false;
		// Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
		// Float.hashCode.
		return Float.compare(progress, other.progress) == 0;
	}

	@Override
	public final int hashCode() {
		// For example, msgId 2 with progress 0.5 gives 62 + 1056964608 = 1056964670.
		int hash = Long.hashCode(msgId) * 31;
		return Float.hashCode(progress) + hash;
	}

	@Override
	public final String toString() {
		return "VoicePlaybackProgress(msgId=" + msgId + ", progress=" + progress + ")";
	}
}
