/*
 * Empty Hilt entry point installed in FragmentComponent and linked to MineFragment through
 * OriginatingElement; it declares no accessors.
 */
package com.calnonia.yuliyuli.ui.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MineFragment.class)
@GeneratedEntryPoint
public interface MineFragmentEntryPoint {}
