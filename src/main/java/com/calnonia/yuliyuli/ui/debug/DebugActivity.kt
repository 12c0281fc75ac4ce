/*
 * The activity closes itself as soon as it is created, so it never sets any content.
 */
package com.calnonia.yuliyuli.ui.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugActivity : Hilt_DebugActivity() {

    /**
     * viewModels() is lazy, so this view model is created only if accessed.
     */
    private val viewModel: DebugViewModel by viewModels()
    private val enabled = mutableStateOf(false)
    private val checked = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class's onCreate runs before finish().
        super.onCreate(savedInstanceState)
        // 禁用 DebugActivity
        finish()
    }
}
