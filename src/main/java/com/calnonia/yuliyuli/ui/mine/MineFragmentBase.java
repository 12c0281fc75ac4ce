package com.calnonia.yuliyuli.ui.mine;

/**
 * Empty abstract type with no members. It cannot be instantiated directly.
 */
public abstract class MineFragmentBase {
}
