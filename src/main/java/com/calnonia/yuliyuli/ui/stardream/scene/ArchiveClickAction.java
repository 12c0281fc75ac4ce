/*
 * Empty abstract base type for archive click actions, which subclasses such as ApplyArgs extend.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

public abstract class ArchiveClickAction {
}
