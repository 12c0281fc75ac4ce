/*
 * Draws a multi-step profile onboarding screen from a ProfileGuideState. User actions go back out
 * as ProfileGuideIntent values through onIntent, except the birthday row, which calls
 * onOpenBirthdayPicker. ProfileGuideScreen shows one body per composition: a questionnaire card
 * when the state carries a questionnaire, otherwise the profile form for steps 0 and 1, otherwise
 * a placeholder. Around it sit a top bar with a one-based step counter and a bottom button that
 * hides while the questionnaire shows its own Next button. Form rows share GuideFormRow's fixed
 * rounded shell, and question-step backgrounds come from a shuffled image deck drawn on step
 * changes.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ext.debouncedClick
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaire
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireOption
import com.calnonia.yuliyuli.data.bean.UserGender
import com.calnonia.yuliyuli.ui.widgets.dialog.ProfileMbtiPickerDialog
import com.calnonia.yuliyuli.utils.rememberImagePicker
import app.ui.theme.AppFonts
import app.ui.theme.ColorPalette.SwatchA
import app.ui.theme.ColorPalette.SwatchC
import app.ui.theme.ColorPalette.SwatchF
import app.ui.theme.ColorPalette.SwatchH
import app.ui.theme.ColorPalette.SwatchS
import app.ui.theme.ColorPalette.SwatchT

/**
 * Guide formatting constants
 */
/** A click that ignores repeats within 500 ms. */
@Composable
private fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = debouncedClick(onClickCallback = onClick)

/**
 * Style for the centered step counter in the top bar.
 */
private val titleStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold
)

/**
 * Shared white label style, used here for the birthday and world identity values; it is internal,
 * so other files in the module can reuse it.
 */
internal val labelStyle = TextStyle(
    color = Color.White,
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium
)

/**
 * Right-aligned value style, for text placed at the end of a form row.
 */
internal val valueStyle = TextStyle(
    color = Color.White,
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.End
)

/**
 * Same as valueStyle, but coloured with the accent swatch for values that should stand out.
 */
internal val accentValueStyle = TextStyle(
    color = SwatchT,
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.End
)

@Composable
fun ProfileGuideScreen(
    state: ProfileGuideState,
    onIntent: (ProfileGuideIntent) -> Unit,
    onOpenBirthdayPicker: () -> Unit
) {
    // Zero-based step index; 0 and 1 are the profile form steps, and anything from 2 up is a
    // question step.
    val currentStep = state.currentStep

    // Avatar image picker
    val imagePicker = rememberImagePicker { base64 ->
        if (base64 != null) onIntent(UpdateAvatar(base64.toString()))
    }

    // Question images: a shuffled deck of drawables, reshuffled when exhausted
    val deck = remember {
        // The deck survives recomposition because it is remembered, so each image is used once per
        // shuffle before any repeats.
        val images = intArrayOf(
            DrawableRes.guide_question_1,
            DrawableRes.guide_question_2,
            DrawableRes.guide_question_3,
            DrawableRes.guide_question_4,
            DrawableRes.guide_question_5,
        ).toMutableList()
        images.shuffle()
        // ArrayDeque lets removeFirst take the next image in constant time.
        ArrayDeque(images)
    }
    // The first draw happens at once, so a screen that opens directly on a question step already
    // has a background. Example: the five images shuffle, one is taken here, and four remain.
    var currentQuestionBg by remember { mutableStateOf(deck.removeFirst()) }
    // Starts equal to the current step, so the first composition is not treated as a step change
    // and does not draw a second image.
    var lastStep by remember { mutableStateOf(currentStep) }

    // The check runs during composition and only reacts when the step index differs from the last
    // one seen. This is what keeps a recomposition on the same step from changing the background.
    if (currentStep != lastStep) {
        // Moves to steps 0 or 1 draw nothing, because those steps use the fixed guide background.
        // The image from the initial draw only shows if the screen starts at step 2 or later; the
        // first change to a step of 2 or above replaces it.
        if (currentStep >= 2) {
            // Step changed: refill the deck if it is empty
            if (deck.isEmpty()) {
                val newDeck = intArrayOf(
                    DrawableRes.guide_question_1,
                    DrawableRes.guide_question_2,
                    DrawableRes.guide_question_3,
                    DrawableRes.guide_question_4,
                    DrawableRes.guide_question_5,
                ).toMutableList()
                newDeck.shuffle()
                deck.addAll(newDeck)
            }
            // Both forward and backward moves onto a question step take a new image, so returning
            // to a step shows a different background.
            currentQuestionBg = deck.removeFirst()
        }
        // Updated even when no image was drawn, so the next comparison is against the step the
        // screen is really on.
        lastStep = currentStep
    }

    // Steps below 2 always use the profile guide background, whatever the deck holds.
    val bgRes = if (currentStep >= 2) currentQuestionBg else DrawableRes.profile_bg_guide

    // The container is transparent so the full-screen background image inside the content Box
    // shows behind both bars.
    Scaffold(
        topBar = {
            ProfileGuideTopBar(
                currentStep = state.currentStep + 1,
                totalSteps = state.totalSteps,
                showBack = state.currentStep > 0,
                onBack = { onIntent(Back) }
            )
        },
        bottomBar = {
            ProfileGuideBottomBar(
                currentStep = state.currentStep,
                totalSteps = state.totalSteps,
                enabled = state.btnEnable,
                onClick = { onIntent(PrimaryButton) },
                hidden = state.currentQuestionnaire != null
            )
        },
        containerColor = Color.Transparent,
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first inside the Box and ignoring innerPadding, so it fills the area under the
            // top and bottom bars.
            Image(
                painter = painterResource(bgRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Content is inset by the Scaffold padding so it never sits under the bars.
            val contentModifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
            // Read once into a local, so the non-null check in the when also gives a non-null
            // value to the lambdas below.
            val questionnaire = state.currentQuestionnaire
            // Branch order matters: a questionnaire wins even on steps 0 and 1, and the form shows
            // only when none is present.
            when {
                // Option selection sends the question key with the picked code, and Next sends the
                // same PrimaryButton intent as the bottom bar button.
                questionnaire != null -> ProfileQuestionnaireStep(
                    modifier = contentModifier,
                    questionnaire = questionnaire,
                    selectedCode = state.selectedQuestionnaireOptionCode,
                    onSelect = { onIntent(QuestionnaireOptionSelected(questionnaire.questionKey, it.optionCode)) },
                    enabled = state.btnEnable,
                    onNext = { onIntent(PrimaryButton) }
                )
                // An empty MBTI string is passed on as null, so the form treats it as unset. The
                // header stays in Onboarding mode until the state reports the profile as done.
                currentStep < 2 -> ProfileEditScreen(
                    modifier = contentModifier,
                    nickname = state.nickname,
                    avatar = state.avatar,
                    isAvatarLoading = state.isAvatarUploading,
                    gender = state.gender,
                    birthYear = state.birthYear,
                    birthMonth = state.birthMonth,
                    birthDay = state.birthDay,
                    mbti = state.mbti?.ifEmpty { null },
                    worldIdentity = state.worldIdentity,
                    headerMode = if (!state.profileDone) ProfileEditHeaderMode.Onboarding else ProfileEditHeaderMode.Edit,
                    onNicknameClicked = { onIntent(EditNickname) },
                    onAvatarClicked = { imagePicker.launchImagePicker() },
                    onGenderChanged = { onIntent(GenderSelected(it)) },
                    onBirthdayRowClick = onOpenBirthdayPicker,
                    onMbtiChanged = { mbti -> onIntent(MbtiChanged(mbti)) }
                )
                else -> ProfileGuidePlaceholderStep(
                    modifier = contentModifier
                )
            }
        }
    }
}

/**
 * The caller passes a one-based step, so step index 0 of 5 reads as 1 of 5. The back arrow appears
 * only when showBack is true.
 */
@Composable
private fun ProfileGuideTopBar(
    currentStep: Int,
    totalSteps: Int,
    showBack: Boolean,
    onBack: () -> Unit
) {
    // statusBarsPadding keeps the 46 dp bar below the system status bar.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(46.dp)
    ) {
        // The counter text is a formatted string resource that takes the current step and the
        // total as its two arguments.
        Text(
            text = stringResource(
                StringResources.profile_name_edit_counter,
                currentStep,
                totalSteps
            ),
            modifier = Modifier.align(Alignment.Center),
            style = titleStyle
        )
        // When showBack is false the back arrow is left out of the layout entirely, not just
        // disabled.
        if (showBack) {
            Image(
                painter = painterResource(id = DrawableRes.common_ic_toolbar_back),
                contentDescription = stringResource(id = StringResources.toolbar_back),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(36.dp)
                    .align(Alignment.CenterStart)
                    .debounceClickable { onBack() },
            )
        }
    }
}

/**
 * Reusable profile form: it shows values and forwards clicks to the callbacks, and keeps no
 * profile data of its own. The only local state is whether the MBTI picker is open. The flags let
 * other callers lock gender editing or hide the world identity row.
 */
@Composable
fun ProfileEditScreen(
    modifier: Modifier = Modifier,
    nickname: String?,
    avatar: String?,
    isAvatarLoading: Boolean = false,
    gender: UserGender?,
    birthYear: Int?,
    birthMonth: Int? = null,
    birthDay: Int? = null,
    mbti: String?,
    worldIdentity: String?,
    isGenderEditable: Boolean = true,
    showWorldIdentity: Boolean = true,
    headerMode: ProfileEditHeaderMode = ProfileEditHeaderMode.Onboarding,
    onNicknameClicked: () -> Unit,
    onAvatarClicked: () -> Unit,
    onGenderChanged: (UserGender) -> Unit,
    onBirthdayRowClick: () -> Unit,
    onMbtiChanged: (String) -> Unit,
) {
    // Local to this composable, so the picker's open state resets if the form leaves composition.
    var showMbtiPicker by remember { mutableStateOf(false) }

    // MBTI picker dialog
    ProfileMbtiPickerDialog(
        showMbtiPicker,
        mbti?.takeIf { it.length == 4 },
        { showMbtiPicker = false },
        { onMbtiChanged(it) }
    )

    // verticalScroll comes before the padding, so the padding is part of the scrolled content and
    // the whole form scrolls as one.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = 15.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        ProfileEditHeader(mode = headerMode)
        Spacer(modifier = Modifier.height(9.dp))
        // A null nickname becomes an empty string, so the row never receives null.
        NicknameRow(nickname.orEmpty(), onClick = { onNicknameClicked() })
        AvatarRow(
            avatar = avatar.orEmpty(),
            isLoading = isAvatarLoading,
            onClick = { onAvatarClicked() }
        )
        GenderRow(
            gender = gender,
            isEditable = isGenderEditable,
            onGenderSelected = { onGenderChanged(it) }
        )
        // Birthday clicks go straight to the caller's callback, because the birthday picker is not
        // owned by this form.
        BirthdayRow(year = birthYear, month = birthMonth, day = birthDay, onClick = onBirthdayRowClick)
        // Clicking the MBTI row only opens the local dialog; a new value reaches the caller later,
        // through onMbtiChanged.
        MbtiRow(mbti, onClick = { showMbtiPicker = true })
        // Callers can hide the world identity row by passing showWorldIdentity = false.
        if (showWorldIdentity) {
            WorldIdentityRow(worldIdentity = worldIdentity)
        }
    }
}

@Composable
private fun NicknameRow(
    nickname: String,
    onClick: () -> Unit,
) {
    // The row content comes from nicknameRowContent, built from the nickname. The padding and
    // debounced click are applied inside GuideFormRow's rounded background.
    GuideFormRow(modifier = Modifier.padding(start = 16.dp, end = 12.dp).debounceClickable(onClick = onClick), content = nicknameRowContent(nickname))
}

@Composable
private fun AvatarRow(
    avatar: String,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    GuideFormRow(modifier = Modifier.padding(start = 16.dp, end = 12.dp).debounceClickable(onClick = onClick)) {
        // The ArchiveToggleEvent value is invoked with this row scope, so its content lays out as
        // children of the row.
        ArchiveToggleEvent(avatar, isLoading).invoke(this)
    }
}

@Composable
private fun BirthdayRow(
    year: Int?,
    month: Int?,
    day: Int?,
    onClick: () -> Unit
) {
    // Year only, year.month.day when the full date is set, or null when the year is unknown
    val formatted = if ((year ?: 0) <= 0) {
        null
    } else {
        // This cannot fail, because the branch above has already ruled out a null year.
        val y = year!!
        // Month and day are zero-padded to two digits; if either one is missing, only the year is
        // shown.
        if (month != null && day != null) {
            "$y." + month.toString().padStart(2, '0') + "." + day.toString().padStart(2, '0')
        } else {
            "$y"
        }
    }
    GuideFormRow(modifier = Modifier.padding(start = 16.dp, end = 12.dp).debounceClickable(onClick = onClick)) {
        // An unknown birthday leaves the row blank but still clickable, so the user can open the
        // picker.
        Text(text = formatted ?: "", style = labelStyle)
    }
}

@Composable
private fun GenderRow(
    gender: UserGender?,
    isEditable: Boolean,
    onGenderSelected: (UserGender) -> Unit
) {
    // There is no row-level click here, because each chip handles its own click.
    GuideFormRow(modifier = Modifier.padding(start = 16.dp, end = 10.dp)) {
        // One chip is shown per UserGender entry, in declaration order. A null gender leaves every
        // chip unselected.
        UserGender.entries.forEach { option ->
            GenderChip(
                gender = option,
                text = option.displayText(),
                selected = option == gender,
                enabled = isEditable,
                onClick = { onGenderSelected(option) },
            )
        }
    }
}

@Composable
private fun UserGender.displayText(): String = when (this) {
    UserGender.Male -> stringResource(StringResources.profile_guide_gender_male)
    UserGender.Female -> stringResource(StringResources.profile_guide_gender_female)
    else -> stringResource(StringResources.profile_guide_gender_other)
}

@Composable
private fun GenderChip(
    gender: UserGender,
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // A selected chip is tinted with the accent swatch at 30% alpha; an unselected one uses the
    // plain container swatch.
    val containerColor = if (selected) SwatchA.copy(.3F) else SwatchC

    // The border is added before the clip and background, so it follows the same 12 dp rounded
    // corners. The padding comes last, so it sits inside the clickable area.
    val containerModifier = Modifier
        .then(
            if (selected)
                Modifier.border(1.dp, Color(0xFFAE7CFF), RoundedCornerShape(12.dp))
            else
                Modifier
        )
        .clip(RoundedCornerShape(12.dp))
        .background(containerColor)
        .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
        .padding(10.dp)

    Row(
        modifier = containerModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only Male and Female have icons, with separate selected and unselected drawables. Any
        // other entry gets null and shows text only.
        val iconRes = when (gender) {
            UserGender.Male -> if (selected) DrawableRes.profile_ic_gender_male_selected else DrawableRes.profile_ic_gender_male
            UserGender.Female -> if (selected) DrawableRes.profile_ic_gender_female_selected else DrawableRes.profile_ic_gender_female
            else -> null
        }
        // The spacer is added only with an icon, so text-only chips have no stray gap in front of
        // the text.
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(4.dp))
        }
        Text(text, color = Color.White, fontSize = 14.sp)
    }
}

@Composable
private fun MbtiRow(displayValue: String?, onClick: () -> Unit) {
    // The row content comes from mbtiRowContent, built from the value passed in, which may be null
    // when no MBTI is set. A click opens the picker through onClick.
    GuideFormRow(modifier = Modifier.padding(start = 16.dp, end = 12.dp).debounceClickable(onClick = onClick), content = mbtiRowContent(displayValue))
}

@Composable
private fun WorldIdentityRow(worldIdentity: String?) {
    // This row is display only, with no click handler, and null is shown as an empty string.
    GuideFormRow(modifier = Modifier.padding(start = 16.dp, end = 24.dp)) {
        Text(
            text = worldIdentity ?: "",
            style = labelStyle,
        )
    }
}

@Composable
private fun ProfileEditHeader(mode: ProfileEditHeaderMode) {
    Column(
        modifier = Modifier.padding(start = 8.dp, top = 10.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Onboarding puts the welcome title and logo side by side above the welcome subtitle. Edit
        // shows the logo alone above the edit subtitle.
        when (mode) {
            ProfileEditHeaderMode.Onboarding -> {
                // Bottom alignment lines the logo up with the base of the larger title text. Its
                // extra 2 dp bottom padding lifts it slightly.
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = stringResource(StringResources.profile_guide_welcome_title),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 24.sp,
                            fontFamily = AppFonts.alibabaSansFamily,
                        )
                    )
                    ProfileLogo(
                        modifier = Modifier.padding(start = 10.dp, bottom = 2.dp)
                    )
                }

                Spacer(Modifier.height(10.dp))
                Text(
                    text = stringResource(StringResources.profile_guide_welcome_subtitle),
                    style = TextStyle(
                        color = SwatchS,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }

            else -> {
                ProfileLogo()
                Spacer(Modifier.height(10.dp))

                Text(
                    text = stringResource(StringResources.profile_edit_info_subtitle),
                    style = TextStyle(
                        color = SwatchS,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        }
    }
}

/**
 * Design-time preview only. It builds its own header from literal strings, not ProfileEditHeader,
 * and leaves out the avatar row.
 */
@Preview(
    name = "Profile Edit - With Data",
    showBackground = true,
    backgroundColor = 0xFF111111,
    group = "edit"
)
@Composable
private fun ProfileEditScreenPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SwatchF)
    ) {
        Image(
            painter = painterResource(DrawableRes.profile_bg_guide),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 15.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // Greeting header
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "欢迎来到YuliYuli",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "填写信息，开启你的专属剧情",
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
            // This fixed gap stands in for the spacing that ProfileEditScreen gets from its header
            // and spacer.
            Spacer(Modifier.height(39.dp))
            NicknameRow("测试昵称") {/* 点击昵称*/ }
            GenderRow(UserGender.Male, isEditable = true) {/* 点击性别*/ }
            BirthdayRow(2000, 5, 15) {/* 点击出生日期*/ }
            MbtiRow("INTJ") {/* 点击mbti*/ }
            WorldIdentityRow(null)
        }
    }
}

/**
 * Returns before emitting anything when hidden, so the Scaffold's bottom bar takes no height.
 */
@Composable
private fun ProfileGuideBottomBar(
    currentStep: Int,
    totalSteps: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    hidden: Boolean = false
) {
    if (hidden) return
    // Zero-based comparison: with totalSteps = 5, step index 4 is the last step and shows the
    // finish label. With totalSteps of 0 or less, every step counts as last.
    val isLastStep = currentStep >= totalSteps - 1
    val label = if (isLastStep) {
        stringResource(StringResources.profile_guide_finish)
    } else {
        stringResource(StringResources.profile_guide_next)
    }
    // The fixed 83.5 dp side insets set the button width, so its width depends on the screen
    // width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(start = 83.5.dp, top = 15.dp, end = 83.5.dp, bottom = 20.dp),
    ) {
        // The disabled colours match the enabled ones, so a disabled button looks different only
        // through the 0.35 alpha.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (enabled) 1f else 0.35f)
                .height(46.dp),
            enabled = enabled,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = SwatchA,
                contentColor = Color.White,
                disabledContainerColor = SwatchA,
                disabledContentColor = Color.White
            ),
        ) {
            Text(label)
        }
    }
}

@Composable
private fun ProfileQuestionnaireStep(
    modifier: Modifier = Modifier,
    questionnaire: ProfileQuestionnaire,
    selectedCode: String?,
    onSelect: (ProfileQuestionnaireOption) -> Unit,
    enabled: Boolean,
    onNext: () -> Unit
) {
    // The sort is cached and recomputed only when the question id or the option list changes.
    // Codes sort as strings, so "A", "B", "C" come out in letter order.
    val optionsData = remember(questionnaire.questionId, questionnaire.options) {
        questionnaire.options.sortedBy { it.optionCode }
    }

    // BottomCenter alignment pins the question card to the bottom of the content area.
    Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 42.dp)
        ) {
            // matchParentSize gives the card image the size of the column beside it, so the text
            // and button decide the card's height.
            Image(
                painter = painterResource(DrawableRes.question_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 32.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // weight with fill = false lets this list shrink and scroll when the options are
                // too tall, which keeps the Next button below it on screen.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(18.dp)
                ) {
                    Text(
                        text = questionnaire.title,
                        modifier = Modifier.padding(bottom = 17.dp),
                        style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight(500))
                    )
                    optionsData.forEach { option ->
                        val isSelected = option.optionCode == selectedCode
                        QuestionnaireOptionRow(
                            option = option,
                            selected = isSelected,
                            onClick = { onSelect(option) }
                        )
                    }
                }
                Spacer(Modifier.height(24.dp))
                // The button is styled the same as the bottom bar button, which is hidden while
                // this step is shown.
                Button(
                    onClick = onNext,
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (enabled) 1f else 0.35f)
                        .height(46.dp),
                    enabled = enabled,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = SwatchA,
                        contentColor = Color.White,
                        disabledContainerColor = SwatchA,
                        disabledContentColor = Color.White
                    ),
                ) { Text(stringResource(StringResources.profile_guide_next)) }
            }
        }
    }
}


@Preview(
    name = "Questionnaire Step",
    showBackground = true,
    backgroundColor = 0xFF111111,
    group = "questionnaire"
)
@Composable
private fun ProfileQuestionnaireStepPreview() {
    // Sample data with four lettered options. "B" is preselected below, to preview the selected
    // background.
    val sampleQuestionnaire = ProfileQuestionnaire(
        1L,
        "q1",
        "你更喜欢哪种类型的角色？",
        1,
        listOf(
            ProfileQuestionnaireOption(1L, "A", "温柔体贴型", 1),
            ProfileQuestionnaireOption(2L, "B", "活泼开朗型", 2),
            ProfileQuestionnaireOption(3L, "C", "高冷神秘型", 3),
            ProfileQuestionnaireOption(4L, "D", "霸道总裁型", 4)
        )
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SwatchF)
    ) {
        // 模拟背景图
        Image(
            painter = painterResource(id = DrawableRes.guide_question_1),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 问题步骤（问题框 + 选项 + 底部按钮）
        ProfileQuestionnaireStep(
            modifier = Modifier.fillMaxSize(),
            questionnaire = sampleQuestionnaire,
            selectedCode = "B",
            onSelect = {},
            enabled = true,
            onNext = {}
        )
    }
}

@Composable
private fun QuestionnaireOptionRow(
    option: ProfileQuestionnaireOption,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The clip comes before clickable, so the press ripple stays inside the 20 dp rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
    ) {
        // 根据选中状态显示不同背景
        Image(
            painter = painterResource(
                if (selected) DrawableRes.question_select_bg else DrawableRes.question_normal_bg
            ),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The option code is shown as a visible prefix in front of the option's label.
            Text(
                text = option.optionCode,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = AppFonts.alibabaSansFamily,
                )
            )
            Spacer(Modifier.width(11.dp))
            Text(
                text = option.label,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500)
                )
            )
        }

    }
}



/**
 * Shown for steps 2 and above when the state carries no questionnaire.
 */
@Composable
private fun ProfileGuidePlaceholderStep(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(StringResources.profile_guide_placeholder),
            color = SwatchT,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun GuideFormRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The caller's modifier is added after the clip and background, so its padding insets the
    // content inside the fixed 60 dp rounded shell. Its click handling also stays inside that
    // shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(SwatchH)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

@Composable
private fun ProfileLogo(modifier: Modifier = Modifier) {
    // The caller's modifier is applied before the fixed 116 by 30 dp size, so callers can add
    // padding but cannot change the logo's size.
    Image(
        painter = painterResource(DrawableRes.profile_logo_yuliyuli),
        contentDescription = stringResource(StringResources.app_name),
        modifier = modifier
            .width(116.dp)
            .height(30.dp),
        contentScale = ContentScale.Fit
    )
}

/**
 * Header mode for ProfileEditScreen.
 *
 * - Onboarding: welcome title with the logo, followed by the welcome subtitle
 * - Edit: compact header with the logo and the edit subtitle
 */
enum class ProfileEditHeaderMode {
    /**
     * Used while the profile is not yet marked done.
     */
    Onboarding,
    /**
     * Used once the profile is done.
     */
    Edit,
}
