/*
 * Empty Hilt entry point installed in the fragment component for SessionFragment; it declares no
 * accessors and so exposes no bindings.
 */
package com.calnonia.yuliyuli.ui.session;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SessionFragment.class)
@GeneratedEntryPoint
public interface SessionFragmentEntryPoint {
}
