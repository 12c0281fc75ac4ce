/*
 * Returns the shared StarDreamMemoryParticipantSerializer singleton from serializer(), so every
 * caller gets the same instance.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content;

import ph.b_2;

public final class GroupSerializerCompanion {

	public GroupSerializerCompanion() {
	}

	public final b_2 serializer() {
		return StarDreamMemoryParticipantSerializer.INSTANCE;
	}
}
