/*
 * Animatable property that stores an alpha in a view tag and applies it to every current child.
 * Reads return 1 when the tag has never been set.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.pelvanor.prescriptionmaker.R;

public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
	public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty();

	public ChildrenAlphaProperty() {
		super(Float.class, "childrenAlpha");
	}

	@Override
	public Float get(ViewGroup object) {
		Float value = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
		return value != null ? value : Float.valueOf(1f);
	}

	@Override
	public void set(ViewGroup object, Float value) {
		float alpha = value;
		object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);

		// Only children present at this moment are updated; views added later keep their own
		// alpha.
		for (int i = 0, count = object.getChildCount(); i < count; i++) {
			object.getChildAt(i).setAlpha(alpha);
		}
	}
}
