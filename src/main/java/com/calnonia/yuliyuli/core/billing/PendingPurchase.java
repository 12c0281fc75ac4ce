/*
 * PurchaseState case that carries a list of billing-library Purchase objects. equals, hashCode and
 * toString all defer to that list, so two instances holding equal lists are equal.
 */
package com.calnonia.yuliyuli.core.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public final class PendingPurchase extends PurchaseState {
    public final ArrayList<Purchase> purchases;

    public PendingPurchase(ArrayList<Purchase> purchases) {
        // The caller's list is kept as is, not copied, so later changes to it change this object's
        // hash.
        this.purchases = purchases;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Pending(purchases=" + purchases + ')';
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
        // A SuccessPurchase holding the same list still returns false here.
        if (!(other instanceof PendingPurchase)) {
            return false;
        }
        return this.purchases.equals(((PendingPurchase) other).purchases);
    }
}
