/*
 * Another member-less abstract MineEvent branch that event classes can extend.
 */
package com.calnonia.yuliyuli.ui.mine;

public abstract class MineSubEventR extends MineEvent {}
