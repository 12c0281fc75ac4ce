package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import ph.h

@h
@Keep
data class UserIdentify (
    val id: Long = 0L,
    val name: String = "",
    val gender: Int = 0,
    val desc: String? = null,
)
