/*
 * Holds the Compose colours screens read: seven private base colours, each exposed under several
 * public names, plus a few inline values. Because aliases share one base value, Accent, Primary,
 * Indicator and the other purple names always render identically, and editing a base colour
 * changes every name built from it.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's Compose colours, under the names the screens read. ColorPalette.java (the compiled form,
 * whose field names no longer match) stays out of the build. Values it still names are kept
 * (#7C2AFF accent, #111111 page, #2A2A2A surface, #242424, #353535, white 60%/50%); the swatch
 * letters it lost are placeholders on the dark UI that keep text readable.
 */
object ColorPalette {
    private val Purple = Color(0xFF7C2AFF)
    private val NearBlack = Color(0xFF111111)
    private val Charcoal = Color(0xFF2A2A2A)
    private val DeepGray = Color(0xFF242424)
    private val Graphite = Color(0xFF353535)
    private val WhiteAlpha60 = Color(0x99FFFFFF)
    private val WhiteAlpha50 = Color(0x80FFFFFF)

    val Accent = Purple
    val AccentColor = Purple
    val Primary = Purple
    val PrimaryColor = Purple
    val Highlight = Purple
    val Indicator = Purple
    val IndicatorColor = Purple
    val WheelHighlight = Purple
    val LinkColor = Purple
    val RefreshIndicatorColor = Purple
    val InputCursorColor = Purple

    val TextPrimary = Color.White
    val TextSecondary = WhiteAlpha60
    val SecondaryTextColor = WhiteAlpha60
    val secondaryText = WhiteAlpha60
    val TextHint = WhiteAlpha50
    val HintText = WhiteAlpha50
    val CommentText = WhiteAlpha50

    val PageBackground = NearBlack
    val Background = NearBlack
    val InputBackground = Charcoal
    val DialogSurfaceColor = Charcoal
    val AvatarBackground = Charcoal
    /**
     * SendButtonDisabledColor, Stroke and gradientTop are the only values written inline rather
     * than taken from a base colour, so they change independently.
     */
    val SendButtonDisabledColor = Color(0xFF333333)
    val Stroke = Color(0x1AFFFFFF)
    val gradientTop = Color(0xFF2B2440)
    val gradientBottom = NearBlack

    /**
     * The swatches reuse base colours too; B, C, E and T are all plain white, and F and P both
     * equal the page background.
     */
    val SwatchA = Purple
    val SwatchB = Color.White
    val SwatchC = Color.White
    val SwatchD = DeepGray
    val SwatchE = Color.White
    val SwatchF = NearBlack
    val SwatchG = Charcoal
    val SwatchH = DeepGray
    val SwatchK = Charcoal
    val SwatchL = Graphite
    val SwatchN = Graphite
    val SwatchP = NearBlack
    val SwatchS = WhiteAlpha60
    val SwatchT = Color.White
    val SwatchV = Charcoal
}
