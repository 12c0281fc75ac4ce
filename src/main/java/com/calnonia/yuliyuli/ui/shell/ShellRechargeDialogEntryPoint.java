/*
 * Empty entry-point marker generated for ShellRechargeDialogFragment and installed in the fragment
 * component, which therefore implements it.
 */
package com.calnonia.yuliyuli.ui.shell;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ShellRechargeDialogFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ShellRechargeDialogEntryPoint {
}
