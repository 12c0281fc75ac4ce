/*
 * Reacts to values from a flow by asking MemberReminderManager to check for and show a reminder.
 * The mode set at construction picks the behaviour. Mode 0 expects AppForegroundStatusChanged
 * values and checks only when the app comes to the foreground. Any other mode checks on every
 * value without reading it. emit follows the Kotlin suspend convention and returns
 * COROUTINE_SUSPENDED when the check suspends, otherwise Unit.
 */
package com.calnonia.yuliyuli.member.manager;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calnonia.yuliyuli.core.util.event.AppForegroundStatusChanged;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * 从前台恢复或登录完成时触发重弹检查。
 */
public final class MemberReminderCollector implements FlowCollector {

    // 0: 前台事件，其他: 登录状态变化
    public final int mode;

    public final MemberReminderManager manager;

    public MemberReminderCollector(MemberReminderManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    // Mode 0 must only collect a flow of AppForegroundStatusChanged, or this cast
                    // throws ClassCastException.
                    AppForegroundStatusChanged event = (AppForegroundStatusChanged) value;
                    Log.d("MemberReminder", "foreground event: isForeground=" + event.isForeground);
                    Object result;
                    if (event.isForeground) {
                        result = manager.checkAndShowReminder(continuation);
                        // The suspension marker has to be passed up unchanged so the coroutine
                        // resumes later; replacing it with Unit would end emit before the check
                        // finishes.
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    }
                    result = Unit.INSTANCE;
                    return result;
                }
            default:
                {
                    // This branch never inspects the value, so any emission triggers a check.
                    Log.d("MemberReminder", "login state changed to true, trigger check");
                    Object result = manager.checkAndShowReminder(continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
