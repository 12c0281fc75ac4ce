package app.toast

/**
 * Info toast: keeps the text in Content and stores checked alongside it.
 */
class InfoMessage(text: String, val checked: Boolean): Content(text)
