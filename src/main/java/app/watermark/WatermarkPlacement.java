/*
 * Pairs a bitmap and alpha with a bounds rectangle. The nested calculator moves a position so an
 * item aligns within a larger extent, by reference point.
 */
package app.watermark;

import android.graphics.Bitmap;
import android.graphics.RectF;

import kotlin.NoWhenBranchMatchedException;

public final class WatermarkPlacement {
	public final Bitmap bitmap;
	public final RectF bounds;
	public final int alpha;

	public static final ReferencePointCalculator calculator = new ReferencePointCalculator();

	public WatermarkPlacement(Bitmap bitmap, float x, float y, float w, float h, int alpha) {
		this.bitmap = bitmap;
		this.alpha = alpha;
		// The rectangle runs from (x, y) to (x + w, y + h).
		this.bounds = new RectF(x, y, x + w, y + h);
	}

	public static final class ReferencePointCalculator {
		/**
		 * Reference point 1 keeps the position, 2 centres the item and 3 aligns its end. For
		 * example, pos 10, size 20, target 100 gives 50 for point 2 and 90 for point 3; other
		 * values throw.
		 */
		public final float offsetForReference(float currentPos, float currentSize, int targetSize, int referencePoint) {
			int referencePointIndex = referencePoint - 1;
			switch (referencePointIndex) {
				case 1:
					return currentPos + (targetSize - currentSize) / 2;
				case 2:
					return currentPos + targetSize - currentSize;
				case 0:
					return currentPos;
				default:
					throw new NoWhenBranchMatchedException();
			}
		}
	}
}
