/*
 * Resolves the debug store country code from DataStore, optionally drawing a random code and
 * persisting it so later calls reuse the same one.
 */
package com.calnonia.yuliyuli.debug

import com.calnonia.yuliyuli.core.store.DataStoreManager
import kotlinx.coroutines.flow.first

private suspend fun getRandomStoreCountryState(
    store: DataStoreManager,
    randomFallback: Boolean,
): Pair<Boolean, String?> {
    // A blank stored string counts as absent, so an empty saved value falls through to the random
    // branch.
    val savedCode = store.getString(
        "debug_random_store_country_code"
    ).first().takeIf { it.isNotBlank() }
    val code = when {
        savedCode != null -> savedCode
        randomFallback -> {
            // The drawn code is written back under the same key, so the next call finds it as
            // savedCode instead of drawing again.
            DebugItems.countryCodes.random().also {
                store.putString(
                    name = "debug_random_store_country_code",
                    value = it
                )
            }
        }

        else -> null
    }
    // The first element echoes the flag as passed; with no saved code and randomFallback false the
    // result is (false, null).
    return randomFallback to code
}
