/*
 * Immutable view state for the about screen, holding a version name, a version code and a loading
 * flag. It has value equality, so two snapshots with the same fields compare equal.
 * copyWithLoading derives a new state that keeps both version fields.
 */
package com.calnonia.yuliyuli.ui.mine.about;


import XMC.Base.Interface.ComposeHelpers;

import mvi.ViewState;

public final class AboutState implements ViewState {
    public final boolean loading;
    public final String versionName;
    public final int versionCode;

    public AboutState(String versionName, int versionCode, boolean loading) {
        this.loading = loading;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /**
     * Builds a new instance with the same version name and code and only loading replaced. The
     * input state is left as it was.
     */
    public static AboutState copyWithLoading(AboutState state, boolean loading) {
        return new AboutState(state.versionName, state.versionCode, loading);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AboutState)) return false;
        AboutState that = (AboutState) o;
        // All three fields must match for equality; the reference check above short-cuts the
        // identical case.
        return loading == that.loading
                && versionName.equals(that.versionName)
                && versionCode == that.versionCode;
    }

    @Override
    public int hashCode() {
        // loading and versionName are combined through ComposeHelpers.combineStringHash, and then
        // versionCode's hash is added. For an int that hash is the value itself, so versionCode 3
        // adds 3.
        int result = ComposeHelpers.combineStringHash(Boolean.hashCode(loading) * 31, 31, versionName);
        return Integer.hashCode(versionCode) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("AboutState(loading=").append(loading).append(", versionName=").append(versionName)
                .append(", versionCode=").append(versionCode).append(")").toString();
    }
}
