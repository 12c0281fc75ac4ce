/*
 * Hilt-injected view model for the about screen with no dependencies. It gives BaseViewModel an
 * initial AboutState with an empty version name, code 0 and loading false.
 */
package com.calnonia.yuliyuli.ui.mine.about;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import mvi.BaseViewModel;
import mvi.ViewState;

@HiltViewModel
@StabilityInferred(parameters = 0)
public final class AboutViewModel extends BaseViewModel<ViewState, Object> {

    public boolean loaded;

    @Inject
    public AboutViewModel() {
    }

    @Override
    public final ViewState createInitialState() {
        return new AboutState("", 0, false);
    }
}
