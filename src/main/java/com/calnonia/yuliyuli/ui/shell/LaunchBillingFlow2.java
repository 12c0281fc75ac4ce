/*
 * Shell intent that carries the billing ProductDetails for a purchase launch. Equality and hash
 * depend only on that product, so two intents built from equal products compare equal.
 */
package com.calnonia.yuliyuli.ui.shell;

public final class LaunchBillingFlow2 extends com.calnonia.yuliyuli.ui.shell.ShellIntent {
    public final com.android.billingclient.api.ProductDetails productDetails;

    public LaunchBillingFlow2(com.android.billingclient.api.ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references return true at once; otherwise the other object must be a
        // LaunchBillingFlow2 whose productDetails is equal.
        if (this != obj) {
            if (!(obj instanceof LaunchBillingFlow2)) {
                return false;
            }
            LaunchBillingFlow2 other = (LaunchBillingFlow2) obj;
            if (!this.productDetails.equals(other.productDetails)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.productDetails.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "LaunchBillingFlow(productDetails=" + this.productDetails + ", offerToken=)";
    }
}
