/*
 * Empty entry-point interface installed in Hilt's ActivityComponent and tied to RoleAlbumActivity;
 * it declares no methods, so it exposes no bindings.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = RoleAlbumActivity.class)
@GeneratedEntryPoint
public interface RoleAlbumActivityEntryPoint {
}
