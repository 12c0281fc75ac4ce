/*
 * Sets up push notifications only when the stored login flag is true and notifications are
 * allowed, then reports the outcome to PushViewModel as an OnPermissionResult. It follows the
 * activity lifecycle: onCreate registers the permission launcher, checkAndRequestPermission uses
 * it, and onDestroy clears it. A request made before onCreate finds no launcher, so no prompt
 * appears.
 */
package com.calnonia.yuliyuli.push.manager

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.push.ui.OnPermissionResult
import com.calnonia.yuliyuli.push.ui.PushViewModel
import com.calnonia.yuliyuli.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PushPermissionManager(
    private val activity: MainActivity,
    private val pushViewModel: PushViewModel,
    private val dataStoreManager: DataStoreManager
) : DefaultLifecycleObserver {

    /**
     * Null until onCreate runs and again after onDestroy; launch calls through ?. then do nothing.
     */
    private var permissionLauncher: androidx.activity.result.ActivityResultLauncher<String>? = null

    init {
        // Registering as an observer here is how onCreate gets called, and onCreate is where the
        // launcher is created.
        activity.lifecycle.addObserver(this)
    }

    fun checkAndRequestPermission() {
        activity.lifecycleScope.launch {
            // Takes only the current stored value, with false when nothing is stored. A logged-out
            // user gets no prompt, and nothing is sent to the view model.
            val isLoggedIn = dataStoreManager.getBoolean("is_logged_in", false).first()
            if (!isLoggedIn) {
                LogTagNetwork.info("User not logged in, skip push permission check and token registration")
                return@launch
            }
            // Below API 33 notifications need no runtime permission, so the result is reported as
            // granted without asking.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                pushViewModel.handleIntent(OnPermissionResult(true))
                return@launch
            }
            // A permission that is already granted is reported at once, with no prompt.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                pushViewModel.handleIntent(OnPermissionResult(true))
                return@launch
            }
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // 不显示解释弹窗，直接请求
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Both branches launch the same system prompt. The SDK checks always pass at this
                // point, because older versions returned earlier.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The callback reads the login flag again after the prompt closes. A grant or denial is
        // passed on only while the flag is still true.
        permissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            activity.lifecycleScope.launch {
                val isLoggedIn = dataStoreManager.getBoolean("is_logged_in", false).first()
                if (isLoggedIn) {
                    pushViewModel.handleIntent(OnPermissionResult(granted))
                } else {
                    LogTagNetwork.info("Push permission granted but user not logged in, skip token registration")
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops further lifecycle callbacks and clears the launcher, so later
        // checkAndRequestPermission calls show no prompt.
        activity.lifecycle.removeObserver(this)
        permissionLauncher = null
    }
}
