/*
 * Empty abstract base type for feed like states, declaring no members.
 */
package com.calnonia.yuliyuli.data.feed;

public abstract class FeedLikeState {
}
