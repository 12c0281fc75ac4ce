/*
 * Builds a serializable mock signal request in which only userId has to be passed in code, and
 * every other field falls back to a fixed default.
 */
package com.calnonia.yuliyuli.debug

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calnonia.yuliyuli.debug.DebugFloatingWindow.MockSignalRequest")
data class MockSignalRequest(
    val userId: String,
    @Required val saveId: String = "2072220064675852289",
    val createMock: Boolean = true,
    @Required val fromRoleId: String = "990001000055",
    @Required val toRoleId: String = "990001000058",
    @Required val oldTagKey: String = "acquaintance",
    @Required val newTagKey: String = "friend",
    @Required val language: String = "zh-CN",
    val force: Boolean = true
)
