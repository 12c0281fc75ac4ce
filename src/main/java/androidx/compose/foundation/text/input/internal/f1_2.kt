/*
 * Dispatches on a and casts c to the type that branch needs: 0 calls h(b) on an i1_2 and returns
 * true, 1 returns d.getLineForOffset(b) of a u_2, 2 updates a pm, and any other a hands c as a
 * Ref.IntRef, together with b, to LoremIpsum.a.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.selection.u_2
import androidx.compose.material3.pm
import kotlin.jvm.internal.Ref

class f1_2(@JvmField val c: Any?, @JvmField val b: Int, @JvmField val a: Int) :
    Function0<Any?> {
    /**
     * Fixes a at 2, so objects built this way always take the pm branch.
     */
    constructor(b: Int, c: pm) : this(c, b, 2)

    override fun invoke(): Any? = when (a) {
        0 -> {
            (c as i1_2).h(b)
            true
        }
        1 -> (c as u_2).d.getLineForOffset(b)
        2 -> {
            val state = c as pm
            // only pass the value on when it differs from the current one
            if (b != state.b()) {
                state.a(b)
            }
            Unit
        }
        else -> androidx.compose.ui.tooling.preview.datasource.LoremIpsum.a(
            c as Ref.IntRef,
            b
        )
    }
}
