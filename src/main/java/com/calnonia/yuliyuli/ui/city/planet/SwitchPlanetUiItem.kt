package com.calnonia.yuliyuli.ui.city.planet

/**
 * 功能描述：星球切换页展示用的星球数据。
 */
data class SwitchPlanetUiItem(
    /** 数据用途：星球 ID。 */
    val id: Long,
    /** 数据用途：星球标识。 */
    val key: String,
    /** 数据用途：星球展示名称。 */
    val name: String,
    /** 数据用途：星球英文名称。 */
    val englishName: String,
    /** 数据用途：星球简介文案。 */
    val description: String,
    /** 数据用途：星球封面地址。 */
    val imageUrl: String,
    /** 数据用途：即将开放标记。 */
    val comingSoon: Boolean,
    /** 数据用途：默认星球标记。 */
    val isDefault: Boolean,
)
