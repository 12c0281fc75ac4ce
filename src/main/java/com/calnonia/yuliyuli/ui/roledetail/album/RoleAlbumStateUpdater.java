/*
 * Transforms a RoleAlbumState after a page load. Kind 0 starts the list over from the loaded
 * items, and any other kind appends them. Both keep the character id and page size, and both set
 * the last flag to false.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import java.util.ArrayList;


public final class RoleAlbumStateUpdater implements kotlin.jvm.functions.Function1 {
    // Selects which of the merged state updates runs.
    public final int $kind;
    public final ArrayList<RoleAlbumMediaUi> $items;
    public final boolean $success;

    public RoleAlbumStateUpdater(int kind, boolean success, ArrayList items) {
        this.$kind = kind;
        this.$items = items;
        this.$success = success;
    }

    @Override
    public final Object invoke(Object stateArg) {
        RoleAlbumState roleAlbumState = (RoleAlbumState) stateArg;
        boolean success = this.$success;
        ArrayList<RoleAlbumMediaUi> items = this.$items;
        switch (this.$kind) {
            case 0:
                // Replaces the items with the loaded ones.
                return roleAlbumState.copy(roleAlbumState.getCharacterId(), items, success, success ? 2 : 1, roleAlbumState.getPageSize(), false);
            default:
                // Merges the loaded items with the current ones.
                int nextPage = roleAlbumState.getNextPage();
                // Items are appended whether or not success is true. For example, nextPage 3 with
                // 20 items plus 20 loaded gives 40 items and nextPage 4 on success, or 40 items
                // and nextPage 3 on failure.
                return roleAlbumState.copy(roleAlbumState.getCharacterId(), kotlin.collections.CollectionsKt.plus((java.util.Collection) roleAlbumState.getItems(), (Iterable) items), success, success ? nextPage + 1 : nextPage, roleAlbumState.getPageSize(), false);
        }
    }
}
