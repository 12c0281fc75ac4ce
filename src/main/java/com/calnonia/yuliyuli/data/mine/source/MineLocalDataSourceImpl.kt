/*
 * Persists the me page data in DataStore under one fixed key, so each save overwrites the previous
 * one.
 */
package com.calnonia.yuliyuli.data.mine.source

import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.data.bean.MinePageData

/**
 * 我的页面本地数据源实现（DataStore，骨架）
 */
class MineLocalDataSourceImpl(
    val dataStoreManager: DataStoreManager
) {

    // 以 JSON 字符串形式写入 DataStore
    suspend fun saveMePage(data: MinePageData) {
        dataStoreManager.putObject("mine_me_page_data", data)
    }
}
