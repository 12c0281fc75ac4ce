/*
 * Runs the branches of k_2.invoke chosen by kind a, each casting the captured fields b, c and d
 * and taking p1 as the per-call argument. The branches cover scroll and animation steps, text
 * field handling (value echo, highlight drawing, span replacement, applying edit commands, key
 * commands with undo and redo), context menu building, a lifecycle observer, semantics, placement,
 * database and actor helpers, and many immutable screen-state updates made through copyWith. The
 * two k_2 functions build kinds 0 and 1. Branch 5 is the edit callback that a_2 kind 4 gives to
 * startInput. Kind 17, like any kind without a branch, throws IllegalArgumentException naming the
 * kind.
 */
package androidx.compose.foundation.gestures

// Kinds of k_2.kt that nothing in the built tree constructs (moved whole, out of the build).
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.t3_2
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.q3_2
import androidx.compose.material3.qn
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextPainter
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.datastore.core.SimpleActor
import androidx.room.support.AutoClosingRoomOpenHelper
import actions.ActionCallback
import callbacks.BiValueCallback
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.repository.RepositoryResult
import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.bean.PlanetLocationDetail
import com.calnonia.yuliyuli.data.bean.StarDreamLlmModelsData
import com.calnonia.yuliyuli.data.bean.UserVersionCopyStatusDto
import com.calnonia.yuliyuli.data.message.model.ChatSessionDetailRsp
import com.calnonia.yuliyuli.ui.chat.ChatConstants
import com.calnonia.yuliyuli.ui.chat.ChatState
import com.calnonia.yuliyuli.ui.city.planet.PlanetContentPage
import com.calnonia.yuliyuli.ui.city.planet.PlanetListLambda
import com.calnonia.yuliyuli.ui.city.planet.PlanetState
import com.calnonia.yuliyuli.ui.city.tab.CityLocationInfo
import com.calnonia.yuliyuli.ui.city.tab.CityTabState
import com.calnonia.yuliyuli.ui.member.MemberContentState
import com.calnonia.yuliyuli.ui.member.MemberProfile
import com.calnonia.yuliyuli.ui.member.MemberScreenState
import com.calnonia.yuliyuli.ui.member.SubscriptionInfo
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveCopyStatus
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveItem
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerState
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideState
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailCallback
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumComposables
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumGridItemContent
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumState
import com.calnonia.yuliyuli.ui.session.group.GroupFieldEditState
import com.calnonia.yuliyuli.ui.session.group.GroupSelectionState
import com.calnonia.yuliyuli.ui.session.group.TextChanged
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LlmModelState
import com.calnonia.yuliyuli.ui.widgets.view.HdMapMarker
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import contextmenu.ClassificationMenuItem
import contextmenu.ContextMenuData
import contextmenu.ContextMenuItem
import contextmenu.ContextMenuSeparator
import contextmenu.ContextMenuSession
import effects.CityEffect
import membership.MemberLevelInfo
import membership.MemberPageData
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuEntries
import participants.ChatMember
import sqlite.DatabaseConnection
import app.util.Utils as StringResolver
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel

/**
 * Builds kind 0, whose branch reads b as the scrolling logic, c as the job to cancel and d as the
 * nested-scroll holder.
 */
internal fun k_2(b: m_2, z2: z2_2, c: kotlinx.coroutines.Job, d: h2_2): k_2 = k_2(b, c, d, 0)
/**
 * Builds kind 1, whose branch keeps the last animated value in b, scrolls through c and writes the
 * latest velocity into d.
 */
internal fun k_2(b: Ref.FloatRef, c: g2_2, d: Ref.FloatRef, p: p_2): k_2 = k_2(b, c, d, 1)

/** Kinds of k_2's invoke that nothing in the built tree constructs (k_2.invoke keeps kind 17 and else). */
internal fun k_2.invokeUnusedKind(p1: Any?): Any? = when (a) {
        0 -> {
            val scrollingLogic = b as m_2
            val scope = c as kotlinx.coroutines.Job
            val nestedScroll = d as h2_2
            val availableY = p1 as Float
            // The sign is applied on the way in and again on the way out, so a reversed
            // scrollingLogic sees the delta flipped while the result is compared in the caller's
            // direction.
            val direction = if (scrollingLogic.c) 1f else -1f
            val consumedByChain = scrollingLogic.b.e(scrollingLogic.b.h(direction * availableY))
            val userInput = NestedScrollSource.UserInput
            val newAvailableInScrollScope = nestedScroll.a.c(nestedScroll.a.k, consumedByChain, userInput)
            val remainingAvailable = scrollingLogic.b.g(scrollingLogic.b.e(newAvailableInScrollScope))
            val scrollConsumed = remainingAvailable * direction
            // The job is cancelled when less was consumed than offered, compared by magnitude.
            // Example: 40 offered and 25 consumed cancels; 40 of 40 does not.
            if (abs(scrollConsumed) < abs(availableY)) {
                scope.cancel("Scroll animation cancelled because scroll was not consumed " +
                        "($scrollConsumed < $availableY)", null)
            }
            Unit
        }
        1 -> {
            val previousValue = b as Ref.FloatRef
            val scrollLogic = c as g2_2
            val lastVelocity = d as Ref.FloatRef
            val animationScope = p1 as androidx.compose.animation.core.g_2
            // deltaX is the step since the previous frame, measured against the value stored in
            // previousValue.
            val deltaX = (animationScope.e.value as Number).toFloat() - previousValue.element

            val newOffsetX = scrollLogic.a(deltaX)

            // previousValue is updated before the check below, so it matches this frame even when
            // the animation is stopped here.
            previousValue.element = (animationScope.e.value as Number).toFloat()

            // The velocity is written every frame, so after a stop lastVelocity holds the velocity
            // of the last frame that ran.
            lastVelocity.element = (animationScope.b() as Number).toFloat()

            val epsilon = 0.5f
            // Stops when more than 0.5 of the step was not applied. Example: deltaX 10 with 9.7
            // applied leaves 0.3 and continues; 9 applied leaves 1 and calls animationScope.a().
            if (abs(deltaX - newOffsetX) > epsilon) {
                animationScope.a()
            }
            Unit
        }
        2 -> {
            val onValueChange = b as Function1<Any?, Any?>
            val fieldState = c as MutableState<TextFieldValue>
            val lastTextState = d as MutableState<String?>
            val value = p1 as TextFieldValue
            // The field value is stored on every call, including cursor-only changes.
            fieldState.value = value
            // The comparison uses the text seen before this call. Because lastTextState may start
            // null, the first call always reports. Example: moving the cursor in "abc" reports
            // nothing, while typing "d" reports "abcd".
            val textUnchanged = lastTextState.value == value.text
            lastTextState.value = value.text
            if (!textUnchanged) onValueChange.invoke(value.text)
            Unit
        }
        3 -> {
            val textState = b as androidx.compose.foundation.text.d2_2
            val value = c as TextFieldValue
            val mapping = d as OffsetMapping
            val scope = p1 as DrawScope
            // Nothing is drawn when textState.d() returns null, not even the text.
            val layoutResultProxy = textState.d()
            if (layoutResultProxy != null) {
                val canvas = scope.drawContext.canvas
                val selectionPreview = textState.A.value as TextRange
                val deletionPreview = textState.B.value as TextRange
                val layoutResult = layoutResultProxy.a
                val highlightPaint = textState.y
                val highlightColor = textState.z
                // At most one range is highlighted, in priority order: first the selection preview
                // in the highlight color, then a deletion preview, then the field's own selection.
                if (!selectionPreview.collapsed) {
                    highlightPaint.color = highlightColor
                    // Offsets are mapped from original to transformed text before the layout is
                    // asked for a path. Two ends mapping to the same offset draw no highlight.
                    val o2t = mapping.originalToTransformed(selectionPreview.min)
                    val o2t1 = mapping.originalToTransformed(selectionPreview.max)
                    if (o2t != o2t1) canvas.drawPath(
                        layoutResult.getPathForRange(o2t, o2t1),
                        highlightPaint
                    )
                } else if (!deletionPreview.collapsed) {
                    // A style color whose packed value is 16UL is treated as absent, so black is
                    // used as the base.
                    val color = layoutResult.layoutInput.style.color
                        .let { if (it.value != 16UL) it else null }
                    val baseColor = color ?: Color.Black
                    // The deletion preview uses the base color at 20% of its alpha. Example:
                    // opaque black is drawn at alpha 0.2.
                    highlightPaint.color = baseColor.copy(alpha = baseColor.alpha * 0.2f)
                    val o2t = mapping.originalToTransformed(deletionPreview.min)
                    val o2t1 = mapping.originalToTransformed(deletionPreview.max)
                    if (o2t != o2t1) canvas.drawPath(
                        layoutResult.getPathForRange(o2t, o2t1),
                        highlightPaint
                    )
                } else if (!value.selection.collapsed) {
                    highlightPaint.color = highlightColor
                    val selection = value.selection
                    val o2t = mapping.originalToTransformed(selection.min)
                    val o2t1 = mapping.originalToTransformed(selection.max)
                    if (o2t != o2t1) canvas.drawPath(
                        layoutResult.getPathForRange(o2t, o2t1),
                        highlightPaint
                    )
                }
                // The text is painted after any highlight, so it sits on top of it.
                TextPainter.paint(canvas, layoutResult)
            }
            Unit
        }
        4 -> {
            val followsTarget = b as Ref.BooleanRef
            val targetRange = c as AnnotatedString.Range<*>
            val replacementStyle = d as SpanStyle?
            val current = p1 as AnnotatedString.Range<*>
            // A SpanStyle range is replaced only when its bounds equal targetRange and the range
            // seen on the previous call was equal to targetRange. Both conditions must hold at
            // once.
            val match = followsTarget.element && current.item is SpanStyle && current.start == targetRange.start && current.end == targetRange.end
            // A null replacement style becomes a default SpanStyle() over the same bounds.
            val result = if (match) AnnotatedString.Range(replacementStyle ?: SpanStyle(), current.start, current.end) else current
            // followsTarget carries state between calls, so this branch only gives the intended
            // result when it is called over the ranges in order.
            followsTarget.element = targetRange == current
            result
        }
        5 -> {
            val processor = b as EditProcessor
            val onValueChange = c as Function1<Any?, Any?>
            val sessionRef = d as Ref.ObjectRef<TextInputSession?>
            val commands = p1 as List<EditCommand>
            val session = sessionRef.element
            // The commands are applied first, then an existing session gets the new value, then
            // onValueChange runs. A null session skips only the session update.
            val value = processor.apply(commands)
            session?.updateState(null, value)
            onValueChange.invoke(value)
            Unit
        }
        6 -> {
            val command = b as KeyCommand
            val keyInput = c as androidx.compose.foundation.text.u2_2
            val consumed = d as Ref.BooleanRef
            val selection = p1 as androidx.compose.foundation.text.selection.o0
            // The command's ordinal selects the editing action.
            when (command.ordinal) {
                // Ordinals 0 and 1 clear selection.e.a and do nothing on empty text. A collapsed
                // selection calls f() or k(). Otherwise the selection collapses to one end chosen
                // by d(): when d() is true, ordinal 0 picks min and ordinal 1 picks max.
                0 -> {
                    selection.e.a = null
                    if (selection.g.text.isNotEmpty()) {
                        if (selection.f.collapsed) selection.f()
                        else if (selection.d()) {
                            val min = selection.f.min
                            selection.r(min, min)
                        } else {
                            val max = selection.f.max
                            selection.r(max, max)
                        }
                    }
                }
                1 -> {
                    selection.e.a = null
                    if (selection.g.text.isNotEmpty()) {
                        if (selection.f.collapsed) selection.k()
                        else if (selection.d()) {
                            val max = selection.f.max
                            selection.r(max, max)
                        } else {
                            val min = selection.f.min
                            selection.r(min, min)
                        }
                    }
                }
                2 -> selection.l()
                3 -> selection.g()
                4 -> selection.h()
                5 -> selection.j()
                6 -> selection.p()
                7 -> selection.m()
                8 -> selection.n()
                9 -> selection.o()
                // Ordinals 10 and 11 move the cursor by -1 or 1 through selection.e on the layout
                // result in c, and do nothing when it is null or the text is empty.
                10 -> {
                    if (selection.g.text.isNotEmpty()) {
                        val layoutResult = selection.c
                        if (layoutResult != null) {
                            val offset = selection.e(layoutResult, -1)
                            selection.r(offset, offset)
                        }
                    }
                }
                11 -> {
                    if (selection.g.text.isNotEmpty()) {
                        val layoutResult = selection.c
                        if (layoutResult != null) {
                            val offset = selection.e(layoutResult, 1)
                            selection.r(offset, offset)
                        }
                    }
                }
                12, 48 -> {}
                // Ordinals 13 and 14 do the same through selection.t on the proxy in i.
                13 -> {
                    if (selection.g.text.isNotEmpty()) {
                        val proxy = selection.i
                        if (proxy != null) {
                            val offset = selection.t(proxy, -1)
                            selection.r(offset, offset)
                        }
                    }
                }
                14 -> {
                    if (selection.g.text.isNotEmpty()) {
                        val proxy = selection.i
                        if (proxy != null) {
                            val offset = selection.t(proxy, 1)
                            selection.r(offset, offset)
                        }
                    }
                }
                // Ordinals 15 and 16 place the cursor at 0 or at the text length. Example: "abc"
                // gives 3.
                15 -> {
                    selection.e.a = null
                    if (selection.g.text.isNotEmpty()) selection.r(0, 0)
                }
                16 -> {
                    selection.e.a = null
                    val text = selection.g
                    if (text.text.isNotEmpty()) {
                        val length = text.text.length
                        selection.r(length, length)
                    }
                }
                17 -> keyInput.b.e(false)
                18 -> keyInput.b.r()
                19 -> keyInput.b.g()
                20 -> {
                    // Ordinals 20 to 25 pass j0_2 values 17 to 22 to selection.s. A null result
                    // sends no commands.
                    val commands = selection.s(j0_2(17))
                    if (commands != null) keyInput.a(commands)
                }
                21 -> {
                    val commands = selection.s(j0_2(18))
                    if (commands != null) keyInput.a(commands)
                }
                22 -> {
                    val commands = selection.s(j0_2(19))
                    if (commands != null) keyInput.a(commands)
                }
                23 -> {
                    val commands = selection.s(j0_2(20))
                    if (commands != null) keyInput.a(commands)
                }
                24 -> {
                    val commands = selection.s(j0_2(21))
                    if (commands != null) keyInput.a(commands)
                }
                25 -> {
                    val commands = selection.s(j0_2(22))
                    if (commands != null) keyInput.a(commands)
                }
                // Ordinal 26 selects from 0 to the full length, after clearing selection.e.a.
                26 -> {
                    selection.e.a = null
                    val text = selection.g
                    if (text.text.isNotEmpty()) selection.r(0, text.text.length)
                }
                // Ordinals 27 to 42 each run a movement and then call selection.q(). From 29 on,
                // each mirrors the ordinal 19 lower, and 27 and 28 call f() and k() directly.
                27 -> {
                    selection.f()
                    selection.q()
                }
                28 -> {
                    selection.k()
                    selection.q()
                }
                29 -> {
                    if (selection.g.text.isNotEmpty()) {
                        val layoutResult = selection.c
                        if (layoutResult != null) {
                            val offset = selection.e(layoutResult, -1)
                            selection.r(offset, offset)
                        }
                    }
                    selection.q()
                }
                30 -> {
                    if (selection.g.text.isNotEmpty()) {
                        val layoutResult = selection.c
                        if (layoutResult != null) {
                            val offset = selection.e(layoutResult, 1)
                            selection.r(offset, offset)
                        }
                    }
                    selection.q()
                }
                31 -> {
                    if (selection.g.text.isNotEmpty()) {
                        val proxy = selection.i
                        if (proxy != null) {
                            val offset = selection.t(proxy, -1)
                            selection.r(offset, offset)
                        }
                    }
                    selection.q()
                }
                32 -> {
                    if (selection.g.text.isNotEmpty()) {
                        val proxy = selection.i
                        if (proxy != null) {
                            val offset = selection.t(proxy, 1)
                            selection.r(offset, offset)
                        }
                    }
                    selection.q()
                }
                33 -> {
                    selection.e.a = null
                    if (selection.g.text.isNotEmpty()) selection.r(0, 0)
                    selection.q()
                }
                34 -> {
                    selection.e.a = null
                    val text = selection.g
                    if (text.text.isNotEmpty()) {
                        val length = text.text.length
                        selection.r(length, length)
                    }
                    selection.q()
                }
                35 -> {
                    selection.g()
                    selection.q()
                }
                36 -> {
                    selection.l()
                    selection.q()
                }
                37 -> {
                    selection.h()
                    selection.q()
                }
                38 -> {
                    selection.j()
                    selection.q()
                }
                39 -> {
                    selection.p()
                    selection.q()
                }
                40 -> {
                    selection.m()
                    selection.q()
                }
                41 -> {
                    selection.n()
                    selection.q()
                }
                42 -> {
                    selection.o()
                    selection.q()
                }
                // Ordinal 43 collapses the cursor to the selection's end rather than to its min or
                // max.
                43 -> {
                    selection.e.a = null
                    if (selection.g.text.isNotEmpty()) {
                        val end = selection.f.end
                        selection.r(end, end)
                    }
                }
                44 -> {
                    // Ordinal 44 commits a newline when keyInput.e is false. Otherwise
                    // keyInput.a.x decides with keyInput.l, and its Boolean becomes consumed.
                    if (!keyInput.e) {
                        keyInput.a(listOf(CommitTextCommand("\n", 1)))
                    } else {
                        consumed.element = keyInput.a.x.invoke(keyInput.l) as Boolean
                    }
                }
                // Ordinal 45 commits a tab when keyInput.e is false, and otherwise only sets
                // consumed to false.
                45 -> {
                    if (!keyInput.e) {
                        keyInput.a(listOf(CommitTextCommand("\t", 1)))
                    } else {
                        consumed.element = false
                    }
                }
                46 -> {
                    // Ordinal 46 first records the current text and selection through the
                    // manager's a call, so the undo below starts from the latest value.
                    val undoManager = keyInput.h
                    if (undoManager != null) {
                        undoManager.a(selection.h.copy(selection.g, selection.f))
                    }
                    val manager = keyInput.h
                    if (manager != null) {
                        val current = manager.a
                        val previous = current?.a
                        val restored: TextFieldValue?
                        if (current != null && previous != null) {
                            manager.a = previous
                            manager.c -= current.b.text.length
                            manager.b = q3_2(manager.b, current.b)
                            restored = previous.b
                        } else {
                            restored = null
                        }
                        if (restored != null) keyInput.k.invoke(restored)
                    }
                }
                47 -> {
                    val undoManager = keyInput.h
                    if (undoManager != null) {
                        val redoEntry = undoManager.b
                        val restored: TextFieldValue?
                        if (redoEntry != null) {
                            undoManager.b = redoEntry.a
                            val entryValue = redoEntry.b
                            undoManager.a = q3_2(undoManager.a, entryValue)
                            undoManager.c = entryValue.text.length + undoManager.c
                            restored = redoEntry.b
                        } else {
                            restored = null
                        }
                        if (restored != null) keyInput.k.invoke(restored)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        7 -> {
            val menuData = b as ContextMenuData
            val context = c as Context?
            val session = d as ContextMenuSession
            val builder = p1 as MenuBuilder
            val components = menuData.components
            // Components are visited in list order, so menu entries keep the order of the data.
            for (index in 0..<components.size) {
                when (val component = components[index]) {
                    is ContextMenuItem -> {
                        // An item with iconResId 0 is added without an icon lambda.
                        MenuBuilder.addItem(
                            builder,
                            t3_2(component, 2),
                            if (component.iconResId == 0) null
                            else composableLambdaInstance(
                                -1930700965, true,
                                androidx.compose.foundation.text.contextmenu.internal.p_2(component)
                            ),
                            androidx.compose.foundation.k_2(7, component, session),
                            6
                        )
                    }
                    is ClassificationMenuItem -> {
                        // Classification items are only added on API 28 and above with a non-null
                        // context. Otherwise they are skipped without any entry.
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (context != null) {
                                val actionIndex = component.actionIndex
                                val classification = component.textClassification
                                // A negative actionIndex adds the whole classification as one
                                // entry with its icon, if any. Otherwise only that action is
                                // added, with an icon when it is the first action or
                                // shouldShowIcon() is true.
                                if (actionIndex < 0) {
                                    MenuBuilder.addItem(
                                        builder,
                                        t3_2(classification, 3),
                                        classification.icon?.let {
                                            composableLambdaInstance(
                                                -1123224187,
                                                true,
                                                androidx.compose.foundation.text.contextmenu.internal.v_2(
                                                    it
                                                )
                                            )
                                        },
                                        androidx.compose.foundation.k_2(9, context, classification),
                                        6
                                    )
                                } else {
                                    // An actionIndex at or past the size of actions throws
                                    // IndexOutOfBoundsException.
                                    val action = classification.actions[actionIndex]
                                    val isPrimaryAction = actionIndex == 0
                                    MenuBuilder.addItem(
                                        builder,
                                        t3_2(action, 4),
                                        if (isPrimaryAction || action.shouldShowIcon()) composableLambdaInstance(
                                            -1261173016,
                                            true,
                                            androidx.compose.foundation.text.contextmenu.internal.w_2(
                                                action
                                            )
                                        )
                                        else null,
                                        ActionCallback(action, 11),
                                        6
                                    )
                                }
                            }
                        }
                    }
                    is ContextMenuSeparator -> builder.entries.add(MenuEntries.SEPARATOR)
                }
            }
            Unit
        }
        8 -> {
            val lifecycleOwner = b as androidx.lifecycle.LifecycleOwner
            val onEvent = c as Function1<Any?, Any?>
            val onDispose = d as Function0<Any?>
            val scope = p1 as DisposableEffectScope
            // The observer wrapping onEvent is added to the owner's lifecycle. The branch returns
            // the material3.internal.b_2 value built from onDispose, the same owner and the same
            // observer.
            val observer = androidx.compose.material3.internal.a_2(onEvent, 0)
            lifecycleOwner.lifecycle.a(observer)
            androidx.compose.material3.internal.b_2(onDispose, lifecycleOwner, observer)
        }
        9 -> {
            val label = b as String
            val coroutineScope = c as kotlinx.coroutines.CoroutineScope
            // The long click is labelled with label and handled by d0_2 of kind 0, which gets the
            // coroutine scope and state.
            val state = d as qn
            (p1 as SemanticsPropertyReceiver).onLongClick(
                label,
                androidx.compose.material3.internal.d0_2(
                    0,
                    coroutineScope,
                    state
                )
            )
            Unit
        }
        10 -> {
            val scope = b as MeasureScope
            val node = c as androidx.compose.material3.internal.d1_2
            val placeable = d as Placeable
            val placementScope = p1 as Placeable.PlacementScope
            // During lookahead the offset comes from node.a.d().d(node.a.h.value), otherwise from
            // node.a.f(). It is applied on x for Horizontal and on y for Vertical, with 0 on the
            // other axis.
            val offset = if (scope.isLookingAhead) node.a.d()
                .d(node.a.h.value) else node.a.f()
            val orientation = node.c
            val x = if (orientation == Orientation.Horizontal) offset else 0f
            val y = if (orientation != Orientation.Vertical) 0f else offset
            placementScope.withMotionFrameOfReferencePlacement(
                androidx.compose.material3.internal.c1_2(placeable, x, y, 0)
            )
            Unit
        }
        // Kinds 11 and 12 return what SimpleActor.a and AutoClosingSupportSQLiteDatabase.i return
        // for the cast fields and argument.
        11 -> SimpleActor.a(
            b as Function1<Any?, Any?>,
            c as SimpleActor<*>,
            d as BiValueCallback,
            p1 as Throwable
        )
        12 -> {
            AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(
                b as String, c as String, d as Array<Any>, p1 as DatabaseConnection
            )
        }
        13 -> {
            val title = b as String
            val chat = c as ChatConstants
            val rsp = d as ChatSessionDetailRsp
            val current = p1 as ChatState
            var displayName = current.displayName
            // An empty title keeps the current title.
            val newTitle = if (title.isEmpty()) current.title else title
            // displayName takes the first member's name when a member exists and the name is
            // non-empty. Otherwise the current displayName stays.
            val member = (chat.members as List<*>).firstOrNull() as ChatMember?
            if (member != null) {
                val memberName = member.name
                if (memberName.isNotEmpty()) {
                    displayName = memberName
                }
            }
            // A null topic is stored as an empty string.
            val topic = rsp.topic
            ChatState.copyWith(
                current, null, false, false, false, newTitle, null, displayName, null, 0.0, 0, null, null, false,
                false, false, 0L, null, null, null, null, null, 0L, false, false, false, null, null, null, null,
                topic ?: "", chat.members as List<*>, null, false, false, 0, 0, null, 0, null, null,
                null, null, null, false, -161, 65532
            )
        }
        14 -> {
            val planet = b as PlanetState
            val district = c as PlanetRegion?
            val regionListCache = d as Long?
            val current = p1 as PlanetState
            // The page state depends on the captured planet's regions, not on current. No regions
            // gives EMPTY, otherwise SUCCESS.
            val st = if (planet.regions.isEmpty()) PageState.EMPTY else PageState.SUCCESS
            val page = PlanetContentPage.SelectRegion
            val regionId = district?.id
            // A null or blank district name falls back to the default district string. A null or
            // blank English name becomes "".
            val name = district?.name?.takeUnless { it.isBlank() }
                ?: StringResolver.getString(StringResources.planet_tab_city_district_default)
            val englishName = district?.englishName?.takeUnless { it.isBlank() }
            PlanetState.copyWith(
                current, st, null, null, null, null, regionListCache, regionId, null, null,
                name, englishName ?: "", page, 414
            )
        }
        15 -> {
            val list = b as List<*>
            val cacheTime = c as Long?
            val district = d as PlanetRegion?
            val current = p1 as PlanetState
            // Unlike kind 14, EMPTY or SUCCESS here follows the passed list, which is also stored
            // along with its cache time.
            val st = if (list.isEmpty()) PageState.EMPTY else PageState.SUCCESS
            val regionId = district?.id
            val name = district?.name?.takeUnless { it.isBlank() }
                ?: StringResolver.getString(StringResources.planet_tab_city_district_default)
            val englishName = district?.englishName?.takeUnless { it.isBlank() }
            PlanetState.copyWith(
                current, st, null, null, list, cacheTime, null, regionId, null, null,
                name, englishName ?: "", null, 2470
            )
        }
        16 -> {
            val repo = c as RepositoryResult
            val location = d as PlanetLocation?
            val current = p1 as CityTabState
            // repo.data is cast without a check, so a result holding any other type throws
            // ClassCastException.
            val doc = repo.data as PlanetLocationDetail
            val fallbackTitle: String? = location?.name
            // The title is chosen in order from the detail name, then the location name, then the
            // location intel string. The English title falls back to that title and is uppercased
            // with Locale.US, so the result does not depend on the device locale. Example: "Old
            // Town" with no English name gives "OLD TOWN".
            val resolvedTitle = doc.name.takeIf { !it.isBlank() }
                ?: fallbackTitle?.takeIf { it.isNotBlank() }
                ?: StringResolver.getString(StringResources.planet_city_location_intel)
            val enTitle = doc.englishName?.takeIf { it.isNotBlank() } ?: resolvedTitle
            val introText = doc.intro ?: ""
            CityTabState.copyWith(
                current, null, null, null, null, null, null, null, null,
                null, null, null, false, null, null, false, null, 0, null, false, null, null, null, false,
                false, false, null, null, CityLocationInfo(resolvedTitle, enTitle.uppercase(Locale.US), introText),
                false, 268435455
            )
        }
        18 -> {
            val levelInfo = b as MemberLevelInfo
            val pageData = c as MemberPageData
            val subscription = d as SubscriptionInfo
            val previous = p1 as MemberScreenState
            val level = levelInfo.level
            val progress = levelInfo.progress
            val target = levelInfo.target
            val levelTitle = levelInfo.title
            // The new content state is built from the three captured objects alone; previous is
            // not read.
            MemberContentState(
                MemberProfile(level, progress, target, levelTitle),
                pageData.quotaLimits,
                pageData.anchorIndex,
                pageData.videoTip,
                pageData.footerHint,
                subscription.status,
                subscription.channel,
                subscription.expiry,
                true
            )
        }
        19 -> {
            val itemId = b as String
            val dto = c as UserVersionCopyStatusDto
            val status = d as ArchiveCopyStatus?
            val current = p1 as ArchiveManagerState
            val versions = current.versions
            // Only versions whose id equals itemId change. Non-null dto values win over the item's
            // own job and source save ids.
            val list = versions.map { item ->
                if (item.id == itemId) {
                    val jobId = dto.jobId ?: item.jobId
                    val saveId = dto.fromSaveId?.toString() ?: item.copiedFromSaveId
                    // FAILED and TIMED_OUT get fixed labels. WAITING keeps the item's notice or
                    // uses the time hint. Any other status, including null, keeps the notice as it
                    // is.
                    val copyErrorLabel = when (status) {
                        ArchiveCopyStatus.FAILED -> StringResolver.getString(StringResources.archive_copy_failed)
                        ArchiveCopyStatus.TIMED_OUT -> StringResolver.getString(StringResources.archive_copy_timeout)
                        ArchiveCopyStatus.WAITING -> item.notice ?: StringResolver.getString(StringResources.archive_copy_time_hint)
                        else -> item.notice
                    }
                    ArchiveItem.copyWith(item, status, jobId, copyErrorLabel, saveId)
                } else item
            }
            ArchiveManagerState.copyWith(current, list, null, null, 6)
        }
        20 -> {
            val characterA = b as Int?
            val characterB = c as Int?
            val step = d as Int?
            ProfileGuideState.copyWith(
                p1 as ProfileGuideState, 0, 0, false, false, null, null, false, null,
                characterA, characterB, step, null, false, false, null, null, null, false, 522495
            )
        }
        21 -> {
            val albumState = b as RoleAlbumState
            val selectedIndex = c as MutableIntState
            val showPreview = d as MutableState<Boolean>
            val gridScope = p1 as androidx.compose.foundation.lazy.grid.o
            val items = albumState.items
            val size = items.size
            // Each key comes from applying d_2(18) to items[index].
            val itemKey = { index: Int -> (androidx.compose.ui.text.d_2(18) as (Any?) -> Any).invoke((items as List<*>)[index]) }
            val itemContentType = PlanetListLambda(items, 7)
            val lambda = composableLambdaInstance(
                -1942245546, true,
                RoleAlbumGridItemContent(items, selectedIndex, showPreview)
            )
            // One interval covers all items. When hasMore is true, a single footer item with its
            // own span and content type is added after them and gridScope.d is set true.
            val intervals = gridScope.c
            intervals.a(
                size,
                androidx.compose.foundation.lazy.grid.m_2(
                    itemKey,
                    androidx.compose.foundation.lazy.grid.o.e,
                    itemContentType,
                    lambda
                )
            )
            if (albumState.hasMore) {
                val spanProvider = RoleDetailCallback(7)
                val footerContent = RoleAlbumComposables.loadMoreFooter
                val footerSpan = androidx.compose.foundation.lazy.grid.n_2(spanProvider, 0)
                val footerType = j0_2(7)
                val lambda1 = composableLambdaInstance(
                    -291643851, true,
                    androidx.compose.foundation.lazy.o(footerContent, 1)
                )
                intervals.a(1, androidx.compose.foundation.lazy.grid.m_2(null, footerSpan, footerType, lambda1))
                gridScope.d = true
            }
            Unit
        }
        23 -> {
            val editState = b as GroupFieldEditState
            val onEvent = c as Function1<Any?, Any?>
            val fieldValue = d as MutableState<TextFieldValue>
            val value = p1 as TextFieldValue
            val text = value.text
            // When filtering shortens the text, the cursor moves to the end of the filtered text;
            // otherwise the incoming value, with its selection, is kept. Example: 5 characters in
            // and 4 out gives TextRange(4).
            val filtered = kotlin.text.n_2.O0(editState.filterSpec, text)
            fieldValue.value = if (filtered.length < value.text.length)
                value.copy(filtered, TextRange(filtered.length))
            else value
            // onEvent receives the filtered text on every call, even when nothing was removed.
            onEvent.invoke(TextChanged(filtered))
            Unit
        }
        24 -> {
            val pageItems = b as List<*>
            val selectedContactIds = c as Set<*>
            val selectedAccountIds = d as List<*>
            // Kinds 24 and 25 copy the captured lists, ids and date straight into the incoming
            // state through copyWith.
            GroupSelectionState.copyWith(
                p1 as GroupSelectionState,
                pageItems,
                selectedContactIds,
                selectedAccountIds,
                1
            )
        }
        25 -> {
            val modelsData = b as StarDreamLlmModelsData
            val groupedModels = c as ArrayList<*>
            val presetsCreatedDate = d as Long?
            LlmModelState.copyWith(
                p1 as LlmModelState, false, null, modelsData.sessionId, groupedModels,
                modelsData.currentPresetId, presetsCreatedDate, 0, false, null, null, 962
            )
        }
        26 -> {
            val scaleState = b as State<*>
            val scale = c as MutableFloatState
            val panOffset = d as MutableState<Offset>
            val offset = p1 as Offset
            // Only a scale above 1.01 resets the view, setting scale back to 1 and pan to
            // Offset.Zero. At 1.01 or below nothing changes.
            if ((scaleState.value as Number).toFloat() > 1.01f) {
                scale.floatValue = 1f
                panOffset.value = Offset.Zero
            }
            Unit
        }
        27 -> {
            val started = b as MutableState<Boolean>
            val onStart = c as State<*>
            val progress = d as MutableState<Float>
            (p1 as Float).let { scalePct ->
                if (!started.value) {
                    started.value = true
                    (onStart.value as Function0<Any?>).invoke()
                }
                progress.value = scalePct
            }
            Unit
        }
        28 -> {
            val parentCoordinates = b as MutableState<LayoutCoordinates?>
            val marker = c as HdMapMarker
            val markerBounds = d as MutableState<Pair<Long?, Rect>?>
            val coordinates = p1 as LayoutCoordinates
            val value = parentCoordinates.value
            // Bounds are only measured when both coordinates are attached. An
            // IllegalArgumentException from localBoundingBoxOf counts as no bounds and leaves
            // markerBounds unchanged.
            if (value != null && value.isAttached) {
                if (coordinates.isAttached) {
                    val localBoundingBoxOf: Rect? = try {
                        value.localBoundingBoxOf(coordinates, false)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    if (localBoundingBoxOf != null) {
                        val markerId = marker.id
                        markerBounds.value = Pair(markerId, localBoundingBoxOf)
                    }
                }
            }
            Unit
        }
        22 -> {
            val currentState = b as State<*>
            val effect = c as CityEffect
            val callbackState = d as State<*>
            val offset = p1 as Offset
            // The current callback is called with the effect's target only when the state differs
            // from it, so an effect that repeats the current target does nothing.
            if (currentState.value != effect.target()) {
                (callbackState.value as Function1<Any?, Any?>).invoke(effect.target())
            }
            Unit
        }
        else -> throw IllegalArgumentException("kind $a")
}
