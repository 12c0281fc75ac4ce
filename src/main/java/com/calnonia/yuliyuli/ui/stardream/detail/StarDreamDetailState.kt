package com.calnonia.yuliyuli.ui.stardream.detail

import com.calnonia.yuliyuli.data.bean.StarDreamDetail
import com.calnonia.yuliyuli.data.bean.StarDreamRefreshSceneOpeningRsp
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import mvi.ViewState

/** View state of the star-dream detail page. */
data class StarDreamDetailState(
    val dreamId: String? = null,
    val loadState: PageState = PageState.LOADING,
    val errorMessage: String? = null,
    val detail: StarDreamDetail? = null,
    val displayDescription: String = "",
    val sceneOpeningLoading: Boolean = false,
    val sceneOpeningEffect: StarDreamRefreshSceneOpeningRsp? = null,
    val isSettingsDrawerVisible: Boolean = false,
) : ViewState
