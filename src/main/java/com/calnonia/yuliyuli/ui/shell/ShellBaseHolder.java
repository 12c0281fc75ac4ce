/*
 * Empty abstract base with no members; subclasses share only its type.
 */
package com.calnonia.yuliyuli.ui.shell;

public abstract class ShellBaseHolder {
}
