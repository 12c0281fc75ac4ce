package androidx.compose.material3

import com.calnonia.yuliyuli.ui.chat.ChatState

/** Merged single-argument lambda capturing a boolean; [a] selects the branch. */
class ol(@JvmField val b: Boolean, @JvmField val a: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Each branch casts o unchecked to the type that branch expects, so an argument of another
        // type throws ClassCastException.
        return when (a) {
            3 -> {
                val chatState = o as ChatState
                chatState.copy(chatLocked = b)
            }
            else -> throw IllegalArgumentException("kind $a")
        }
    }
}
