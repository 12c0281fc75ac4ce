/*
 * Runs one small action chosen by an integer kind and returns its result, or Unit for actions that
 * only have side effects. Each branch casts the payload to the type that branch needs, so a
 * payload that does not match its kind throws ClassCastException. The branches include UI state
 * updates, sending a RemoteAction's PendingIntent, building an SQLiteOpenHelper, sizing an image
 * memory cache, and decoding bitmaps and GIFs through BitmapFactory and Movie. Any kind above 28
 * falls to the final else branch. Instances keep no state between calls, so each invoke reads only
 * the payload.
 */
package app.image

import android.app.ActivityManager
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import androidx.compose.animation.core.a1_2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.i0_2
import androidx.compose.foundation.r2_2
import androidx.compose.foundation.text.contextmenu.modifier.i
import androidx.compose.foundation.text.contextmenu.modifier.l_2
import androidx.compose.foundation.text.d2_2
import androidx.compose.foundation.text.g3_2
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.j_2
import androidx.compose.foundation.v1
import androidx.compose.foundation.w1
import androidx.compose.material3.internal.g1_2
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.d1_2
import androidx.lifecycle.w_2
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import app.animation.AnimationCallbacks
import app.cache.CacheBuilder
import app.content.ContextHelper
import app.dimension.TargetSize
import app.exif.ExifReader
import app.holder.RefHolder
import app.menu.MenuContent
import app.menu.MenuSession
import app.options.ActivityOptionsHelper
import app.sizing.SizeCalculator
import app.toggle.ToggleNode
import app.util.Conversions
import coil3.ImageLoader
import coil3.decode.o
import coil3.gif.PixelOpacity
import coil3.size.Precision
import kotlinx.coroutines.CoroutineScope
import okio.buffer
import java.util.concurrent.Callable

/**
 * kind is fixed at construction, so every invoke on the same instance runs the same branch.
 */
class DispatchTask(val payload: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                // The callback is built with kind 0, which routes drawable invalidation and
                // scheduling to the AboutUiState payload.
                DrawableCallback(this.payload as AboutUiState, 0)
            }
            1 -> {
                a1_2.i((this.payload as CoroutineScope).coroutineContext)
            }
            2 -> {
                (this.payload as i0_2).K?.invoke()
                // Returns true whether or not a function was set and invoked.
                true
            }
            3 -> {
                val node = this.payload as r2_2
                val value = node.currentValueOf(w1.a) as v1?
                node.y = value
                // When the read value is null, the second field is cleared as well, so the two
                // fields never disagree.
                node.z = if (value != null) {
                    val config = value as androidx.compose.foundation.f_2
                    androidx.compose.foundation.e_2(config.a, config.b, config.c, config.d)
                } else {
                    null
                }
                Unit
            }
            4 -> {
                // Kinds 4 and 5 return the payload unchanged; the cast only checks its type.
                this.payload as Rect
            }
            5 -> {
                this.payload as AnnotatedString
            }
            6 -> {
                g3_2(this.payload as Orientation, 0.0f)
            }
            7 -> {
                (this.payload as d2_2).d()
            }
            8 -> {
                (this.payload as IntRect).topLeft
            }
            9 -> {
                (this.payload as androidx.compose.foundation.text.contextmenu.provider.f_2).a()
            }
            10 -> {
                (this.payload as MenuSession).close()
                Unit
            }
            11 -> {
                val actionIntent = (this.payload as RemoteAction).actionIntent
                // On API 34 and above, the intent is sent with an options bundle from
                // ActivityOptionsHelper, and a CanceledException is logged and swallowed. Below 34
                // a plain send is used, and a CanceledException is not caught, so it reaches the
                // caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                    }
                } else {
                    actionIntent.send()
                }
                Unit
            }
            12 -> {
                val node: Modifier.Node = this.payload as l_2
                // A detached node yields MenuContent.EMPTY without being read any further.
                if (node.isAttached) i.b(node) else MenuContent.EMPTY
            }
            13 -> {
                val state = this.payload as j_2
                // Offset.Unspecified is returned only when the boolean flag is false and the input
                // type is not Touch; in every other case a position is computed from the state and
                // its IntSize.
                if (!state.d && state.b.s.value as TextFieldSelectionState.InputType != TextFieldSelectionState.InputType.Touch) {
                    Offset.Unspecified
                } else {
                    androidx.compose.foundation.text.input.internal.selection.f_2.a(
                        state.a, state.b, state.c, state.e.value as IntSize
                    )
                }
            }
            14 -> {
                val state = (this.payload as androidx.compose.material.ripple.a_2).w
                // Each call flips the stored boolean, so two calls restore the original value.
                state.value = !(state.value as Boolean)
                Unit
            }
            15 -> {
                (this.payload as androidx.compose.material.ripple.b_2).invalidateDraw()
                Unit
            }
            16 -> {
                // The threshold is inclusive: 1.0 yields 1.0, while 0.99 yields 0.3.
                if ((this.payload as g1_2).invoke() >= 1.0f) 1.0f else 0.3f
            }
            17 -> {
                SnapshotStateObserver.a(this.payload as SnapshotStateObserver)
            }
            18 -> {
                w_2.g(this.payload as d1_2)
            }
            19 -> {
                RoomDatabase.d(this.payload as Runnable)
            }
            20 -> {
                RoomDatabase.b(this.payload as Callable<*>)
            }
            21 -> {
                SharedSQLiteStatement.a(this.payload as SharedSQLiteStatement)
            }
            22 -> {
                PassthroughConnectionPool.c(this.payload as PassthroughConnectionPool)
            }
            23 -> {
                val factory = this.payload as androidx.sqlite.db.framework.f_2
                // A fresh RefHolder is cleared to null before it is handed to the helper, so the
                // helper never starts with a stale reference.
                val refHolder = RefHolder(8)
                refHolder.value = null
                val helper: SQLiteOpenHelper =
                    androidx.sqlite.db.framework.e_2(factory.a, factory.b, refHolder, factory.c)
                // Write-ahead logging is set from the factory before the helper is returned.
                helper.setWriteAheadLoggingEnabled(factory.e)
                helper
            }
            24 -> {
                val node = this.payload as ToggleNode
                // Only the negated value is passed to the callback; the node's checked state is
                // not changed here.
                node.onToggle.invoke(!node.checked)
                Unit
            }
            25 -> {
                // Builds a map with exactly one entry from the pair.
                mapOf(this.payload as Pair<Any?, Any?>)
            }
            26 -> {
                val builder = this.payload as ImageLoader.Builder
                val cacheBuilder = CacheBuilder(22)
                val context = builder.a
                // Low-RAM devices get a smaller share of memory for the cache.
                var percent = 0.2
                // If the ActivityManager lookup throws or returns null (the !! then throws), the
                // catch swallows it and the 0.2 default stays.
                try {
                    val systemService = ContextHelper.getSystemService(context, ActivityManager::class.java)!!
                    if ((systemService as ActivityManager).isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                cacheBuilder.maxSizePercent(percent, context)
                cacheBuilder.build()
            }
            27 -> {
                // Decodes in two passes. A bounds pass and an EXIF read both use peeked streams,
                // then the options are configured and a full decode consumes the source. Any flip
                // or rotation is applied last by drawing into a new bitmap.
                val decoder = this.payload as coil3.decode.d_2
                val options = BitmapFactory.Options()
                val requestOptions = decoder.b
                val source = (decoder.d as o).source()
                // After each pass that reads through this wrapper, its stored exception is checked
                // and rethrown, so a read failure surfaces as that exception rather than as a
                // decode result.
                val exceptionSource = coil3.decode.b_2(source)
                val bufferedSource = exceptionSource.buffer()
                // First pass only reads the bounds and MIME type.
                options.inJustDecodeBounds = true
                // peek() reads ahead without consuming, so the later full decode still starts at
                // the first byte.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                val boundsException = exceptionSource.a
                if (boundsException != null) {
                    throw boundsException
                }
                // Cleared so that the second decodeStream call returns pixels instead of only
                // bounds.
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // Orientation is read only for JPEG, WebP, HEIC and HEIF; any other type gets the
                // default value from j_2.c.
                val exifData = if (outMimeType != null && (outMimeType == "image/jpeg" ||
                        outMimeType == "image/webp" || outMimeType == "image/heic" ||
                        outMimeType == "image/heif")) {
                    val stream = bufferedSource.peek().inputStream()
                    val exif = ExifReader(coil3.decode.k_2(stream))
                    val orientation = exif.orientation()
                    // Orientations 2, 4, 5 and 7 are mirrored. Combined with the rotation below, 2
                    // gives a flip with 0°, 4 a flip with 180°, 5 a flip with 270°, and 7 a flip
                    // with 90°.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    // Maps the EXIF orientation to a clockwise rotation in degrees.
                    val degrees = when (exif.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    coil3.decode.j_2(flipped, degrees)
                } else {
                    coil3.decode.j_2.c
                }
                val rotation = exifData.b
                val isFlipped = exifData.a
                val exifException = exceptionSource.a
                if (exifException != null) {
                    throw exifException
                }
                options.inMutable = false
                val space = coil3.request.i.c(requestOptions)
                val context = requestOptions.a
                if (space != null) {
                    // A color space is applied only when the request sets one.
                    options.inPreferredColorSpace = coil3.m_2.f(requestOptions, coil3.request.i.c) as ColorSpace
                }
                options.inPremultiplied = coil3.m_2.f(requestOptions, coil3.request.i.d) as Boolean
                var config = coil3.m_2.f(requestOptions, coil3.request.i.b) as Bitmap.Config?
                if ((isFlipped || rotation > 0) && (config == null || coil3.util.h.g(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // A JPEG has no alpha channel, so when this option is on, an ARGB_8888 request can
                // drop to RGB_565 without losing transparency.
                if (coil3.m_2.f(requestOptions, coil3.request.i.g) as Boolean &&
                    config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                val f16Config = Bitmap.Config.RGBA_F16
                // A source that reports RGBA_F16 keeps F16 unless HARDWARE was requested.
                options.inPreferredConfig =
                    if (outConfig == f16Config && config != Bitmap.Config.HARDWARE) f16Config else config
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // For 90° and 270° the sides are swapped, so sizing matches the displayed
                    // orientation: a 4000x3000 source rotated 90° is sized as 3000x4000.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val scale = requestOptions.c
                    val dstSize = SizeCalculator.computeDstSize(
                        srcWidth, srcHeight, requestOptions.b, scale,
                        coil3.m_2.f(requestOptions, coil3.request.h.b) as TargetSize
                    )
                    // The packed result holds the width in the high 32 bits and the height in the
                    // low 32 bits.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller sample, so neither sampled side drops below its
                    // target. Ordinal 1 takes the larger one, which can leave one side below its
                    // target before the scaling step.
                    var sampleSize = when (scale.ordinal) {
                        0 -> minOf(widthInSampleSize, heightInSampleSize)
                        1 -> maxOf(widthInSampleSize, heightInSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // Worked example with a 4000x3000 source, a 1000x1000 target and ordinal 0.
                    // The sample is min(4, 2) = 2, giving a 2000x1500 decode. The scales are 0.5
                    // and 0.667, and the larger, 0.667, is used, so the output is about 1333x1000.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> maxOf(widthScale, heightScale)
                        1 -> minOf(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With INEXACT precision, upscaling is capped at 1.0, so small images are
                    // never enlarged.
                    if (requestOptions.d == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val isExact = scaleFactor == 1.0
                    options.inScaled = !isExact
                    if (!isExact) {
                        // The decoder scales by inTargetDensity / inDensity.
                        if (scaleFactor > 1.0) {
                            // Using Int.MAX_VALUE as one side of the ratio keeps the most
                            // precision: a factor of 2.0 gives inDensity of about MAX/2, and a
                            // factor of 0.5 gives inTargetDensity of about MAX/2.
                            options.inDensity = Conversions.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = Conversions.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    // When the bounds pass reports no usable size, the image is decoded at full
                    // size with no scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // use closes the buffered source after this full decode, which consumes the
                // stream.
                var bitmap: Bitmap? = bufferedSource.use {
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }
                val decodeException = exceptionSource.a
                if (decodeException != null) {
                    throw decodeException
                }
                // A null bitmap with no stored read exception is reported as an
                // IllegalStateException.
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // The display density is assigned, replacing the artificial densities used for
                // scaling.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotation > 0) {
                    // The bitmap is flipped, then rotated about its center, then shifted so its
                    // bounds start at the origin. For 400x300 rotated 90°, the mapped rect is (50,
                    // -50, 350, 350), the shift is (-50, 50), and the output is 300x400.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    val outBitmap = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(outBitmap).drawBitmap(bitmap, matrix, coil3.decode.m_2.a)
                    // The decoded source is recycled once it has been drawn, and only outBitmap is
                    // kept.
                    bitmap.recycle()
                    bitmap = outBitmap
                }
                val resources = context.resources
                val image = coil3.m_2.c(BitmapDrawable(resources, bitmap))
                // The result is flagged as sampled when it was downsampled or density-scaled.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                coil3.decode.g_2(image, isSampled)
            }
            28 -> {
                val gifDecoder = this.payload as coil3.gif.e_2
                val requestOptions = gifDecoder.c
                // The image source is closed by use as soon as Movie has read it.
                val imageSource = Conversions.toImageSource(gifDecoder.b, true)
                val movie: Movie? = imageSource.use {
                    Movie.decodeStream(it.source().inputStream())
                }
                // A null movie, or one with a non-positive width or height, fails with "Failed to
                // decode GIF."
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }
                // RGB_565 is chosen only for an opaque movie with the option on. Otherwise
                // ARGB_8888 is used when the helper check accepts the requested config, and the
                // requested config is used in all other cases.
                val config = if (movie.isOpaque && coil3.m_2.f(requestOptions, coil3.request.i.g) as Boolean) {
                    Bitmap.Config.RGB_565
                } else if (coil3.util.h.g(coil3.request.i.b(requestOptions))) {
                    Bitmap.Config.ARGB_8888
                } else {
                    coil3.m_2.f(requestOptions, coil3.request.i.b) as Bitmap.Config
                }
                val drawable = coil3.gif.g_2(movie, config, requestOptions.c)
                val repeatCountKey = coil3.gif.f_2.a
                // A value of -2 leaves the drawable's repeat count untouched; -1 and above are
                // stored, and anything below -1 throws.
                if ((coil3.m_2.f(requestOptions, repeatCountKey) as Number).toInt() != -2) {
                    val repeatCount = (coil3.m_2.f(requestOptions, repeatCountKey) as Number).toInt()
                    if (repeatCount < -1) {
                        throw IllegalArgumentException("Invalid repeatCount: $repeatCount")
                    }
                    drawable.D = repeatCount
                }
                val onStart = coil3.m_2.f(requestOptions, coil3.gif.f_2.c) as (() -> Unit)?
                val onEnd = coil3.m_2.f(requestOptions, coil3.gif.f_2.d) as (() -> Unit)?
                if (onStart != null || onEnd != null) {
                    drawable.e.add(AnimationCallbacks(onStart, onEnd))
                }
                // No transformation type is available here, so any set value fails the cast.
                if (coil3.m_2.f(requestOptions, coil3.gif.f_2.b) != null) {
                    throw ClassCastException()
                }
                // The fields are reset before invalidateSelf so the first redraw uses them; GIF
                // results are never flagged as sampled.
                drawable.E = null
                drawable.F = PixelOpacity.UNCHANGED
                drawable.G = false
                drawable.invalidateSelf()
                coil3.decode.g_2(coil3.m_2.c(drawable), false)
            }
            else -> {
                (this.payload as coil3.p_2).a_3.d.value as coil3.disk.a_2
            }
        }
    }
}
