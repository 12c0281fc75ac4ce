package com.calnonia.yuliyuli.ui.profile.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calnonia.yuliyuli.ui.profile.guide.ProfileEditHeaderMode
import com.calnonia.yuliyuli.ui.profile.guide.ProfileEditScreen
import com.calnonia.yuliyuli.utils.ImagePickerActions

@Composable
fun ProfileEditContent(
    innerPadding: PaddingValues,
    uiState: ProfileEditState,
    onEvent: (ProfileEditAction) -> Unit,
    store: ImagePickerActions,
    onClose: () -> Unit,
) {
    // innerPadding is applied before fillMaxSize, so the screen fills only the area inside that
    // padding.
    Box(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
    ) {
        // Arguments are positional, so their order must match the parameter list of
        // ProfileEditScreen. The first lambda opens the nickname editor, the second opens the avatar
        // picker, and the last forwards the chosen MBTI.
        ProfileEditScreen(
            Modifier.fillMaxSize(),
            uiState.nickname,
            uiState.avatar,
            uiState.isAvatarUploading,
            uiState.gender,
            uiState.birthYear,
            uiState.birthMonth,
            uiState.birthDay,
            uiState.mbti,
            uiState.worldIdentity,
            false,
            true,
            ProfileEditHeaderMode.Edit,
            { onEvent(ProfileEditAction.MemberSuccess.INSTANCE) },
            { store.launchImagePicker() },
            {},
            onClose,
            { value -> onEvent(MbtiChanged(value)) }
        )
    }
}
