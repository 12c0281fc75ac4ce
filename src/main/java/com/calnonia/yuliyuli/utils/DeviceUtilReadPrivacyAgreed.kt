package com.calnonia.yuliyuli.utils

import com.calnonia.yuliyuli.core.store.DataStoreManager
import kotlinx.coroutines.flow.first

/** 读取隐私协议同意状态 */
internal suspend fun readPrivacyAgreed(dataStoreManager: DataStoreManager): Boolean? {
    // Returns the first value emitted by the data_consent_done flow (the flag the consent flow writes).
    return dataStoreManager.getBoolean("data_consent_done", false).first()
}
