package com.calnonia.yuliyuli.data.feed;

/**
 * 点赞结果
 */
public abstract class LikeResult {
}
