/*
 * Dispatches an integer kind to one fixed operation, casting target and payload to the types that
 * kind expects and returning the result as Any?. Kinds 12 to 15 hand a Canvas to a skew layout's
 * drawSuper, kinds 17 to 22 and 24 forward to library calls, and kinds 23 and 25 build
 * serialization data in place. Every other number, including 16 and anything below 12, falls into
 * the executor branch. A kind paired with the wrong target or payload type fails with
 * ClassCastException at the cast, before any work is done.
 */
package com.calnonia.yuliyuli.ui.profile.edit

import android.content.Context
import android.graphics.Canvas
import com.calnonia.yuliyuli.ui.widgets.view.SkewConstraintLayout
import com.calnonia.yuliyuli.ui.widgets.view.SkewFrameLayout
import com.calnonia.yuliyuli.ui.widgets.view.SkewLinearLayout
import com.calnonia.yuliyuli.ui.widgets.view.SkewRelativeLayout
import androidx.datastore.DataStoreSingletonDelegate
import io.ktor.client.engine.cio.CIOEngine
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException

// Out of the build: kinds 17 to 25 and the executor branch (every other kind) of ProfileEditCallback —
// androidx.datastore, ktor (CIO/OkHttp engines, Url, websocket extensions), kotlin Regex, kotlinx.serialization
// and androidx.credentials lambdas that R8 had merged into the app callbacks. The libraries carry their own.
// Kinds 12 to 15: compiler-synthesised super.draw accessors of the skew layouts, whose own draw lambdas are built.
internal fun profileEditCallbackLibraryKinds(kind: Int, target: Any, payload: Any?): Any? =
        when (kind) {
            // Kinds 12 to 15 pass the canvas to each layout's own drawSuper.
            12 -> SkewConstraintLayout.drawSuper(target as SkewConstraintLayout, payload as Canvas)
            13 -> SkewFrameLayout.drawSuper(target as SkewFrameLayout, payload as Canvas)
            14 -> SkewLinearLayout.drawSuper(target as SkewLinearLayout, payload as Canvas)
            15 -> SkewRelativeLayout.drawSuper(target as SkewRelativeLayout, payload as Canvas)
            // Kinds 17 to 22 only cast and forward, and their return value goes straight back to
            // the caller.
            17 -> DataStoreSingletonDelegate.a(target as DataStoreSingletonDelegate, payload as Context)
            18 -> CIOEngine.f(target as CIOEngine, payload as String)
            19 -> OkHttpEngineKt.a(target as CoroutineContext, payload as OutgoingContent)
            20 -> Url.g(target as List<*>, payload as Url)
            21 -> WebSocketExtensionsConfig.b(target as WebSocketExtensionFactory<*, *>, payload as (Any?) -> Unit)
            22 -> (target as Regex).a(payload as CharSequence)
            23 -> {
                val descriptor = target as SerialDescriptor
                val json = payload as Json
                // Maps each alternative JSON name to the index of the element that declares it.
                val builder = mutableMapOf<String, Int>()
                kotlinx.serialization.json.internal.t_2.p(descriptor, json)
                // Elements are scanned in index order. For a duplicate name, the error therefore
                // names the later element first and the earlier owner second.
                for (i in 0 until descriptor.elementsCount) {
                    // Only the first JsonNames annotation of an element is read, and an element
                    // without one adds no entries.
                    val alternativeNames = descriptor.getElementAnnotations(i)
                        .filterIsInstance<JsonNames>()
                        .firstOrNull()
                        ?.names
                    if (alternativeNames != null) {
                        for (name in alternativeNames) {
                            // Only the error text depends on the kind: enum descriptors say "enum
                            // value" and all others say "property".
                            val kindTerm = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // A name claimed by two elements raises a JsonException naming both,
                            // instead of the later one silently replacing the earlier.
                            if (builder.containsKey(name)) {
                                throw JsonException(
                                    "The suggested name '$name' for $kindTerm ${descriptor.getElementName(i)} " +
                                        "is already one of the names for $kindTerm " +
                                        "${descriptor.getElementName(builder.getValue(name))} in $descriptor"
                                )
                            }
                            // E.g. element 0 with names a and b, plus element 2 with c, gives
                            // {a=0, b=0, c=2}. An element's own name is added only if it is also
                            // listed.
                            builder[name] = i
                        }
                    }
                }
                // An empty result returns emptyMap() rather than the mutable builder.
                if (builder.isEmpty()) emptyMap() else builder
            }
            // The target is used as a String, and the payload is wrapped with 0 and passed along
            // with an empty descriptor array.
            24 -> rh.j_2.e(
                target as String,
                rh.d_2.c,
                emptyArray<SerialDescriptor>(),
                ph.e_2(payload as ph.f_2, 0)
            )
            25 -> {
                val serializer = target as i5.h
                val serialName = payload as String
                // The cast fails at once unless the field holds an array of enum constants.
                val values = serializer.b as Array<Enum<*>>
                // The descriptor is sized to the number of enum constants and gets one element per
                // constant, in array order, named after the constant.
                val descriptor: th.b1_2 = th.y_2(serialName, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                // E.g. constants RED and BLUE give a two-element descriptor with RED then BLUE,
                // each added with false.
                descriptor
            }
            else -> {
                // Nothing runs on the calling thread: the callback is wrapped with 8 and handed to
                // the executor, and the branch returns Unit.
                val executor = target as Executor
                val callback = payload as androidx.credentials.e_2
                executor.execute(
                    androidx.credentials.playservices.controllers.identitycredentials.getcredential.b_2(callback, 8)
                )
            }
        }
