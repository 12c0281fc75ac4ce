/*
 * Collects a flow of Boolean values and turns each emission into a fixed event passed to the
 * onEvent callback, with mode choosing which event it sends and whether the value gates it.
 */
package com.calnonia.yuliyuli.ui.interactive;

import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumEvent;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageEvent;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BooleanTriggerCollector implements FlowCollector {
    public final int mode;
    public final kotlin.jvm.functions.Function1 onEvent;

    public BooleanTriggerCollector(kotlin.jvm.functions.Function1 onEvent, int mode) {
        this.mode = mode;
        this.onEvent = onEvent;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                ((Boolean) value).booleanValue();
                onEvent.invoke(InteractiveClickEvent.instance);
                break;
            case 1:
                if (((Boolean) value).booleanValue()) {
                    onEvent.invoke(RoleAlbumEvent.instance);
                }
                break;
            default:
                if (((Boolean) value).booleanValue()) {
                    onEvent.invoke(SysMessageEvent.instance);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
