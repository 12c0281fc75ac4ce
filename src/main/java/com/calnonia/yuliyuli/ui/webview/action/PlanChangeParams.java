/*
 * Value object holding the purchase token to replace in a plan change. Equality and the hash
 * depend only on that token, and the replacement mode is the constant 1.
 */
package com.calnonia.yuliyuli.ui.webview.action;


public final class PlanChangeParams {
    public final String oldPurchaseToken;

    public PlanChangeParams(String oldPurchaseToken) {
        this.oldPurchaseToken = oldPurchaseToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PlanChangeParams) {
            PlanChangeParams other = (PlanChangeParams) o;
            // Only the token is compared, because the mode is the same constant for every
            // instance.
            if (oldPurchaseToken.equals(other.oldPurchaseToken)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the token hash plus the hash of the constant mode 1. For a token
        // hash of 10, it gives 310 + 1 = 311.
        int result = oldPurchaseToken.hashCode() * 31;
        return Integer.hashCode(1) + result;
    }

    @Override
    public final String toString() {
        // The mode is printed as the literal 1 because no field stores it.
        return ("PlanChangeParams(oldPurchaseToken=" + oldPurchaseToken + ", replacementMode=1)");
    }
}
