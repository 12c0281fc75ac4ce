/*
 * Hilt entry point installed into the fragment component for CityFragment; it declares no methods,
 * so nothing is obtained through it.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = CityFragment.class)
@GeneratedEntryPoint
public interface CityFragmentEntryPoint {
}
