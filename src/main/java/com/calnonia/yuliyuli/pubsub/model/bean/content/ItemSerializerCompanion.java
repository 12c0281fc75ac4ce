/*
 * Returns the shared StarDreamInviteParticipantSerializer singleton from serializer(); nothing is
 * allocated per call.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content;

import ph.b_2;

public final class ItemSerializerCompanion {

	public ItemSerializerCompanion() {
	}

	public final b_2 serializer() {
		return StarDreamInviteParticipantSerializer.INSTANCE;
	}
}
