/*
 * Hands out the one shared ArticleLinkSerializer instance whenever serializer() is called, with
 * nothing created per call.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content;

import ph.b_2;

public final class ContentSerializerCompanion {

	public ContentSerializerCompanion() {
	}

	public final b_2 serializer() {
		return ArticleLinkSerializer.INSTANCE;
	}
}
