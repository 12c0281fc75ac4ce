/*
 * Keeps the profile edit form state and talks to the user and upload repositories. On creation it
 * fills the form from the cached user info. It also fetches fresh info from the server behind a
 * loading dialog, and whichever of the two updates runs last sets the shown values. UI actions
 * come in through handleIntent, which either updates the state or sends one-shot events such as
 * closing the screen. Saving sends the whole current state as one request.
 */
package com.calnonia.yuliyuli.ui.profile.edit

import android.util.Log
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import mvi.UiEvent
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.log.LogTagProfile
import com.calnonia.yuliyuli.data.bean.EditUserInfoReq
import com.calnonia.yuliyuli.data.upload.repository.UploadRepositoryImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.pubsub.EventCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import app.toast.ToastManager
import app.util.Utils.getFormattedString

@HiltViewModel
class ProfileEditViewModel @Inject constructor(
    private val uploadRepository: UploadRepositoryImpl,
    private val userRepository: UserRepositoryImpl,
) : BaseViewModel<ProfileEditState, UiEvent>() {

    /**
     * The state starts with nothing loaded. Only the cached or fetched user info below ever sets
     * btnEnable to true.
     */
    override fun createInitialState(): ProfileEditState = ProfileEditState(null, null, false, null, null, null, null, null, null, false)

    init {
        viewModelScope.launch {
            // first() takes only the current cached value. If it is null, the form is filled only
            // by the remote fetch.
            val userInfo = userRepository.userInfoFlow.first() ?: return@launch
            updateState { state ->
                state.copy(
                    nickname = userInfo.nickname.orEmpty(),
                    avatar = userInfo.avatar,
                    birthYear = userInfo.birthYear,
                    birthMonth = userInfo.birthMonth,
                    birthDay = userInfo.birthDay,
                    mbti = userInfo.mbti.orEmpty(),
                    worldIdentity = userInfo.worldIdentity,
                    btnEnable = true
                )
            }
        }
        // This runs in its own coroutine, so the network request doesn't wait for the cache read.
        viewModelScope.launch { fetchProfile() }
    }

    private suspend fun fetchProfile() {
        sendEvent(UpdateLoadingDialogVisible(true))

        // onSuccess means the call went through, but the response must still pass isSuccess() and
        // carry data. The loading dialog is hidden on every path.
        userRepository.fetchUserInfo().first().fold(
            onSuccess = { baseResponse ->
                sendEvent(UpdateLoadingDialogVisible(false))

                val userInfo = baseResponse.data
                if (baseResponse.isSuccess() && userInfo != null) {
                    updateState { state ->
                        state.copy(
                            nickname = userInfo.nickname.orEmpty(),
                            avatar = userInfo.avatar,
                            birthYear = userInfo.birthYear,
                            birthMonth = userInfo.birthMonth,
                            birthDay = userInfo.birthDay,
                            mbti = userInfo.mbti.orEmpty(),
                            worldIdentity = userInfo.worldIdentity,
                            btnEnable = true
                        )
                    }
                }
                else {
                    // A rejected fetch is only logged, and the form keeps whatever the cache
                    // supplied.
                    LogTagProfile.warn("资料编辑，请求用户信息失败: ${baseResponse.message}")
                }
            },
            onFailure = { error ->
                sendEvent(UpdateLoadingDialogVisible(false))
                LogTagProfile.warn("资料编辑，请求用户信息失败: ${Log.getStackTraceString(error)}")
            },
        )
    }

    /**
     * The request is built from a snapshot of the state, so edits made after this read are not
     * sent.
     */
    private suspend fun saveProfile() {
        val currentState = state.value
        // A blank or missing world identity falls back to the default one
        val saveReq = EditUserInfoReq(nickname = currentState.nickname,
            avatar = currentState.avatar,
            birthYear = currentState.birthYear,
            birthMonth = currentState.birthMonth,
            birthDay = currentState.birthDay,
            mbti = currentState.mbti,
            worldIdentity = currentState.worldIdentity?.ifBlank { null } ?: "旅人")

        // Only a successful response closes the screen. Otherwise an error toast shows the server
        // or exception message, or the generic request_failed text if there is none, and the
        // screen stays open.
        userRepository.editUserInfo(saveReq).first().fold(
            onSuccess = { baseResponse ->
                if (baseResponse.isSuccess()) {
                    sendEvent(CloseProfileEdit)
                }
                else {
                    val msg = baseResponse.message ?: getFormattedString(StringResources.request_failed_toast)
                    ToastManager.showError(msg, false)
                    LogTagProfile.warn("资料修改失败: ${msg}")
                }
            },
            onFailure = { error ->
                val errMsg = error.message ?: getFormattedString(StringResources.request_failed_toast)
                ToastManager.showError(errMsg, false)
                LogTagProfile.warn("资料修改失败: ${Log.getStackTraceString(error)}")
            },
        )
    }

    /**
     * Each intent is handled in a new coroutine, so the caller never suspends.
     */
    fun handleIntent(intent: ProfileEditAction) {
        viewModelScope.launch {
            // MBTI input is uppercased and cut to four characters, so "intj-a" is stored as
            // "INTJ".
            when (intent) {
                is ProfileEditAction.BackClick -> sendEvent(CloseProfileEdit)
                is BirthdayChanged -> updateState {
                    // The date parts are stored as given, with no range check here.
                    it.copy(birthYear = intent.year, birthMonth = intent.month, birthDay = intent.day)
                }

                is UpdateAvatar -> {
                    val localUri = intent.avatarUri.toUri()

                    // The uploading flag is set before the upload starts. This method never clears
                    // it, and the upload flow's values are passed to an EventCollector built with
                    // this view model and 3.
                    updateState { it.copy(isAvatarUploading = true) }
                    // The nested launch runs the upload collection apart from the intent
                    // coroutine.
                    viewModelScope.launch {
                        uploadRepository.uploadImage(localUri).collect(EventCollector(this@ProfileEditViewModel, 3))
                    }
                }
                is MbtiChanged -> updateState { it.copy(mbti = intent.value.uppercase().take(4)) }
                is NicknameChanged -> updateState { it.copy(nickname = intent.value) }
                is ProfileEditAction.SaveClick -> saveProfile()
                is ProfileEditAction.MemberSuccess -> sendEvent(AssistantMessageHolder(state.value.nickname))
            }
        }
    }
}
