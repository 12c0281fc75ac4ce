package com.calnonia.yuliyuli.ui.session.sysmessage

import app.sysmessage.model.SysMessageHistoryPageData
import app.sysmessage.model.SysMessageNewPageData
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.sysmessage.source.SysMessageRemoteDataSourceImpl

/** System messages (inbox type 1) of the message tab, read from the inbox API. */
class SysMessageRepository(val api: SysMessageRemoteDataSourceImpl) {

    /** First page of the history, newest first as the server sends it. */
    suspend fun getSystemMessages(type: Int, limit: Int): ApiResponse<SysMessageHistoryPageData> =
        api.getMessageHistory(type, null, limit)

    /** Messages newer than [afterId]. */
    suspend fun getNewMessages(afterId: Long, limit: Int): ApiResponse<SysMessageNewPageData> =
        api.getNewMessages(1, afterId, limit)
}
