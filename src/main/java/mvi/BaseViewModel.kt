/*
 * Holds a screen's state in a StateFlow that is made on first use, and queues one-off effects in a
 * buffered channel drained by a single collector. Subclasses supply only the initial state.
 * setState folds a reducer into the flow atomically. sendEffect posts an effect from
 * viewModelScope. Every alias property and method routes to the same flow, channel and reducer
 * step, so a subclass that mixes names still reaches one state.
 */
package mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base of the screens' view models: one state [S] held in a StateFlow, and one-off effects [E]
 * delivered once each to the collecting screen. base.BaseViewModel, yb.BaseViewModel,
 * viewmodel.BaseViewModel and app.base.BaseViewModel stand for this one.
 *
 * The subclasses reach the same state and effects under several names: [uiState] (also [state],
 * [viewState], [stateFlow]), [setState] (also [updateState], [reduce]), [sendEffect] (also
 * [sendEvent], [emitEffect]) and [effect] (also [effects], [event], [effectFlow]).
 */
abstract class BaseViewModel<S, E> : ViewModel() {

    /** The state before anything happened; read once, when the state is first used. */
    protected abstract fun createInitialState(): S

    /**
     * Lazy, so createInitialState runs after the subclass's own fields are set rather than during
     * the base constructor, where they would still be unset.
     */
    private val _uiState: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    val uiState: StateFlow<S> by lazy { _uiState.asStateFlow() }
    val state: StateFlow<S> get() = uiState
    val viewState: StateFlow<S> get() = uiState
    val stateFlow: StateFlow<S> get() = uiState

    val currentState: S get() = _uiState.value

    /**
     * With receiveAsFlow each effect reaches one collector only, and effects sent while no screen
     * collects wait in the buffer instead of being dropped.
     */
    private val _effect = Channel<E>(Channel.BUFFERED)

    val effect: Flow<E> = _effect.receiveAsFlow()
    val effects: Flow<E> get() = effect
    val event: Flow<E> get() = effect
    val effectFlow: Flow<E> get() = effect

    /** Replaces the state with what [reducer] makes of it; the lambda gets the state as receiver and as `it`. */
    fun setState(reducer: S.(S) -> S) {
        // update reruns the reducer if another thread changed the state in between, so a reducer
        // may run more than once and should have no side effects.
        _uiState.update { it.reducer(it) }
    }

    fun updateState(reducer: S.(S) -> S) = setState(reducer)

    fun reduce(reducer: S.(S) -> S) = setState(reducer)

    fun sendEffect(effect: E) {
        // send runs in a coroutine so the caller never waits; once viewModelScope is cancelled the
        // coroutine does not run and the effect is not delivered.
        viewModelScope.launch { _effect.send(effect) }
    }

    fun sendEvent(event: E) = sendEffect(event)

    fun emitEffect(effect: E) = sendEffect(effect)
}
