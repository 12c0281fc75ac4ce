/*
 * Abstract base for group UI effect types; it declares no members.
 */
package com.calnonia.yuliyuli.ui.session.group;

public abstract class GroupUiEffect {
}
