package app.toast

/**
 * Warning toast: keeps the text in Content and stores checked alongside it.
 */
class WarningMessage(text: String, val checked: Boolean): Content(text)
