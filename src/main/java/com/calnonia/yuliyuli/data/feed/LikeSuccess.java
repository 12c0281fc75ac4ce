/*
 * Successful like result that carries the resulting like count; equality and hashing depend on
 * that count alone.
 */
package com.calnonia.yuliyuli.data.feed;

/**
 * 点赞结果
 */
public final class LikeSuccess extends LikeResult {
    public final int likeCount;

    public LikeSuccess(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Only another LikeSuccess can be equal, so null or any other LikeResult subtype yields
        // false.
        if (!(obj instanceof LikeSuccess)) return false;
        LikeSuccess other = (LikeSuccess) obj;
        return likeCount == other.likeCount;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(likeCount);
    }

    @Override
    public String toString() {
        return "Success(likeCount=" + likeCount + ")";
    }
}
