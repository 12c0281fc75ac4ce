/*
 * Maps an input in [0, 1] to a value from an evenly spaced table, using the two entries around the
 * input and the input's offset between them; inputs outside the range are clamped to 0 or 1.
 */
package ui.anim;

import android.view.animation.Interpolator;

import androidx.compose.foundation.r1_2;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // Clamping to length - 2 keeps min + 1 in range; with five values and an input of 0.6,
        // (int) 2.4 = 2. The table needs at least two values.
        int min = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float step = this.step;
        float fraction = r1_2.a(min, step, input, step);
        float start = values[min];
        return PlanetUtils.lerp(values[min + 1], start, fraction, start);
    }
}
