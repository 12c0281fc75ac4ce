/*
 * Empty abstract base type for the purchase state objects IdlePurchase, PendingPurchase and
 * SuccessPurchase.
 */
package com.calnonia.yuliyuli.core.billing;

public abstract class PurchaseState {
}
