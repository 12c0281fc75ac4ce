/*
 * Emits connection readiness into a producer channel. A client that is already ready (z or A())
 * sends true and closes the channel at once. Otherwise client.e gets a BillingAdapter holding the
 * channel, and awaitClose keeps the producer suspended until the channel closes or the collector
 * cancels.
 */
package com.calnonia.yuliyuli.core.billing

import adapters.BillingAdapter
import androidx.compose.material3.oe_2
import com.android.billingclient.api.c_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun startConnection(
    repository: BillingRepository,
    channel: ProducerScope<Boolean>
) {
    val client: c_2 = repository.billingClient.value
    if (!client.z && !client.A()) {
        client.e(BillingAdapter(20, repository, false, channel))
        channel.awaitClose(oe_2(10))
    } else {
        channel.trySend(true)
        // Closing with a null cause ends the flow normally after its single true value.
        channel.close(null)
    }
}
