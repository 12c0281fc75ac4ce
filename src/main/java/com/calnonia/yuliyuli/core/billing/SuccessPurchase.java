/*
 * PurchaseState case that carries a list of billing-library Purchase objects. equals, hashCode and
 * toString all defer to that list, so two instances holding equal lists are equal.
 */
package com.calnonia.yuliyuli.core.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public final class SuccessPurchase extends PurchaseState {
    public final ArrayList<Purchase> purchases;

    public SuccessPurchase(ArrayList<Purchase> purchases) {
        // The caller's list is stored without copying, so later changes to it change equality and
        // hash.
        this.purchases = purchases;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Success(purchases=" + purchases + ')';
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return purchases.hashCode();
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A PendingPurchase holding an equal list is rejected here by the type check.
        if (!(other instanceof SuccessPurchase)) {
            return false;
        }
        return this.purchases.equals(((SuccessPurchase) other).purchases);
    }
}
