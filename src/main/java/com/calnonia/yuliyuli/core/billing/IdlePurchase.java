/*
 * PurchaseState case with no fields, shared through INSTANCE. Since equals isn't overridden, only
 * the identical object compares equal.
 */
package com.calnonia.yuliyuli.core.billing;

public final class IdlePurchase extends PurchaseState {
    public static final IdlePurchase INSTANCE = new IdlePurchase();

    public IdlePurchase() {
    }
}
