/*
 * Connectivity callback that drives the fragment's shared isNetworkAvailable flag and, only on a
 * false-to-true change, launches recovery in the fragment's view lifecycle scope.
 */
package com.calnonia.yuliyuli.ui.city.tab

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 网络状态回调：网络由不可用变为可用时（[CityFragment.isNetworkAvailable] 由 false 置为 true），
 * 在视图生命周期作用域中执行恢复逻辑；网络丢失且已无连接，或网络不可用时重置该标记。
 */
internal class CityNetworkCallback(
    private val cityFragment: CityFragment,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // compareAndSet makes repeated onAvailable calls trigger recovery once until onLost or
        // onUnavailable clears the flag again.
        if (cityFragment.isNetworkAvailable.compareAndSet(false, true)) {
            // 视图已销毁时获取 viewLifecycleOwner 会抛异常，此时不执行恢复
            val owner = runCatching { cityFragment.viewLifecycleOwner }.getOrNull()
            owner?.lifecycleScope?.launch {
                cityFragment.registerNetworkRecoveryCallbackOnAvailable(owner)
            }
        }
    }

    override fun onLost(network: Network) {
        // Losing one network may leave another connected, so the flag is cleared only when
        // networkUtil reports no connection.
        if (!cityFragment.networkUtil.hasInternetConnection()) {
            cityFragment.isNetworkAvailable.set(false)
        }
    }

    override fun onUnavailable() {
        cityFragment.isNetworkAvailable.set(false)
    }
}
