/*
 * Recomposition callback for tab-like composables that take a label, a boolean and a click
 * callback. The kind picks the target: 0 is the chronicle category tab, 1 the city role tab, 2 the
 * profile guide option, and any other value the session tab. Each target receives the same
 * captured arguments.
 */
package com.calnonia.yuliyuli.ui.city.chronicle;

import androidx.compose.runtime.Composer;

import com.calnonia.yuliyuli.ui.city.tab.widgets.CityRoleListOverlayKt;
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideScreenKt;
import com.calnonia.yuliyuli.ui.session.SessionScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ChronicleScreenLambda implements Function2 {
    // Selects which composable this instance recomposes
    public final int kind;
    public final String text;
    public final boolean flag;
    public final Function0 content;
    public final int flags;

    /**
     * The constructor takes flags before kind, so the argument order differs from the field order,
     * and flags is passed as each composable's last argument.
     */
    public ChronicleScreenLambda(String str, boolean z10, Function0 function0, int i10, int i11) {
        this.kind = i11;
        this.text = str;
        this.flag = z10;
        this.content = function0;
        this.flags = i10;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        // The second invoke argument is ignored.
        Composer composer = (Composer) o;
        String text = this.text;
        switch (kind) {
            case 0:
                ChronicleScreenKt.recomposeCategoryTab(text, this.flag, this.content, composer, this.flags);
                break;
            case 1:
                CityRoleListOverlayKt.RoleTab(text, this.flag, this.content, composer, this.flags);
                break;
            case 2:
                ProfileGuideScreenKt.GuideOption(text, this.flag, this.content, composer, this.flags);
                break;
            default:
                SessionScreenKt.SessionTab(text, this.flag, this.content, composer, this.flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
