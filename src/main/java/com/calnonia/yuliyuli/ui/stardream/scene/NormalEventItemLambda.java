/*
 * Lazy-list item content for normal event cards. For each index it reads the StarDreamEventVo from
 * events, gets like and open callbacks, and renders StarDreamSceneEventCard with false as the
 * second argument and 12 dp in its modifier. The four-argument invoke unboxes scope, index,
 * Composer and mask before delegating. Callbacks are kept in remembered slots and rebuilt only
 * when onEventClick or the entry changes.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.calnonia.yuliyuli.data.bean.StarDreamEventVo;
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.util.List;

import kotlin.Unit;

public final class NormalEventItemLambda implements kotlin.jvm.functions.Function4
    {
        public final kotlin.jvm.functions.Function1 onEventClick;
        public final List events;


        public NormalEventItemLambda(kotlin.jvm.functions.Function1 onEventClick, List list)
        {
        this.events = list;
        this.onEventClick = onEventClick;

        }

        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4)
        {
            invoke((androidx.compose.foundation.lazy.LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
            return Unit.INSTANCE;
        }

        @Composable
        public final void invoke(androidx.compose.foundation.lazy.LazyItemScope $this$items, int index, Composer $composer, int $changed)
        {
            // If the caller left the scope bits under 6 unset, i records 4 for a changed scope or
            // 2 for an unchanged one. Otherwise the caller's mask is kept as it is.
            int i;
            if (($changed & 6) == 0)
            {
                i = ($composer.changed($this$items) ? 4 : 2) | $changed;
            }
            else
            {
                i = $changed;
            }
            if (($changed & 48) == 0)
            {
                // Index bits under 48 are filled the same way with 32 or 16.
                i |= $composer.changed(index) ? 32 : 16;
            }
            // Example: $changed is 0 and neither the scope nor the index changed. Then i is 2 | 16
            // = 18, and 18 & 147 is 2, not 146, so the body still runs. Skipping needs the masked
            // value to equal exactly 146.
            if ($composer.shouldExecute((i & 147) != 146, i & 1))
            {
                if (ComposerKt.isTraceInProgress())
                {
                    ComposerKt.traceEventStart(802480018, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                }
                // index must be valid for events, since List.get throws on an out-of-range index.
                StarDreamEventVo entry = (StarDreamEventVo) events.get(index);
                $composer.startReplaceGroup(-1894772528);
                $composer.startReplaceGroup(1601450755);
                boolean changed = $composer.changed(onEventClick) | $composer.changedInstance(entry);
                Object value$iv = $composer.rememberedValue();
                if (changed || value$iv == Composer.Companion.getEmpty()) {
                    // Kind 0 makes this the like callback. It is rebuilt only when onEventClick or
                    // entry changed, or when the slot is empty.
                    value$iv = new EventActionLambda(onEventClick, entry, 0);
                    $composer.updateRememberedValue(value$iv);
                }
                kotlin.jvm.functions.Function0 onLikeClick = (kotlin.jvm.functions.Function0) value$iv;
                boolean changed2 = PlanetUtils.isChangedInReplaceGroup(onEventClick, $composer, 1601453771) | $composer.changedInstance(entry);
                Object value$iv2 = $composer.rememberedValue();
                if (changed2 || value$iv2 == Composer.Companion.getEmpty()) {
                    // Kind 1 makes this the open callback, stored in the next slot. The read order
                    // of the two slots must not change between compositions.
                    value$iv2 = new EventActionLambda(onEventClick, entry, 1);
                    $composer.updateRememberedValue(value$iv2);
                }
                $composer.endReplaceGroup();
                // Besides the false flag and 12 dp, the arguments match the highlighted item's
                // call, including the masks 24624 and 0.
                StarDreamSceneEventCardKt.StarDreamSceneEventCard(entry, false, onLikeClick, (kotlin.jvm.functions.Function0) value$iv2, androidx.compose.foundation.layout.o.E(Modifier.Companion, 0.0f, 0.0f, 0.0f,
                        Dp.constructor_impl(12), 7), $composer, 24624, 0);
                // Closes the outer replace group opened before the remembered reads, keeping the
                // starts and ends balanced.
                $composer.endReplaceGroup();
                if (ComposerKt.isTraceInProgress())
                {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Only reached when shouldExecute returns false, so this item's earlier output is
            // kept.
            $composer.skipToGroupEnd();
        }


}
