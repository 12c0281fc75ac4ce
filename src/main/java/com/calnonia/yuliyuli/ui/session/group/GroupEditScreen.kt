/*
 * Renders the create/edit group form as a stateless composable: GroupEditScreen reads a
 * GroupEditState and turns each tap into a GroupEditIntent passed to onIntent, keeping no form
 * data itself. The top bar, the name and topic rows and, in create mode only, the invite-friends
 * row are stacked in one column, with the rows drawn by GroupEditRow, InviteFriendsRow and
 * InviteUserChip. Whether the save/create button responds is computed once in GroupEditScreen and
 * handed down as canSubmit. Back and save taps pass through a 500 ms gate built from a remembered
 * AtomicBoolean and a coroutine that re-arms it.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.calnonia.yuliyuli.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 创建/编辑 群组。
 *
 *  参数：
 *    - state：来自 viewModel.state
 *    - onIntent：与 GroupEditViewModel 双向交互
 */
@Composable
public fun GroupEditScreen(
    state: GroupEditState,
    onIntent: (GroupEditIntent) -> Unit,
) {
    // Read once here and passed down, so the title, the button label and the invite section all
    // switch on the same value.
    val isEditMode = state.isEditMode

    // 提交按钮启用条件：
    //  - 编辑模式：!isSubmitting
    //  - 新建模式：至少 2 个邀请好友 + !isSubmitting
    val canSubmit = if (isEditMode) {
        !state.isSubmitting
    } else {
        // Example: in create mode with one invited user, 1 >= 2 fails, so canSubmit is false even
        // when nothing is submitting; adding a second user makes it true.
        state.invitedUsers.size >= 2 && !state.isSubmitting
    }

    // This outer column fills the screen and pads for the status bar before stacking the top bar
    // and the form.
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        GroupNameEditTopBar(
            onBack = { onIntent(ClickBack.INSTANCE) },
            isEditMode = isEditMode,
            canSubmit = canSubmit,
            onSave = { onIntent(SaveClick) },
        )

        // spacedBy(0.dp) adds no gap between children, so all vertical spacing in the form comes
        // from the explicit Spacers below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // 群聊名称行
            GroupEditRow(
                label = stringResource(R.string.group_edit_label_name),
                value = state.groupName.ifBlank { stringResource(R.string.group_edit_placeholder_name) },
                isPlaceholder = state.groupName.isBlank(),
                showChevron = true,
                onClick = { onIntent(EditNameClick) },
            )

            // Gives a 12 dp gap between the name row and the topic block.
            Spacer(Modifier.height(12.dp))

            // 群聊话题行 + 提示
            Column {
                // A blank or whitespace-only topic is replaced by the placeholder string, and
                // isPlaceholder switches its text colour.
                GroupEditRow(
                    label = stringResource(R.string.group_edit_label_topic),
                    value = state.groupTopic.ifBlank { stringResource(R.string.group_edit_placeholder_topic) },
                    isPlaceholder = state.groupTopic.isBlank(),
                    showChevron = true,
                    onClick = { onIntent(EditTopicClick) },
                )
                Text(
                    text = stringResource(R.string.group_edit_topic_hint),
                    modifier = Modifier.padding(top = 4.dp),
                    color = PlanetSwatchT,
                    fontSize = 11.sp,
                )
            }

            // Gives a 12 dp gap between the topic hint and the invite section.
            Spacer(Modifier.height(12.dp))

            // 邀请好友（仅创建模式）
            if (!isEditMode) {
                Column {
                    // readOnly is false here, so every chip shows its remove button and the add
                    // button is drawn; removal sends the tapped item inside RemoveInviteFriend.
                    InviteFriendsRow(
                        invitedUsers = state.invitedUsers,
                        readOnly = false,
                        onAdd = { onIntent(SelectFriendsClick) },
                        onRemove = { onIntent(RemoveInviteFriend(it)) },
                    )
                    // This hint is shown whenever the invite section is visible, whatever the
                    // current count is.
                    Text(
                        text = stringResource(R.string.group_edit_toast_invite_min_two),
                        modifier = Modifier.padding(top = 6.dp),
                        color = PlanetSwatchT,
                        fontSize = 11.sp,
                    )
                }
            }
        }
    }
}

/** 顶部栏：返回 + 居中标题 + 右上角保存/创建胶囊按钮。 */
@Composable
private fun GroupNameEditTopBar(
    onBack: () -> Unit,
    isEditMode: Boolean,
    canSubmit: Boolean,
    onSave: () -> Unit,
) {
    // Children are placed with align inside this fixed-height box: back arrow at the start, title
    // in the centre, button at the end.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp)
            .height(46.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // 左返回箭头：无点击波纹，500ms 内只响应一次点击
        val backClickReady = remember { AtomicBoolean(true) }
        // Remembered so the same scope and flag survive recomposition and the 500 ms window spans
        // recompositions.
        val backClickScope = remember { CoroutineScope(Dispatchers.Main) }
        val backInteraction = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(R.drawable.common_ic_toolbar_back),
            contentDescription = stringResource(R.string.toolbar_back),
            modifier = Modifier.size(36.dp).align(Alignment.CenterStart).clickable(
                interactionSource = backInteraction,
                indication = null,
            ) {
                // compareAndSet flips the flag from true to false atomically, so only the first
                // tap runs onBack. Example: taps at 0 ms and 300 ms call onBack once; a tap at 600
                // ms runs it again after the coroutine has reset the flag.
                if (backClickReady.compareAndSet(true, false)) {
                    onBack()
                    backClickScope.launch {
                        delay(500L)
                        backClickReady.set(true)
                    }
                }
            },
        )

        // 中央标题
        Text(
            text = stringResource(if (isEditMode) R.string.group_edit_title_edit else R.string.group_edit_title_create),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )

        // 右上胶囊按钮：仅在可提交时响应，500ms 内只响应一次点击
        val bgColor = PlanetSwatchA
        // Only the text colour shows whether submitting is possible; the background stays bgColor
        // either way.
        val textColor = if (canSubmit) Color.White else PlanetSwatchT
        val saveClickReady = remember { AtomicBoolean(true) }
        val saveClickScope = remember { CoroutineScope(Dispatchers.Main) }
        val saveInteraction = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(width = 54.dp, height = 30.dp)
                .clip(shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                .background(bgColor)
                .clickable(
                    interactionSource = saveInteraction,
                    indication = null,
                ) {
                    // canSubmit is tested first, so a tap while disabled skips compareAndSet and
                    // leaves the gate armed for the next enabled tap.
                    if (canSubmit && saveClickReady.compareAndSet(true, false)) {
                        onSave()
                        saveClickScope.launch {
                            delay(500L)
                            saveClickReady.set(true)
                        }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // The label follows isEditMode: a save string when editing, a create string otherwise.
            Text(
                text = stringResource(if (isEditMode) R.string.profile_edit_save else R.string.group_edit_action_create),
                style = TextStyle(
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}

/** 通用「类别 + 值 + 可选箭头」行，整行可点击。 */
@Composable
private fun GroupEditRow(
    label: String,
    value: String,
    isPlaceholder: Boolean,
    showChevron: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters: clip comes before background and clickable so both the fill and the
    // touch area are rounded, and padding comes after clickable so the padded area also responds.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp))
            .background(PlanetSwatchH)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // widthIn(min = 72.dp) keeps labels of different lengths from pulling their value columns
        // out of line across rows.
        Text(
            text = label,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.widthIn(min = 72.dp),
        )
        // weight 填满中间列，值靠左显示。
        Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The text is drawn in the secondary colour when a placeholder is shown and in white
            // when it is a real value.
            Text(
                text = value,
                color = if (isPlaceholder) PlanetSwatchT else Color.White,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        }
        // Both callers pass true, so the chevron is currently always drawn.
        if (showChevron) {
            Icon(
                imageVector = ChevronIcon,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}

/** 邀请好友行：类别列 + 中间已邀请好友 Chips（水平排列）；非只读时 chip 可点 × 移除，右侧显示 + 添加按钮。 */
@Composable
private fun InviteFriendsRow(
    invitedUsers: List<InviteUserItem>,
    readOnly: Boolean,
    onAdd: () -> Unit,
    onRemove: (InviteUserItem) -> Unit,
) {
    // Unlike GroupEditRow this row is not clickable; only the add button and the chip remove
    // buttons react to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp))
            .background(PlanetSwatchH)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The same 72 dp minimum as GroupEditRow keeps this label aligned with the rows above.
        Text(
            text = stringResource(R.string.group_edit_label_invite_friends),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.widthIn(min = 72.dp),
        )

        // 已选好友 chip 横向排列，可横向滚动。
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp)
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // With an empty list this scroll row is still given weight(1f), so it fills the middle
            // and the add button keeps its place at the end.
            invitedUsers.forEach { user ->
                InviteUserChip(
                    user = user,
                    showRemove = !readOnly,
                    onRemove = { onRemove(user) },
                )
            }
        }

        // 右侧 + 添加按钮（圆形）
        if (!readOnly) {
            // Drawn only when not readOnly; clip before background and clickable makes both the
            // fill and the touch area circular.
            Box(
                modifier = Modifier
                    .size(26.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF2F2B42))
                    .clickable(onClick = onAdd),
                contentAlignment = Alignment.Center,
            ) {
                Icon(AddFriendIcon, stringResource(R.string.group_edit_add_friend), tint = Color.White, modifier = Modifier.size(14.dp))
            }
        }
    }
}

/** 单个已邀请好友 chip：头像（可带右上角 × 移除按钮） + 名字。 */
@Composable
private fun InviteUserChip(
    user: InviteUserItem,
    showRemove: Boolean,
    onRemove: () -> Unit,
) {
    Column(
        modifier = Modifier.width(52.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.size(44.dp), contentAlignment = Alignment.TopEnd) {
            // Only an empty avatarUrl becomes null, while a blank but non-empty string is still
            // passed as the model; the background shows behind the circle while no image is drawn.
            AsyncImage(
                model = user.avatarUrl.ifEmpty { null },
                contentDescription = null,
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(PlanetSwatchD),
            )
            // 头像右上角的移除按钮
            if (showRemove) {
                // The badge sits TopEnd in the 44 dp avatar box and is shifted 4 dp right and 2 dp
                // up. Because the 44 dp avatar is centred in the 52 dp column, leaving 4 dp on
                // each side, the shift puts the badge's right edge flush with the column edge.
                Box(
                    modifier = Modifier
                        .size(18.dp)
                        .offset(x = 4.dp, y = (-2).dp)
                        .clip(CircleShape)
                        .background(Color(0xFF333333))
                        .clickable(onClick = onRemove),
                    contentAlignment = Alignment.Center,
                ) {
                    // The remove icon has a content description, while the avatar has none.
                    Icon(RemoveFriendIcon, stringResource(R.string.group_edit_remove_friend), tint = Color.White, modifier = Modifier.size(10.dp))
                }
            }
        }
        Spacer(Modifier.height(4.dp))
        // A blank name falls back to the default friend name string, and maxLines = 1 keeps chips
        // the same height.
        Text(
            text = user.name.ifBlank { stringResource(R.string.group_edit_default_friend_name) },
            color = PlanetSwatchT,
            fontSize = 11.sp,
            maxLines = 1,
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun GroupEditScreenPreview() {
    // The two invited users reach the create-mode minimum of 2 checked in canSubmit; the other
    // fields keep their GroupEditState defaults.
    val state = GroupEditState(
        invitedUsers = listOf(
            InviteUserItem(id = "1", avatarUrl = "", name = "陆爵"),
            InviteUserItem(id = "2", avatarUrl = "", name = "鹿梨里"),
        ),
    )
    // onIntent ignores every intent here, so taps in the preview change nothing.
    GroupEditScreen(state = state, onIntent = {})
}
