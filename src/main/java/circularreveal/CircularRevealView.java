/*
 * Methods a view must expose so its reveal state can be driven from outside. RevealInfoProperty
 * animates it through the RevealInfo getter and setter, and ScrimColorProperty through the
 * scrim-colour pair.
 */
package circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface CircularRevealView {
    void buildCache();

    void destroyCache();

    void draw(final Canvas canvas);

    boolean isOpaque();

    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    int getCircularRevealScrimColor();
}
