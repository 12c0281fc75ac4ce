/*
 * Adds two Int values as a function value, so (2, 1) gives 3.
 */
package com.calnonia.yuliyuli.pubsub

internal val retryAttemptPlus: (Int, Int) -> Int = Int::plus
