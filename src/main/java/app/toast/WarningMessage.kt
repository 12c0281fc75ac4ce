package app.toast

/**
 * Warning toast: keeps the text in ToastMessage and stores checked alongside it.
 */
class WarningMessage(text: String, val checked: Boolean): ToastMessage(text)
