/*
 * A no-argument click callback that forwards a moment's character id to a Function1 handler. Both
 * constructors fill the same fields, taking the moment and handler in swapped order. The variant
 * decides whether the id is checked and converted before the handler runs.
 */
package com.calnonia.yuliyuli.ui.roledetail;

public final class RoleDetailValueCallback implements kotlin.jvm.functions.Function0 {
    // Variants 0 and 2 pass the id as a string when positive, 1 and others pass it boxed.
    public final int variant;
    public final kotlin.jvm.functions.Function1 onCommentClick;
    public final MomentItem moment;

    /**
     * The handler is accepted either first or second, so both call orders produce the same
     * callback.
     */
    public RoleDetailValueCallback(kotlin.jvm.functions.Function1 valueCallback2, MomentItem momentItem, int variant) {
        this.variant = variant;
        this.onCommentClick = valueCallback2;
        this.moment = momentItem;
    }

    public RoleDetailValueCallback(MomentItem momentItem, kotlin.jvm.functions.Function1 valueCallback2, int variant) {
        this.variant = variant;
        this.moment = momentItem;
        this.onCommentClick = valueCallback2;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 2 share one body, and variant 1 and every other value share another.
        // Adding a variant outside 0 and 2 gives the boxed behaviour unless a new case is added.
        switch (this.variant) {
            case 0:
                {
                    long characterId = this.moment.characterId;
                    // The check keeps ids of zero or below away from the handler. For example, 42
                    // is sent as "42", while 0 or -5 skip the call but still return Unit.
                    if (characterId > 0L) {
                        String id = String.valueOf(characterId);
                        this.onCommentClick.invoke(id);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    // Autoboxing wraps the long, and the handler receives the Long with no sign
                    // check, so 0 and negative ids are passed through as well.
                    Long characterId = this.moment.characterId;
                    this.onCommentClick.invoke(characterId);
                    break;
                }
            case 2:
                {
                    long characterId = this.moment.characterId;
                    if (characterId > 0L) {
                        String id = String.valueOf(characterId);
                        this.onCommentClick.invoke(id);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Long characterId = this.moment.characterId;
                    this.onCommentClick.invoke(characterId);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
