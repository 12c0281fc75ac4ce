/*
 * Empty abstract base marking its subclasses as mvi.UiEvent values.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

public abstract class RoleAlbumBase implements mvi.UiEvent {
}
