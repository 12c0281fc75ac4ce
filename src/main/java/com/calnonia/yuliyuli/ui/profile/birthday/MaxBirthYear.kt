package com.calnonia.yuliyuli.ui.profile.birthday

import android.content.Context
import java.time.LocalDate

/** Latest birth year that can be chosen: users must be at least 18. */
fun maxBirthYear(context: Context): Int = LocalDate.now().year - 18
