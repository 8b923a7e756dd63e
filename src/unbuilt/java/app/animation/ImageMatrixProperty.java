/*
 * Animatable property over an ImageView's image matrix; reads copy into one reused Matrix.
 */
package app.animation;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property<ImageView, Matrix> {
	public final Matrix matrix;

	public ImageMatrixProperty() {
		super(Matrix.class, "imageMatrixProperty");
		this.matrix = new Matrix();
	}

	@Override
	public Matrix get(ImageView object) {
		// Each get overwrites the same object, so a caller must copy a returned matrix it wants to
		// keep.
		this.matrix.set(object.getImageMatrix());
		return this.matrix;
	}

	@Override
	public void set(ImageView object, Matrix value) {
		object.setImageMatrix(value);
	}
}
