/*
 * Hilt entry point interface for SelectGroupFriendsActivity, installed in the activity component;
 * it declares no methods of its own.
 */
package com.calnonia.yuliyuli.ui.session.group;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = SelectGroupFriendsActivity.class)
public interface SelectGroupFriendsEntryPoint {
}
