/*
 * Event carrying a toast message. Its success flag is fixed at false but still takes part in
 * equals, hashCode and toString.
 */
package com.calnonia.yuliyuli.ui.profile.name;

public final class ShowToastEvent extends ProfileNameEvent {
    public final String content;

    public ShowToastEvent(String content) {
        this.content = content;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowToastEvent)) {
            return false;
        }
        ShowToastEvent showToastEvent = (ShowToastEvent) other;
        // Two events are equal exactly when their contents are equal, because the false flag
        // always matches. A null content makes this throw NullPointerException, and hashCode does
        // the same.
        return this.content.equals(showToastEvent.content) && Boolean.FALSE.equals(Boolean.FALSE);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.content.hashCode();
        // Example: content "a" gives 97 * 31 = 3007. Adding Boolean.FALSE.hashCode(), which is
        // 1237, yields 4244.
        return Boolean.FALSE.hashCode() + (iHashCode * 31);
    }

    @Override
    public final String toString() {
        // Content "hi" prints as ShowToast(content=hi, success=false).
        return "ShowToast(content=" + this.content + ", success=" + Boolean.FALSE + ')';
    }
}
