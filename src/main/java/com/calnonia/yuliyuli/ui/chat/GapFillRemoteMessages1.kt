/*
 * Wraps the owning view model so that invoking it calls gapFillRemoteMessages with null.
 */
package com.calnonia.yuliyuli.ui.chat

/**
 * 以 null 参数恢复执行 gapFillRemoteMessages。
 */
private class GapFillRemoteMessages1 internal constructor(private val owner: BaseChatViewModel) {
  suspend operator fun invoke() = owner.gapFillRemoteMessages(null)
}
