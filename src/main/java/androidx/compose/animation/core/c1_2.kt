/*
 * In mode 0 it returns true when d's value differs from b(), g is not Long.MIN_VALUE, or h holds
 * true; any other mode returns a().
 */
package androidx.compose.animation.core

class c1_2(transition: Transition<*>, mode: Int) : ch.Function0 {

    @JvmField val a: Int = mode
    @JvmField val b: Transition<*> = transition

    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val transition = b
                return transition.d.value != transition.b() || transition.g.longValue != Long.MIN_VALUE ||
                    transition.h.value as Boolean
            }
            else -> return b.a()
        }
    }
}
