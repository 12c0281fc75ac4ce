/*
 * Hilt entry point for ComposeSampleFragment, installed in the fragment component.
 * Hilt_ComposeSampleFragment casts its generated component to this type on first attach.
 */
package com.calnonia.yuliyuli.ui.compose_sample;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ComposeSampleFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface ComposeSampleFragmentEntryPoint {
}
