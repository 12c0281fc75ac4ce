/*
 * Returns the shared ArticleSerializer.INSTANCE on every call rather than building a new
 * serializer each time.
 */
package app.model.serializers;

import com.calnonia.yuliyuli.pubsub.model.bean.content.ArticleSerializer;

import kotlinx.serialization.KSerializer;

public final class ContentSerializers {
    public final KSerializer serializer() {
        return ArticleSerializer.INSTANCE;
    }
}
