package mvi

/**
 * A screen's state, held by [BaseViewModel]. The names base.ViewState, yb.ViewState,
 * viewmodel.ViewState, viewstate.ViewState and app.base.ViewState stand for this one.
 */
interface ViewState
