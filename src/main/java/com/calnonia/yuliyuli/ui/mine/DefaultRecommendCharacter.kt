package com.calnonia.yuliyuli.ui.mine

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter

/** 没有推荐角色时使用的默认角色（会员引导页、诊断入口） */
internal fun defaultRecommendCharacter(): ProfileRecommendCharacter =
    ProfileRecommendCharacter(characterId = 0L, characterName = "", avatar = "", matchScore = 0)
