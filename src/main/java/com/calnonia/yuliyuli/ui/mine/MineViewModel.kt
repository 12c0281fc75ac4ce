package com.calnonia.yuliyuli.ui.mine

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.data.mine.repository.MineRepository
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import com.calnonia.yuliyuli.data.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mvi.BaseViewModel

@HiltViewModel
class MineViewModel @Inject constructor(
    @param:ApplicationContext private val appContext: Context,
    private val mineRepository: MineRepository,
    private val userRepository: UserRepository,
    private val reportPageUrlProvider: ReportPageUrlProvider,
) : BaseViewModel<MineState, MineEvent>() {

    init {
        // Runs on IO for the view model's lifetime and stops when viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.observeLoginState().collect { loggedIn ->
                if (!loggedIn) {
                    // Replaces the whole state, dropping every user field. A true value leaves the
                    // current state untouched.
                    setState { MineState(loading = false) }
                }
            }
        }
    }

    override fun createInitialState(): MineState = MineState()

    fun handleIntent(intent: MineIntent) {
        viewModelScope.launch {
        }
    }

}
