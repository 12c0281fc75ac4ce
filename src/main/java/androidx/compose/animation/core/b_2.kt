/*
 * b_2 keeps an animated value in the state object c and turns values into vectors and back through
 * converter a. f and companion c each pass a coroutine block to o0.a together with field f and
 * return its result. Companion a clamps each vector component between j and k, but only when those
 * bounds differ from the defaults h and i_2. Companion c fills omitted arguments from the bits of
 * defaultsMask and builds an animation from the current value to the target. It then runs the
 * animation from start time c.d. Companion b resets c and clears the flag d that e() reports.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class b_2(initialValue: Any?, @JvmField val a: z1_2, extraValue: Any?) {

    @JvmField val b: Any? = extraValue
    /**
     * The value that d() returns is read from c.b, and init reads c.c as the velocity vector.
     */
    @JvmField val c: i = i(a, initialValue, null, 60)
    @JvmField val d: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val e: MutableState<Any?> = mutableStateOf(initialValue)
    @JvmField val f: o0 = o0()
    @JvmField val g: s0 = s0(extraValue)
    @JvmField val h: n_2
    @JvmField val i_2: n_2
    @JvmField val j: n_2
    @JvmField val k: n_2

    init {
        val velocity: n_2 = c.c
        val oneDimensional = velocity is j_2
        // Bound vectors are picked to match the dimension of the velocity vector
        h = if (oneDimensional) c_2.e else if (velocity is k_2) c_2.f else if (velocity is l_2) c_2.g else c_2.h
        // h becomes the lower bound j and i_2 the upper bound k; a velocity vector of any other
        // type falls to c_2.h and c_2.d.
        i_2 = if (oneDimensional) c_2.a else if (velocity is k_2) c_2.b else if (velocity is l_2) c_2.c else c_2.d
        j = h
        k = i_2
    }

    /**
     * Bit 4 of defaultsMask discards extraValue, so a mask of 4 always stores null in b and in g.
     */
    constructor(initialValue: Any?, converter: z1_2, extraValue: Any?, defaultsMask: Int) :
        this(initialValue, converter, if ((defaultsMask and 4) != 0) null else extraValue)

    fun d(): Any? {
        return c.b.value
    }

    fun e(): Boolean {
        return d.value
    }

    fun f(o: Any?, continuation: kotlin.coroutines.b_2): Any? {
        val block = `Animatable$snapTo$2`(this, o, null)
        val result = o0.a(f, block, continuation)
        // COROUTINE_SUSPENDED is passed through so the caller suspends, and any other result is
        // reported as Unit.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    companion object {

        @JvmStatic
        fun a(animatable: b_2, value: Any?): Any? {
            val converter = animatable.a
            val upper = animatable.k
            val lower = animatable.j
            if (lower != animatable.h || upper != animatable.i_2) {
                val vector = converter.a().invoke(value) as n_2
                val size = vector.b()
                var clamped = false
                for (index in 0 until size) {
                    // Only components outside the range are rewritten in place, through
                    // RangeUtils.clamp, and each one sets the clamped flag.
                    if (vector.a(index) < lower.a(index) || vector.a(index) > upper.a(index)) {
                        vector.e(app.util2.RangeUtils.clamp(vector.a(index), lower.a(index), upper.a(index)), index)
                        clamped = true
                    }
                }
                // The vector goes back through the converter only if a component changed;
                // otherwise the original value object is returned.
                if (clamped) {
                    return converter.b().invoke(vector)
                }
            }
            return value
        }

        @JvmStatic
        fun b(animatable: b_2) {
            val state = animatable.c
            state.c.d()
            // Companion c reads c.d as the start time of the next animation.
            state.d = Long.MIN_VALUE
            animatable.d.value = false
        }

        @JvmStatic
        fun c(
            animatable: b_2,
            target: Any?,
            spec: h?,
            initialVelocity: Any?,
            onFrame: ch.ValueCallback2?,
            continuation: kotlin.coroutines.b_2,
            defaultsMask: Int
        ): Any? {
            // Bit 2 selects the stored spec g, bit 4 takes the velocity from c.c and bit 8 drops
            // onFrame. For example, a mask of 6 uses g and the current velocity but keeps the
            // callback.
            val animationSpec: h? = if ((defaultsMask and 2) != 0) animatable.g else spec
            var velocity = initialVelocity
            if ((defaultsMask and 4) != 0) {
                velocity = animatable.a.b().invoke(animatable.c.c)
            }
            val frameCallback = if ((defaultsMask and 8) != 0) null else onFrame
            val current = animatable.d()
            val converter = animatable.a
            // The velocity is converted back into vector form because the animation takes it that
            // way.
            val animation = b1_2(animationSpec, converter, current, target, converter.a().invoke(velocity) as n_2)
            val startTime = animatable.c.d
            return o0.a(
                animatable.f,
                `Animatable$runAnimation$2`(animatable, velocity, animation, startTime, frameCallback, null),
                continuation
            )
        }
    }
}
