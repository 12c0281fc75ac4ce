/*
 * Calls one of thirty preview composables when invoked with a Composer. $r8$classId, fixed at
 * construction, chooses the target. Ids 0 to 3 draw planet screen previews, 4 the planet switching
 * carousel, 5 to 22 city tab widgets, 23 to 28 the interactive screen, and every other id the
 * login screen. The stored $$changed value goes to whichever preview runs. The second invoke
 * argument is unboxed, but its value is discarded.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.Composer;

import com.calnonia.yuliyuli.ui.city.tab.widgets.CityLocationIntelWidgets;
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityMapMarkerPinKt;
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityMapMarkerPopupKt;
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityRegionCharacterStripKt;
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityRoleListOverlayKt;
import com.calnonia.yuliyuli.ui.interactive.InteractiveScreenKt;
import com.calnonia.yuliyuli.ui.login.LoginScreenKt;

public final class PlanetComposeDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the invoke branch. No range check is made, so ids outside 0 to 28 reach the default
     * branch.
     */
    public final int $r8$classId;
    /**
     * Changed bits handed to the chosen preview. They come from the first constructor argument,
     * not from the caller of invoke.
     */
    public final int $$changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.$r8$classId) {
            case 0:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Ids 0 to 3 draw the planet screen as a whole, then its region list, header and
                // empty state.
                PlanetScreenKt.PlanetScreenPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                PlanetScreenKt.PlanetRegionListPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                PlanetScreenKt.PlanetHeaderPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 3:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                PlanetScreenKt.PlanetEmptyPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 4:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Id 4 is the only target in this same package, the carousel used to switch
                // planets.
                SwitchPlanetCarouselKt.SwitchPlanetCarouselPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 5:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Ids 5 to 22 all come from the city tab widgets package; this one draws the
                // location intel preview.
                CityLocationIntelWidgets.LocationIntelPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 6:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Ids 6 to 8 draw a map marker pin in its default, selected and dimmed forms.
                CityMapMarkerPinKt.MarkerPinPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 7:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityMapMarkerPinKt.MarkerPinSelectedPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 8:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityMapMarkerPinKt.MarkerPinDimmedPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 9:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Ids 9 and 10 draw the map marker popup in its full and compact forms.
                CityMapMarkerPopupKt.MarkerPopupPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 10:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityMapMarkerPopupKt.MarkerPopupCompactPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 11:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Ids 11 to 13 draw the region character strip filled, empty and loading.
                CityRegionCharacterStripKt.CharacterStripPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 12:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRegionCharacterStripKt.CharacterStripEmptyPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 13:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRegionCharacterStripKt.CharacterStripLoadingPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 14:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Ids 14 to 22 draw the role list overlay: the whole overlay, then its header, an
                // item, and the empty, loading, error, filter, footer and selected-item states.
                CityRoleListOverlayKt.RoleListOverlayPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 15:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRoleListOverlayKt.RoleListHeaderPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 16:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRoleListOverlayKt.RoleListItemPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 17:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRoleListOverlayKt.RoleListEmptyPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 18:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRoleListOverlayKt.RoleListLoadingPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 19:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRoleListOverlayKt.RoleListErrorPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 20:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRoleListOverlayKt.RoleListFilterPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 21:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRoleListOverlayKt.RoleListFooterPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 22:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                CityRoleListOverlayKt.RoleListSelectedPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 23:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Ids 23 to 28 draw the interactive screen: the whole screen, then its header,
                // message list, input bar, loading state and empty state.
                InteractiveScreenKt.InteractiveScreenPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 24:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                InteractiveScreenKt.InteractiveHeaderPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 25:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                InteractiveScreenKt.InteractiveMessageListPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 26:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                InteractiveScreenKt.InteractiveInputBarPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 27:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                InteractiveScreenKt.InteractiveLoadingPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            case 28:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                InteractiveScreenKt.InteractiveEmptyPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
            // Every id not matched above, such as 29 or -1, draws the login screen preview.
            default:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                LoginScreenKt.LoginScreenPreview(composer, this.$$changed);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The changed value comes first and the id second. For example, new PlanetComposeDispatcher(0,
     * 7) draws MarkerPinSelectedPreview with changed bits 0.
     */
    public PlanetComposeDispatcher(int i, int i2) {
        this.$r8$classId = i2;
        this.$$changed = i;
    }
}
