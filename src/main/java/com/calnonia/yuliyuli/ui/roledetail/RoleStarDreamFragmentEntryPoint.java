package com.calnonia.yuliyuli.ui.roledetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point installed in FragmentComponent for RoleStarDreamFragment. It declares no members, so
 * nothing is injected through it.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = RoleStarDreamFragment.class)
public interface RoleStarDreamFragmentEntryPoint {
}
