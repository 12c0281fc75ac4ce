package com.calnonia.yuliyuli.ui.session.group

/**
 * Update 字段结果。
 *
 * @property type 类型。
 * @property value 值。
 * @constructor 创建 Update 字段结果 的新实例。
 */
data class UpdateFieldResult(val type: GroupFieldType, val value: String) : GroupIntent()
