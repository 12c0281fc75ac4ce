package app.toast

/**
 * Error toast: keeps the text in Content and stores checked alongside it.
 */
class ErrorMessage(
    text: String,
    val checked: Boolean
): Content(text)
