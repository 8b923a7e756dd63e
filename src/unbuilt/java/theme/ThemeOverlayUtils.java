package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.pelvanor.prescriptionmaker.R;

/**
 * Utilities for overlaying a theme in a ContextThemeWrapper.
 */
public final class ThemeOverlayUtils {

  /**
   * Index 0 is android:theme and index 1 is the app theme attribute. wrapWithThemeOverlay reads
   * them in that order.
   */
  public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
  public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

  /**
   * Wraps the given context in a ContextThemeWrapper that overlays the theme given by the
   * materialThemeOverlay attribute over the context's existing theme.
   */
  public static Context wrapWithThemeOverlay(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
    int themeOverlayResId = overlayArray.getResourceId(0, 0);
    overlayArray.recycle();
    // This skips wrapping a context that already carries this overlay, so repeated calls do not
    // stack wrappers.
    boolean hasExistingThemeOverlay =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;

    if (themeOverlayResId != 0 && !hasExistingThemeOverlay) {
      ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayResId);
      // Theme attributes are read from the original context, not the wrapper.
      TypedArray a = context.obtainStyledAttributes(attributeSet, themeAttrs);
      int androidThemeResId = a.getResourceId(0, 0);
      int appCompatThemeResId = a.getResourceId(1, 0);
      a.recycle();
      // A view theme is forced on top of the overlay. android:theme wins when both are set.
      if (androidThemeResId != 0) {
        contextThemeWrapper.getTheme().applyStyle(androidThemeResId, /* force= */ true);
      } else if (appCompatThemeResId != 0) {
        contextThemeWrapper.getTheme().applyStyle(appCompatThemeResId, /* force= */ true);
      }
      return contextThemeWrapper;
    }

    // Return the original Context if no overlay is necessary.
    return context;
  }
}
