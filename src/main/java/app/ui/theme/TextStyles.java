/*
 * Builds one shared text style when the class loads and wraps it in a co instance: the default
 * system font family, normal weight, 16sp font size, 0.5sp letter spacing and 24sp line height,
 * with every other TextStyle parameter left at its default.
 */
package app.ui.theme;

import androidx.compose.material3.co;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class TextStyles {
    public static final co defaultTextStyle;

    static {
        SystemFontFamily family = FontFamily.Companion.getDefault();
        FontWeight normal = FontWeight.Companion.getNormal();
        long sp = TextUnitKt.getSp(16);
        long sp2 = TextUnitKt.getSp(24);
        defaultTextStyle = new co(new TextStyle(0L, sp, normal, null, null, family, null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, sp2, null, null, null, 0, 0, null, 16645977, null), 32255);
    }
}
