/*
 * Empty abstract base extended by navigation actions such as GoToDetails.
 */
package com.calnonia.yuliyuli.ui.shell;

public abstract class ShellNavigationAction {
}
