/*
 * Holds independent helpers for Compose modifiers and groups, Ktor request builders, string
 * assembly, logging, map building, argument checks and resource release. No method keeps state
 * between calls. Each one works only on its arguments, and the methods that take a StringBuilder
 * write into the builder the caller passes. The methods named after exceptions build and return
 * the exception and leave the throw to the caller. checkArity and checkAll throw on bad input
 * themselves.
 */
package com.calnonia.yuliyuli.ui.city.planet

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.Log

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp



import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.Url
import io.ktor.http.takeFrom

import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.FunctionBase

import androidx.media3.common.Format

import okio.Path

import androidx.core.util.Consumer


import androidx.core.util.Preconditions

import XMC.Base.Interface.ComposeHelpers

/**
 * 功能描述：通用的辅助方法。
 */
object PlanetUtils {
    @JvmStatic
    fun putTwo(map: HashMap<Any?, Any?>, key1: String?, value1: Int?, value2: Int, key2: String?) {
        // Writes key1 first, so when both keys are equal the value2 write wins; null keys and
        // values are kept, as HashMap allows them.
        map[key1] = value1
        map[key2] = value2
    }

    @JvmStatic
    fun sendToSink(payload: Format.Builder, sink: Consumer<Format>) {
        sink.accept(payload.build())
    }

    /** 结束当前替换组并开启新组，返回 [key] 是否变化。 */
    @JvmStatic
    fun isChangedInReplaceGroup(key: Function1<*, *>?, composer: Composer, groupKey: Int): Boolean {
        // Ending the open replace group before starting one with groupKey makes the new group a
        // sibling; changed then compares key with the value recorded in that group's slot.
        composer.endReplaceGroup()
        composer.startReplaceGroup(groupKey)
        return composer.changed(key)
    }

    @JvmStatic
    fun logWithInt(value: Int, prefix: String, tag: String) {
        Log.i(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun lerp(value: Float, origin: Float, scale: Float, offset: Float): Float {
        // Shifts value by origin, scales it, then shifts by offset: value 3, origin 1, scale 2 and
        // offset 5 give (3 - 1) * 2 + 5 = 9.
        return (value - origin) * scale + offset
    }

    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun weightModifier(value: Float, flag: Boolean, companion: Modifier.Companion): Modifier {
        // The suppression lets this reach the internal LayoutWeightElement; value is the weight
        // and flag is the fill flag, as Modifier.weight passes them.
        return companion.then(androidx.compose.foundation.layout.LayoutWeightElement(value, flag))
    }

    @JvmStatic
    fun clipWithShape(modifier: Modifier, size: Float): Modifier {
        // size is read as a dp corner radius, so 8f clips to corners of 8.dp.
        return modifier.clip(RoundedCornerShape(Dp(size)))
    }

    @JvmStatic
    fun buildRequest(block: (HttpRequestBuilder) -> Unit): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        block(builder)
        return builder
    }

    @JvmStatic
    fun buildRequestWithUrl(urlString: String, block: (HttpRequestBuilder) -> Unit): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The URL is set before block runs, so block can still change or override it.
        builder.url(urlString)
        block(builder)
        return builder
    }

    @JvmStatic
    fun nextClassCastException(iterator: Iterator<*>): ClassCastException {
        // Advances the iterator once: the !! throws NullPointerException on a null element, and
        // next throws NoSuchElementException if nothing is left, before any exception is returned.
        iterator.next()!!
        return ClassCastException()
    }

    @JvmStatic
    fun fromEnd(offset: Int, list: ArrayList<*>): Any? {
        // Counts back from the end: size 5 and offset 2 read index 3, offset 1 reads the last
        // item, and offset 0 or an offset above size throws IndexOutOfBoundsException.
        return list[list.size - offset]
    }

    @JvmStatic
    fun concatWithChar(suffix: Char, prefix: String, middle: String?): String {
        // StringBuilder appends a null middle as the text null.
        return StringBuilder(prefix).append(middle).append(suffix).toString()
    }

    @JvmStatic
    fun concatTwoInts(first: Int, second: Int, prefix: String, separator: String?): String {
        return StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }

    @JvmStatic
    fun concatInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun appendLongAndString(value: Long, suffix: String?, builder: StringBuilder): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun concat(first: String?, second: String?): String {
        // Kotlin's nullable plus turns a null on either side into the text null.
        return first + second
    }

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun concatPath(path: Path?, prefix: String): String {
        return StringBuilder(prefix).append(path).toString()
    }

    @JvmStatic
    fun startBuilder(first: String?, second: String?): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    @JvmStatic
    fun checkArity(function: FunctionBase<*>, expected: Int): UnsupportedOperationException {
        // Fails fast when the arity differs, with a message ending in the actual arity; on a match
        // it returns the exception for the caller to throw.
        if (function.arity != expected) {
            throw IllegalStateException(
                ComposeHelpers.buildStringWithInt(expected, "Wrong function arity, expected: ", ", actual: ")
                    .append(function.arity).toString()
            )
        }
        return UnsupportedOperationException()
    }

    @JvmStatic
    fun classMapOf(type: Class<*>, binding: Any?): HashMap<Any?, Any?> {
        val map = HashMap<Any?, Any?>()
        map[type] = binding
        return map
    }

    @JvmStatic
    fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
        // Copying first means later writes to map don't show in the result, and the wrapper
        // rejects writes to the result.
        return Collections.unmodifiableMap(HashMap(map))
    }

    @JvmStatic
    fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        // Checked in order, so the first negative argument throws IllegalArgumentException and the
        // later ones are not checked.
        Preconditions.checkArgumentNonnegative(first)
        Preconditions.checkArgumentNonnegative(second)
        Preconditions.checkArgumentNonnegative(third)
        Preconditions.checkArgumentNonnegative(fourth)
        Preconditions.checkArgumentNonnegative(fifth)
    }

    @JvmStatic
    fun appendArgs(first: Int, second: Int, prefix: String?, separator: String?, builder: StringBuilder) {
        builder.append(prefix)
        builder.append(first)
        builder.append(separator)
        builder.append(second)
    }

    @JvmStatic
    fun logDebugWithInt(value: Int, prefix: String, tag: String?) {
        Log.d(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun takeUrlAndApply(
        builder: HttpRequestBuilder,
        url: Url,
        block: (HttpRequestBuilder) -> Unit,
        target: HttpRequestBuilder,
    ) {
        // The URL goes into builder while block runs on target, and these may be different
        // builders.
        builder.url.takeFrom(url)
        block(target)
    }

    /** 按资源类型关闭或释放资源；线程池会等待终止，期间被中断时立即关闭并恢复中断标记。 */
    @JvmStatic
    fun closeAny(closeable: AutoCloseable) {
        if (closeable is AutoCloseable) {
            closeable.close()
            return
        }
        if (closeable is ExecutorService) {
            val service = closeable as ExecutorService
            // The common pool is skipped, as calls to shut it down have no effect.
            if (service !== ForkJoinPool.commonPool()) {
                var terminated = service.isTerminated
                if (!terminated) {
                    service.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // Waits in one-day steps until the service terminates; the first
                            // interrupt switches to shutdownNow, and later ones only keep the loop
                            // waiting.
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                service.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            return
        }
        if (closeable is TypedArray) {
            closeable.recycle()
            return
        }
        if (closeable is MediaMetadataRetriever) {
            closeable.release()
            return
        }
        if (closeable !is MediaDrm) {
            // Any other type that reaches here and isn't MediaDrm is rejected with
            // IllegalArgumentException.
            throw IllegalArgumentException()
        }
        closeable.release()
    }

    @JvmStatic
    fun logConcat(prefix: String, suffix: String?, tag: String) {
        Log.i(tag, StringBuilder(prefix).append(suffix).toString())
    }

    @JvmStatic
    fun appendLongField(builder: StringBuilder, prefix: String?, value: Long, suffix: String?) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    @JvmStatic
    fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }
}
