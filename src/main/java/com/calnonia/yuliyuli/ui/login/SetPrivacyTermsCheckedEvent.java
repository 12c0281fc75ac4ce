/*
 * LoginEvent that carries whether the privacy terms are checked, with value equality on that one
 * flag.
 */
package com.calnonia.yuliyuli.ui.login;

/**
 * 设置隐私条款同意状态事件
 */
public final class SetPrivacyTermsCheckedEvent extends LoginEvent {

    /** 是否同意隐私条款 */
    public final boolean checked;

    public SetPrivacyTermsCheckedEvent(boolean checked) {
        super();
        this.checked = checked;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SetPrivacyTermsCheckedEvent)) return false;
        // Equal exactly when the flags match, so true and true compare equal while true and false
        // do not.
        return this.checked == ((SetPrivacyTermsCheckedEvent) obj).checked;
    }

    public int hashCode() {
        // Consistent with equals, because equal flags give equal Boolean hash codes.
        return Boolean.hashCode(this.checked);
    }

    public String toString() {
        return "SetPrivacyTermsChecked(checked=" + this.checked + ")";
    }
}
