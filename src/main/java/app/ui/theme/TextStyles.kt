package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's Typography (TextStyles.java is its compiled form and stays out of the build). */
object TextStyles {
    /**
     * Built once and shared by every caller: bodyLarge is 16sp on 24sp lines, 0.5sp letter spacing,
     * normal weight, platform default family; the other styles keep the Material defaults.
     */
    val defaultTextStyle = Typography(
        bodyLarge = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp,
        )
    )
}
