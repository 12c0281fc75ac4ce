package app.toast

/**
 * Error toast: keeps the text in ToastMessage and stores checked alongside it.
 */
class ErrorMessage(
    text: String,
    val checked: Boolean
): ToastMessage(text)
