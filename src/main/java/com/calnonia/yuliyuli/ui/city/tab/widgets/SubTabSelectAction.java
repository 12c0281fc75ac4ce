/*
 * Holds a current sub-tab and a selection callback. When run, it requests a fixed target tab and
 * returns Unit: City for tag 0, Role for any other tag.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.ui.city.tab.CityToolbarSubTab;

public final class SubTabSelectAction implements Function0 {
    public final CityToolbarSubTab $tab;
    public final Function1 $onTabSelected;
    public final int $classId;

    public SubTabSelectAction(CityToolbarSubTab tab, Function1 onTabSelected, int classId) {
        this.$classId = classId;
        this.$tab = tab;
        this.$onTabSelected = onTabSelected;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                // For example, if $tab is Role, tag 0 calls the callback with City. If $tab is
                // already City, nothing is called.
                if (this.$tab != CityToolbarSubTab.City) {
                    this.$onTabSelected.invoke(CityToolbarSubTab.City);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // This mirrors the branch above for Role. Reselecting the current tab is skipped.
                if (this.$tab != CityToolbarSubTab.Role) {
                    this.$onTabSelected.invoke(CityToolbarSubTab.Role);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
