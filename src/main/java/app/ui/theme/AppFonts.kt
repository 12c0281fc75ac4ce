/*
 * Builds two font families from bundled font resources for use across the UI. Each registers a
 * single file at FontWeight.Normal, so no other weight has a dedicated face.
 */
package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.calnonia.yuliyuli.FontRes

/**
 * 全局字体资源集中管理
 */
object AppFonts {
    val alibabaSansFamily: FontFamily = FontFamily(
        Font(
            resId = FontRes.alibabasanstc_95,
            weight = FontWeight.Normal
        )
    )

    val markScriptFamily: FontFamily = FontFamily(
        Font(
            resId = FontRes.marck_script_regular_woff,
            weight = FontWeight.Normal
        )
    )
}
