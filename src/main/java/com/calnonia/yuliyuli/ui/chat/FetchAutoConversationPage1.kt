/*
 * Holds a resume result and a flag word; invokeSuspend stores the result and sets the top bit of
 * flags.
 */
package com.calnonia.yuliyuli.ui.chat

class FetchAutoConversationPage1 {
  var result: Any? = null
  var flags: Int = 0

  fun invokeSuspend(`$result`: Any?): Any? {
    this.result = `$result`
    this.flags = this.flags or Integer.MIN_VALUE
    // 恢复时没有可执行的实现，总是抛出 NullPointerException
    throw NullPointerException()
  }
}
