/*
 * Guide action that carries the changed MBTI value as a plain string.
 */
package com.calnonia.yuliyuli.ui.profile.guide

internal data class MbtiChanged(val value: String) : GuideAction()
