package com.calnonia.yuliyuli.ui.session.group;

import java.util.Map;

import callback.Function0;

/**
 * Click handler that looks up key in indexByKey when invoked and moves listState to that row.
 */
public final class ScrollToMemberLambda implements Function0 {
    public final Map indexByKey;
    public final String key;
    public final kotlinx.coroutines.b0_2 scope;
    public final androidx.compose.foundation.lazy.r0 listState;

    public ScrollToMemberLambda(Map indexByKey, String key, kotlinx.coroutines.b0_2 scope, androidx.compose.foundation.lazy.r0 listState) {
        this.indexByKey = indexByKey;
        this.key = key;
        this.scope = scope;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        // Scrolls the list to the key's position when it is known
        Integer num = (Integer) this.indexByKey.get(this.key);
        // A key with no entry does nothing, so unknown ids are ignored.
        if (num != null) {
            // The index is read now, so later edits to the map do not change this request.
            int intValue = num.intValue();
            kotlinx.coroutines.c0_2.D(this.scope, null, null, new SelectGroupFriendsScreenKt$SelectGroupFriendsScreen$1$2$1$1$1$1(this.listState, intValue, null), 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
