/*
 * Profile-edit event carrying one flag that tells whether the loading dialog should be shown, with
 * value equality on that flag.
 */
package com.calnonia.yuliyuli.ui.profile.edit;

public final class UpdateLoadingDialogVisible extends ProfileEditEvent {
    public final boolean visible;

    public UpdateLoadingDialogVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UpdateLoadingDialogVisible) && this.visible == ((UpdateLoadingDialogVisible) obj).visible;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal events always hash
        // equal.
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        boolean visible = this.visible;
        StringBuilder sb = new StringBuilder();
        sb.append("UpdateLoadingDialogVisible(visible=").append(visible).append(")");
        return sb.toString();
    }
}
