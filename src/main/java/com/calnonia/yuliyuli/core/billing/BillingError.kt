/*
 * A purchase state that holds a billing response code and debug message, printed as Error(...).
 */
package com.calnonia.yuliyuli.core.billing

data class BillingError(val responseCode: Int, val debugMessage: String) : PurchaseState() {
    override fun toString(): String {
        return "Error(responseCode=$responseCode, debugMessage=$debugMessage)"
    }
}
