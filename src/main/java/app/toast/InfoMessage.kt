package app.toast

/**
 * Info toast: keeps the text in ToastMessage and stores checked alongside it.
 */
class InfoMessage(text: String, val checked: Boolean): ToastMessage(text)
