/*
 * The one registered observer is kept in the static instance field, which stays null until
 * something sets it.
 */
package privacy

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 隐私合规观察者，进程内只注册一个实例到 ProcessLifecycleOwner。
 */
class PrivacyAgreementObserver : DefaultLifecycleObserver {
    companion object {
        @JvmStatic
        var instance: PrivacyAgreementObserver? = null
    }
}
