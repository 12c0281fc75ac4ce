package com.calnonia.yuliyuli.data.stardream.source

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.StarDreamRecallPageData

/** What the role detail page reads of the star-dream remote source (implemented by [StarDreamRemoteDataSourceImpl]). */
interface StarDreamRemoteDataSource {
    suspend fun getRecalls(pageNum: Int, pageSize: Int, characterId: String?): ApiResponse<StarDreamRecallPageData>
}
