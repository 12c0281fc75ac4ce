/*
 * Hands every login ViewModel effect to a new EffectHandler, and collectLatest cancels unfinished
 * handling when a newer effect arrives.
 */
package com.calnonia.yuliyuli.ui.login

import kotlinx.coroutines.flow.collectLatest

/** 收集 ViewModel 的 UI Effect */
internal class

CollectEffectCollector(private val activity: LoginActivity) {

    suspend fun collect() {
        activity.loginViewModel.effects.collectLatest { effect -> EffectHandler(activity).handle(effect) }
    }

}
