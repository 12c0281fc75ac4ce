package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * 角色关系升级互动数据。
 */
@Serializable
data class RoleRelationUpgradeInteractionVo(
    /**
     * 通知 ID。
     */
    @Serializable(with = FlexibleStringSerializer::class)
    val noticeId: String = "",

    /**
     * 角色关系状态 ID。
     */
    @Serializable(with = FlexibleStringSerializer::class)
    val relationStateId: String = "",

    /**
     * 关系发起方角色。
     */
    val fromCharacter: RoleRelationCharacterVo? = null,

    /**
     * 关系接收方角色。
     */
    val toCharacter: RoleRelationCharacterVo? = null,

    /**
     * 是否已读。
     */
    val isRead: Boolean = false,

    /**
     * 场景类型。
     */
    val sceneType: String? = null,

    /**
     * 场景 ID。
     */
    val sceneId: String? = null,

    @Serializable(with = FlexibleStringSerializer::class)
    val fromRoleId: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val toRoleId: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val toTargetId: String = "",
    val fromRoleName: String = "",
    val toRoleName: String = "",
    val fromRoleAvatarUrl: String = "",
    val toRoleAvatarUrl: String = "",
    val oldTagKey: String = "",
    val newTagKey: String = "",
    val oldTagName: String = "",
    val newTagName: String = "",
    val noticeText: String = "",
    val primaryActionText: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val createdAtMillis: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val jumpCharacterId: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val highlightTargetRoleId: String = "",
)
