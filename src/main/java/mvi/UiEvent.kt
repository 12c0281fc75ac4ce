package mvi

/**
 * A one-off event a view model sends to its screen (toast, navigation). The names base.UiEvent,
 * yb.UiEvent, event.UiEvent and events.UiEvent stand for this one.
 */
interface UiEvent
