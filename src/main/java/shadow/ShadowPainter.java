/*
 * Holds the drawing state for a gradient shadow: color and stop arrays for three- and four-stop
 * gradients, a path, and paints for clearing, the shadow and blur. It also holds three shadow
 * colors taken from one base color. The constructor sets the colors from opaque black and then
 * sets up the clear and blur paints.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import color.TextInputServiceAdapter;

public final class ShadowPainter {

	public static final int[] threeStopColors = new int[3];
	public static final float[] threeStopPositions = new float[]{0f, 0.5f, 1f};
	public static final int[] fourStopColors = new int[4];
	public static final float[] fourStopPositions = new float[]{0f, 0f, 0.5f, 1f};

	public final Path path = new Path();
	public final Paint clearPaint = new Paint();
	public final Paint shadowPaint = new Paint();

	public int outerColor;
	public int middleColor;
	public int innerColor;

	public final Paint blurPaint;
	public final Paint blurPaintCopy;

	public ShadowPainter() {
		setBaseColor(0xFF000000);
		clearPaint.setColor(Color.TRANSPARENT);
		// The style is set before blurPaintCopy is built, so the copy is also a dithered fill
		// paint.
		blurPaint = new Paint(Paint.DITHER_FLAG);
		blurPaint.setStyle(Paint.Style.FILL);
		blurPaintCopy = new Paint(blurPaint);
	}

	// Derives the three shadow colors from the base color at decreasing alpha.
	public final void setBaseColor(int baseColor) {
		outerColor = TextInputServiceAdapter.withAlpha(baseColor, 0x44);
		middleColor = TextInputServiceAdapter.withAlpha(baseColor, 0x14);
		innerColor = TextInputServiceAdapter.withAlpha(baseColor, 0x00);

		// Only the outer color, which has the highest alpha, goes to shadowPaint; the middle and
		// inner colors are just stored.
		shadowPaint.setColor(outerColor);
	}
}
