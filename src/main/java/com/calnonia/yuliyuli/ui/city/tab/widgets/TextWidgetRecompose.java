/*
 * Restart callback for four single-text composables. kind, taken from the last constructor
 * argument, picks which one is replayed with the stored text and mask.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideScreenKt;
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneScreenKt;

public final class TextWidgetRecompose implements Function2 {
    public final int kind;
    public final String text;
    public final int changed;

    public TextWidgetRecompose(String str, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int i2 = this.changed;
        String str = this.text;
        // Kind 0 draws the filter section title, 1 the partner guide narration, 2 the locked title
        // row, and any other value the section divider. Each target takes composer, mask, then
        // text, and the mask is passed on without setting any bit.
        switch (i) {
            case 0:
                CityRoleListOverlayKt.drawFilterSectionTitle(composer, i2, str);
                break;
            case 1:
                ProfileGuideScreenKt.showPartnerGuideNarrationText(composer, i2, str);
                break;
            case 2:
                StarDreamSceneScreenKt.showLockedTitleRow(composer, i2, str);
                break;
            default:
                StarDreamSceneScreenKt.showSectionDivider(composer, i2, str);
                break;
        }
        return Unit.INSTANCE;
    }
}
