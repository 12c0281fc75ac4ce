/*
 * Empty abstract class that declares no members.
 */
package com.calnonia.yuliyuli.ui.widgets.compose;

public abstract class ImageGalleryPreviewBase {}
