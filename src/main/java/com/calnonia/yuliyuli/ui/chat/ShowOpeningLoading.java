/*
 * Field-less UI event: any two instances compare equal and share one fixed hash, though each
 * constructor call still creates a separate object.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class ShowOpeningLoading extends ChatUiEvent {
    public ShowOpeningLoading() {
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowOpeningLoading;
    }

    public final int hashCode() {
        return -126254389;
    }

    public final String toString() {
        return "ShowOpeningLoading(message=正在路上，稍等一下~)";
    }
}
