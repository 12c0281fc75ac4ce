/*
 * State reducer: given a ChatState, it returns a copy built with values from one
 * StarDreamCurrentVo. Modes 0 and 1 pass true for the same boolean argument and supply a session
 * id and a chat name; mode 0 also supplies the background image. Any other mode passes false there
 * and supplies only the background image. The trailing int masks tell ChatState.copy$default which
 * arguments replace fields and which keep the values from s.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.data.bean.StarDreamCurrentVo;

import java.util.List;

public final class StarDreamStateUpdater implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final StarDreamCurrentVo vo;

    public StarDreamStateUpdater(StarDreamCurrentVo starDreamCurrentVo, int mode) {
        this.mode = mode;
        this.vo = starDreamCurrentVo;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatState s = (ChatState) obj;
        switch (this.mode) {
            case 0: {
                StarDreamCurrentVo vo = this.vo;
                // vo is dereferenced without a check, so mode 0 needs a non-null vo. firstOrNull
                // gives a null name when the character name list is empty.
                return ChatState.copy$default(s, null, false, false, false, null, null, null, null, 0.0, 0, null, null, false,
                        false, false, 0L, null, null, null, null, null, 0L, false, false, true, vo.getSessionId(),
                        (String) kotlin.collections.CollectionsKt.firstOrNull(vo.getCharacterNames()), vo.getBackgroundImageUrl(), null,
                        null, null, null, false, false, 0, 0, null, 0, null, null, null, null, null, false,
                        -2013265921, 65535);
            }
            case 1: {
                StarDreamCurrentVo vo = this.vo;
                // Mode 1 tolerates a null vo: the session id argument then becomes null.
                String sessionId = vo != null ? vo.getSessionId() : null;
                List<String> names;
                String chatName;
                // Fall back to the current chat name when no character name is available
                if (vo == null || (names = vo.getCharacterNames()) == null
                        || (chatName = (String) kotlin.collections.CollectionsKt.firstOrNull(names)) == null) {
                    // Example: names ["A", "B"] yield "A". A null vo, a null list, an empty list
                    // or a null first entry keep the current s.chatName.
                    chatName = s.chatName;
                }
                return ChatState.copy$default(s, null, false, false, false, null, null, null, null, 0.0, 0, null, null, false,
                        false, false, 0L, null, null, null, null, null, 0L, false, false, true, sessionId, chatName, null, null,
                        null, null, null, false, false, 0, 0, null, 0, null, null, null, null, null, false,
                        -939524097, 65535);
            }
            default:
                // Like mode 0, this path reads vo without a null check.
                return ChatState.copy$default(s, null, false, false, false, null, null, null, null, 0.0, 0, null, null, false, false,
                        false, 0L, null, null, null, null, null, 0L, false, false, false, null, null,
                        this.vo.getBackgroundImageUrl(), null, null, null, null, false, false, 0, 0, null, 0, null, null,
                        null, null, null, false, -1073741825, 65535);
        }
    }
}
