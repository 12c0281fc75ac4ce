/*
 * UNKNOWN is the only entry, so fromString returns UNKNOWN for every string and for null.
 */
package com.calnonia.yuliyuli.push.model

/**
 * 推送类型，取自推送数据的 type；只用于日志，跳转只看 url。
 */
enum class PushType {
    UNKNOWN;

    companion object {
        /** 未知或缺失的类型都归为 [UNKNOWN] */
        fun fromString(value: String?): PushType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
