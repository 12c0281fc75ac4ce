/*
 * Sizes a horizontal text gradient to the TextView's measured width, so it only has an effect when
 * run after the view has been laid out. Each of the four branch values runs the same steps.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

// Paints the text with a horizontal white-to-lavender gradient once the view has a width.
public final class GradientTextRunnable implements Runnable {
    public final int branch;
    public final TextView textView;

    public GradientTextRunnable(TextView textView, int branch) {
        this.branch = branch;
        this.textView = textView;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                final TextView textView = this.textView;
                // Before layout, getWidth returns 0, which is turned into null below and makes the
                // run do nothing. Nothing posts the runnable again, so the gradient appears only
                // if this run happens after layout.
                int width = textView.getWidth();
                Integer valueOf = Integer.valueOf(width);
                if (valueOf.intValue() <= 0) {
                    valueOf = null;
                }
                if (valueOf != null) {
                    // The gradient spans x = 0 to x = width with y fixed at 0, so it is purely
                    // horizontal. For a 300 px wide view, the first colour sits at the left edge
                    // and the second at x = 300. CLAMP keeps the end colours for any glyphs drawn
                    // outside that span.
                    textView.getPaint().setShader(new LinearGradient(0.0f, 0.0f, valueOf.intValue(), 0.0f, Color.parseColor("#FFFFFF"), Color.parseColor("#E6CEFF"), Shader.TileMode.CLAMP));
                    // Changing the Paint's shader does not redraw the view by itself, so
                    // invalidate schedules the redraw that shows the gradient.
                    textView.invalidate();
                    return;
                }
                return;
            case 1:
                final TextView textView2 = this.textView;
                int width2 = textView2.getWidth();
                Integer valueOf2 = Integer.valueOf(width2);
                // Same positive-width check as branch 0, written as a single conditional.
                Integer num = valueOf2.intValue() > 0 ? valueOf2 : null;
                if (num != null) {
                    textView2.getPaint().setShader(new LinearGradient(0.0f, 0.0f, num.intValue(), 0.0f, Color.parseColor("#FFFFFF"), Color.parseColor("#E6CEFF"), Shader.TileMode.CLAMP));
                    textView2.invalidate();
                    return;
                }
                return;
            case 2:
                final TextView textView3 = this.textView;
                int width3 = textView3.getWidth();
                Integer valueOf3 = Integer.valueOf(width3);
                Integer num2 = valueOf3.intValue() > 0 ? valueOf3 : null;
                if (num2 != null) {
                    textView3.getPaint().setShader(new LinearGradient(0.0f, 0.0f, num2.intValue(), 0.0f, Color.parseColor("#FFFFFF"), Color.parseColor("#E6CEFF"), Shader.TileMode.CLAMP));
                    textView3.invalidate();
                    return;
                }
                return;
            default:
                final TextView textView4 = this.textView;
                int width4 = textView4.getWidth();
                Integer valueOf4 = Integer.valueOf(width4);
                Integer num3 = valueOf4.intValue() > 0 ? valueOf4 : null;
                if (num3 != null) {
                    textView4.getPaint().setShader(new LinearGradient(0.0f, 0.0f, num3.intValue(), 0.0f, Color.parseColor("#FFFFFF"), Color.parseColor("#E6CEFF"), Shader.TileMode.CLAMP));
                    textView4.invalidate();
                    return;
                }
                return;
        }
    }
}
