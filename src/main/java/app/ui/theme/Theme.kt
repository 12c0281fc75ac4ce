/*
 * Chooses a Material 3 color scheme and applies it, together with the app typography, to the given
 * content. The fixed dark and light schemes give primary, secondary and tertiary the same swatch,
 * and the other roles keep Material defaults.
 */
package app.ui.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

private val swatchA = ColorPalette.SwatchA

val darkColors = darkColorScheme(
    primary = swatchA, secondary = swatchA, tertiary = swatchA
)

val lightColors = lightColorScheme(
    primary = swatchA, secondary = swatchA, tertiary = swatchA
)

@Composable
fun XinYuTheme(
    darkTheme: Boolean = false,
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colors = when {
        // System-derived colors need both dynamicColor and API 31 or later. Otherwise the fixed
        // schemes are used, even when dynamicColor is true.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) {
                dynamicDarkColorScheme(context)
            } else {
                dynamicLightColorScheme(context)
            }
        }

        else -> {
            if (darkTheme) darkColors else lightColors
        }
    }
    MaterialTheme(
        colorScheme = colors, typography = TextStyles.defaultTextStyle, content = content
    )
}
