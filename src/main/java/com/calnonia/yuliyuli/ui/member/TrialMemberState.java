package com.calnonia.yuliyuli.ui.member;

import mvi.ViewState;

/**
 * Base type of the states rendered by the trial member screen.
 */
public abstract class TrialMemberState implements ViewState {
}
