/*
 * Picks a GIF decoder by Android API level: one implementation on API 28 or newer and another
 * below it.
 */
package app.image2;

import android.os.Build;

import coil3.decode.h;

public final class GifDecoderFactory implements coil3.util.b_2 {

    @Override
    public final h a() {
        if (Build.VERSION.SDK_INT >= 28) {
            return new coil3.gif.a_2();
        }
        return new coil3.gif.d_2(0);
    }
}
