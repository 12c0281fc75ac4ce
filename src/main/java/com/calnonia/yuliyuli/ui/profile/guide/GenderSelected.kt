/*
 * Guide action that carries the gender the user picked.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import com.calnonia.yuliyuli.data.bean.UserGender

internal data class GenderSelected(val gender: UserGender) : GuideAction()
