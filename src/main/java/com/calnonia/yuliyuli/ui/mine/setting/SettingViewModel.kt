/*
 * Holds settings screen state and turns intents and server data into it. Each intent runs in its
 * own viewModelScope coroutine through SettingViewModelHandleIntent1. buildState maps server page
 * data into sorted SettingItem rows, and requestDeleteAccount checks the wallet balance and
 * fetches the cancel copy before asking the UI for the delete-account dialog. userLocalDataSource
 * and presenceManager are public so SettingEventCollector can use them when it handles delete and
 * logout results.
 */
package com.calnonia.yuliyuli.ui.mine.setting

import android.util.Log
import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.calnonia.yuliyuli.core.util.log.AppLogs
import com.calnonia.yuliyuli.data.bean.SettingsPageData
import com.calnonia.yuliyuli.data.login.repository.LoginRepositoryImpl
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import com.calnonia.yuliyuli.data.setting.repository.SettingRepositoryImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.presence.manager.PresenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.RemoteRepository

@HiltViewModel
class SettingViewModel @Inject constructor(
    internal val settingRepository: SettingRepositoryImpl,
    internal val loginRepository: LoginRepositoryImpl,
    private val shellRepository: RemoteRepository,
    userLocalDataSource: UserLocalDataSourceImpl,
    reportPageUrlProvider: ReportPageUrlProvider,
    presenceManager: PresenceManager
) : BaseViewModel<SettingState, SettingsItemBase>() {

    val userLocalDataSource = userLocalDataSource
    private val reportPageUrlProvider = reportPageUrlProvider
    val presenceManager = presenceManager

    /**
     * Empty titles and null teen-mode texts stay until buildState finds non-blank values in a
     * page.
     */
    override fun createInitialState(): SettingState {
        return SettingState(
            pageTitle = "",
            logoutButtonText = "",
            teenModeStatusOff = null,
            teenModeStatusOn = null,
            settingsList = emptyList(),
            loading = false
        )
    }

    /**
     * Each call launches a separate coroutine, so intents are not queued and may interleave at
     * suspension points.
     */
    fun handleIntent(intent: SettingsItemMarker) {
        viewModelScope.launch {
            SettingViewModelHandleIntent1(intent, this@SettingViewModel).invokeSuspend()
        }
    }

    /**
     * Returns true only when the wallet reports a total balance above zero, and a missing user,
     * failed response, unparseable balance or thrown error all count as no balance. For example,
     * "1,234.50" loses its comma, parses to 1234.5 and gives true, while "0.00" or "n/a" gives
     * false.
     */
    private suspend fun hasRemainingShellBalance(): Boolean {
        val logger = AppLogs.logger
        val userId = userLocalDataSource.userId
        val longValue = userId.value
        // A user id of zero or below skips the remote call.
        if (longValue <= 0L) {
            return false
        }
        return try {
            val result = shellRepository.remoteDataSource.getWalletBalance(longValue.toString())
            if (!result.isSuccess) {
                logger.info(
                    "\u6ce8\u9500\u8d26\u53f7\u524d\u67e5\u8be2\u8d1d\u58f3\u4f59\u989d\u5931\u8d25: ${result.message}"
                    )
                false
            } else {
                val shellBalanceData = result.data
                val normalizedBalance = shellBalanceData?.totalBalance?.replace(",", "")
                val doubleValue = normalizedBalance?.toDoubleOrNull() ?: return false
                doubleValue > 0.0
            }
        } catch (throwable: Throwable) {
            logger.info(
                "\u6ce8\u9500\u8d26\u53f7\u524d\u67e5\u8be2\u8d1d\u58f3\u4f59\u989d\u5f02\u5e38: ${Log.getStackTraceString(throwable)}"
                )
            false
        }
    }

    internal suspend fun requestDeleteAccount() {
        // The balance check and the copy fetch run one after the other, and the dialog event is
        // sent only after both return.
        val it = hasRemainingShellBalance()
        val copy = settingRepository.getAccountCancelCopy()
        sendEvent(
            ShowDeleteAccountDialog(
                hasShellBalance = it,
                copy = copy
            )
        )
    }

    internal fun buildState(
        currentState: SettingState,
        page: SettingsPageData?
    ): SettingState {
        // A null page or null item list yields no rows, and because sortedWith is stable, items
        // sharing an index keep their server order.
        val iterator = page?.items?.sortedWith { param1SettingsItemData, param1SettingsItemData2 ->
            compareValues(param1SettingsItemData.index, param1SettingsItemData2.index)
        } ?: listOf()

        val list = ArrayList<SettingItem>(iterator.size)
        for (item in iterator) {
            val trim = item.key.trim()
            // Keys match after trimming and are case-sensitive, so " about " becomes ABOUT while
            // "About" stays REMOTE.
            val type = when {
                trim == "cancel_account" -> LocalSettingType.DELETE_ACCOUNT
                trim == "about" -> LocalSettingType.ABOUT
                else -> LocalSettingType.REMOTE
            }
            val title = item.text
            val subtitle = item.subtitle?.takeIf { value -> value.isNotBlank() }
            val url = item.url?.takeIf { value -> value.isNotBlank() }
            // A whitespace-only key trims to empty, so it gets type REMOTE and a null serverKey.
            val serverKey = trim.takeIf { value -> value.isNotEmpty() }
            val index = item.index
            val settingItem = SettingItem(
                type = type,
                title = title,
                subtitle = subtitle,
                url = url,
                serverKey = serverKey,
                serverIndex = index
            )
            list.add(settingItem)
        }

        // Title and logout text keep their current values when the page lacks non-blank ones, but
        // teen-mode texts are reset to null, and loading is left unchanged.
        return currentState.copy(
            pageTitle = page?.pageTitle?.takeIf { it.isNotBlank() } ?: currentState.pageTitle,
            logoutButtonText = page?.logoutButtonText?.takeIf { it.isNotBlank() } ?: currentState.logoutButtonText,
            teenModeStatusOff = page?.teenModeStatusOff?.takeIf { it.isNotBlank() },
            teenModeStatusOn = page?.teenModeStatusOn?.takeIf { it.isNotBlank() },
            settingsList = buildList { addAll(list) }
        )
    }
}
