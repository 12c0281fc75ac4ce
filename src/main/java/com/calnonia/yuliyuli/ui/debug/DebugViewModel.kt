/*
 * Builds the item list for the debug settings screen and keeps it in step with the debug switches
 * held by DebugManager. The state starts as an empty DebugState. Three coroutines in
 * viewModelScope each collect one debug flow. On every emission, the whole item list is rebuilt
 * from DebugManager's current values and pushed through setState. Switch items carry their checked
 * state, while click items carry only an id, title and subtitle.
 */
package com.calnonia.yuliyuli.ui.debug

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.data.bean.DebugSettingsInteraction
import com.calnonia.yuliyuli.data.bean.DebugSettingsItem
import com.calnonia.yuliyuli.data.bean.DebugSettingsItemId
import com.calnonia.yuliyuli.data.login.repository.LoginRepositoryImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.utils.debug.DebugManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.ViewState

@HiltViewModel
class DebugViewModel @Inject constructor(
    private val context: Context,
    private val debugManager: DebugManager,
    userLocalDataSource: UserLocalDataSourceImpl,
    loginRepository: LoginRepositoryImpl,
) : BaseViewModel<ViewState, Any>() {

    /**
     * Three separate launches are needed because each collectLatest suspends until its flow
     * completes, so chaining them in one coroutine would leave the later flows uncollected.
     */
    init {
        // 监听调试开关变化并更新列表
        viewModelScope.launch {
            // The emitted value is ignored, since populateItems reads every switch afresh; a
            // change to any one switch still yields a list in which all three switch states are
            // current.
            debugManager.useTestEnvironmentFlow.collectLatest {
                populateItems()
            }
        }
        viewModelScope.launch {
            debugManager.globalDebugPanel.collectLatest {
                populateItems()
            }
        }
        viewModelScope.launch {
            debugManager.usePhoneTime.collectLatest {
                populateItems()
            }
        }
    }

    // 构建调试项列表
    private fun populateItems() {
        // The list order is fixed: three SWITCH items followed by five CLICK items. Only the
        // switch items set switchChecked, which is read from DebugManager when the list is built.
        val items = listOf(
            DebugSettingsItem(
                id = DebugSettingsItemId.USE_TEST_ENVIRONMENT,
                interaction = DebugSettingsInteraction.SWITCH,
                title = "使用测试环境",
                subtitle = "接口请求将使用测试服基础地址",
                switchChecked = debugManager.isUseTestEnvironment()
            ),
            DebugSettingsItem(
                id = DebugSettingsItemId.GLOBAL_DEBUG_PANEL,
                interaction = DebugSettingsInteraction.SWITCH,
                title = "开启全局 Debug 面板",
                subtitle = "在首页展示悬浮窗，提供 Deep Link、长连接日志等调试工具",
                switchChecked = debugManager.globalDebugPanel.value
            ),
            DebugSettingsItem(
                id = DebugSettingsItemId.USE_PHONE_TIME,
                interaction = DebugSettingsInteraction.SWITCH,
                title = "app时间使用 手机时间",
                subtitle = "开启后各处时间判断使用手机本地时间，方便测试到期/清零场景",
                switchChecked = debugManager.usePhoneTime.value
            ),
            DebugSettingsItem(
                id = DebugSettingsItemId.CLEAR_PIC_CACHE,
                interaction = DebugSettingsInteraction.CLICK,
                title = "清空图片缓存",
                subtitle = "重启 APP 才能清空内存缓存",
            ),
            DebugSettingsItem(
                id = DebugSettingsItemId.MEMBERSHIP_ONBOARDING,
                interaction = DebugSettingsInteraction.CLICK,
                title = "会员开通引导",
                subtitle = "跳转会员开通引导全屏页",
            ),
            DebugSettingsItem(
                id = DebugSettingsItemId.MEMBERSHIP_SUCCESS_NEW_USER_DIALOG,
                interaction = DebugSettingsInteraction.CLICK,
                title = "会员首次开通成功弹窗",
                subtitle = "展示欢迎加入 + 首次福利弹窗",
            ),
            DebugSettingsItem(
                id = DebugSettingsItemId.MEMBERSHIP_SUCCESS_BACK_DIALOG,
                interaction = DebugSettingsInteraction.CLICK,
                title = "会员续费成功弹窗",
                subtitle = "展示欢迎回到弹窗",
            ),
            DebugSettingsItem(
                id = DebugSettingsItemId.SUBSCRIPTION_REMINDER,
                interaction = DebugSettingsInteraction.CLICK,
                title = "订阅到期提醒",
                subtitle = "展示订阅到期提醒弹窗",
            ),
        )
        // Each rebuild replaces the previous DebugState with a new one, so the list is never
        // patched in place.
        setState { DebugState(items) }
    }

    /**
     * Until the first flow emission triggers populateItems, the screen sees an empty item list.
     */
    override fun createInitialState(): ViewState = DebugState(emptyList())
}
