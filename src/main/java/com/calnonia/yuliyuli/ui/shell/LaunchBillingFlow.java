/*
 * A shell command that carries the ProductDetails for starting a purchase. Equality and hash
 * depend only on productDetails.
 */
package com.calnonia.yuliyuli.ui.shell;

public final class LaunchBillingFlow extends ShellCommand {
    public final com.android.billingclient.api.ProductDetails productDetails;

    public LaunchBillingFlow(com.android.billingclient.api.ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LaunchBillingFlow) {
                LaunchBillingFlow other = (LaunchBillingFlow) o;
                // A null productDetails throws NullPointerException here and in hashCode.
                return productDetails.equals(other.productDetails);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing only productDetails keeps hashCode consistent with equals, which compares
        // nothing else.
        return productDetails.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "LaunchBillingFlow(productDetails=" + productDetails + ", offerToken=)";
    }
}
