/*
 * Empty Hilt entry-point interface for RoleFriendsFragment, installed in FragmentComponent; it
 * declares no methods, so it exposes no bindings itself.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RoleFriendsFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface RoleFriendsFragmentEntryPoint {}
