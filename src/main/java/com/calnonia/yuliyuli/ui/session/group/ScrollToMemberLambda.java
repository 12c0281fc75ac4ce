/*
 * Callback that looks up key's list position in indexByKey and, if found, launches the
 * SelectGroupFriendsScreen coroutine block on scope with listState and that position.
 */
package com.calnonia.yuliyuli.ui.session.group;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ScrollToMemberLambda implements Function0 {
    public final Map indexByKey;
    public final String key;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.foundation.lazy.LazyListState listState;

    public ScrollToMemberLambda(Map indexByKey, String key, kotlinx.coroutines.CoroutineScope scope, androidx.compose.foundation.lazy.LazyListState listState) {
        this.indexByKey = indexByKey;
        this.key = key;
        this.scope = scope;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        // Scrolls the list to the key's position when it is known
        Integer num = (Integer) this.indexByKey.get(this.key);
        // A missing key makes the call a no-op; values in indexByKey must be Integer, or the cast
        // throws.
        if (num != null) {
            int intValue = num.intValue();
            // launch returns at once with default start, so invoke finishes before the block runs,
            // and a cancelled scope means the block never runs.
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectGroupFriendsScreenKt$SelectGroupFriendsScreen$1$2$1$1$1$1(this.listState, intValue, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
