/*
 * Repository over the settings remote source. Account-cancel copy is fetched in the system
 * language, saved to DataStore when the fetch succeeds and read back from it when it does not. The
 * settings page response is turned into a Kotlin Result.
 */
package com.calnonia.yuliyuli.data.setting.repository

import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.data.setting.source.SettingRemoteDataSourceImpl
import kotlinx.coroutines.flow.first
import com.calnonia.yuliyuli.data.setting.source.ClientCopy
import com.calnonia.yuliyuli.data.bean.SettingsPageData

class SettingRepositoryImpl(
    private val remoteDataSource: SettingRemoteDataSourceImpl,
    private val dataStoreManager: DataStoreManager,
    private val localeManager: LocaleManager
) {
    /**
     * 查询注销账号客户端文案
     *
     * 根据当前系统语言获取对应语言的文案，并缓存到 DataStore
     * 网络请求失败时返回缓存数据
     *
     * @return ClientCopy 注销账号弹窗文案
     */
    suspend fun getAccountCancelCopy(): ClientCopy? {
        // Only zh-HK, in any letter case, is mapped to zh-TW; other tags such as en-US pass
        // through unchanged.
        val currentLanguage = localeManager.getSystemLanguageTag().let {
            if (it.equals("zh-HK", ignoreCase = true)) "zh-TW" else it
        }

        val response = remoteDataSource.getClientCopy(language = currentLanguage)
        val copy = response.data?.clientCopy

        // A success flag with a null clientCopy still falls back to the cache, so null is never
        // written over it.
        if (response.isSuccess && copy != null) {
            // 请求成功，缓存并返回
            dataStoreManager.putObject("client_copy_account_cancel", copy)
            return copy
        } else {
            // 请求失败，返回缓存
            return dataStoreManager.getObject<ClientCopy>("client_copy_account_cancel").first()
        }
    }

    /**
     * 查询设置页列表
     *
     * @return Result<SettingsPageData> 设置页数据
     */
    suspend fun fetchSettingsPage(): Result<SettingsPageData> {
        val response = remoteDataSource.querySettingList()
        return if (response.isSuccess && response.data != null) {
            Result.success(response.data)
        } else {
            // A null message is replaced by the default text, so the failure always has a message.
            Result.failure(Throwable(response.message ?: "查询设置列表失败"))
        }
    }
}
