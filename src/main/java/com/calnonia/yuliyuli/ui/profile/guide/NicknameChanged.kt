/*
 * Guide action that carries the changed nickname as a plain string.
 */
package com.calnonia.yuliyuli.ui.profile.guide

internal data class NicknameChanged(val value: String) : GuideAction()
