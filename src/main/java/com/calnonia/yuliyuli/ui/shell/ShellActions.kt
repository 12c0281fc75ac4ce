package com.calnonia.yuliyuli.ui.shell

/** The pay button: creates a pending order for the selected option and starts the purchase. */
object ShellPayClick : ShellNavigationAction()

/** The back button: closes the shell page. */
object ShellBackClick : ShellNavigationAction()

/** Close icon of the quick-recharge dialog. */
object ShellHomeTab : ShellNavigationAction()

/** Recharge button of the quick-recharge dialog. */
object ShellMessageTab : ShellNavigationAction()

/** Closes the shell page. */
object FinishShell : ShellCommand()

/** Opens the shell statement web page. */
object OpenStatementPage : ShellCommand()

/** Intents of the shell exchange page. */
abstract class ShellExchangeIntent
