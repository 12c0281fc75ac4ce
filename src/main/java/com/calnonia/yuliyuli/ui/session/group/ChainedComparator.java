/*
 * Orders items by a primary comparator and breaks its ties on a second key chosen by variant.
 * Variant 0 and any unlisted value compare the items themselves as strings, 1 compares
 * SelectGroupFriendItem.indexLetter, and 2 expects primary to be another ChainedComparator and
 * compares name, so instances can be stacked into multi-key sorts.
 */
package com.calnonia.yuliyuli.ui.session.group;

import java.util.Comparator;

import crash.ListBuilder2;
import app.serialization.BaseRemoteDataSource;

public final class ChainedComparator implements Comparator {
    // Selects the tie-break applied after the primary comparator
    public final int variant;
    /**
     * Must be a ListBuilder2 for every variant except 2, which needs a ChainedComparator; a
     * mismatch throws ClassCastException on the first compare.
     */
    public final Comparator primary;

    public ChainedComparator(Comparator comparator, int variant) {
        this.variant = variant;
        this.primary = comparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        int compare;
        switch (this.variant) {
            case 0:
                compare = ((ListBuilder2) this.primary).compare(left, right);
                if (compare == 0) {
                    return BaseRemoteDataSource.compareValues((String) left, (String) right);
                }
                return compare;
            case 1:
                compare = ((ListBuilder2) this.primary).compare(left, right);
                if (compare == 0) {
                    return BaseRemoteDataSource.compareValues(((SelectGroupFriendItem) left).indexLetter, ((SelectGroupFriendItem) right).indexLetter);
                }
                return compare;
            case 2:
                // Example: if primary is a variant-1 comparator, two friends tied on its first key
                // and on indexLetter fall through to name.
                compare = ((ChainedComparator) this.primary).compare(left, right);
                if (compare == 0) {
                    return BaseRemoteDataSource.compareValues(((SelectGroupFriendItem) left).name, ((SelectGroupFriendItem) right).name);
                }
                return compare;
            default:
                compare = ((ListBuilder2) this.primary).compare(left, right);
                if (compare == 0) {
                    return BaseRemoteDataSource.compareValues((String) left, (String) right);
                }
                return compare;
        }
    }
}
