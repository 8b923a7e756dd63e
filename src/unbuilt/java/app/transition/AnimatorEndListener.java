/*
 * Once an animation ends, looks up the host's owner via LifecycleHelper and passes each of the
 * host's callbacks to that owner's h method.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.lifecycle.o_2;

import app.ui.LifecycleOwnerHolder;
import app.ui.LifecycleHelper;

import observer.ListObserver;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
	public final TransitionHost host;

	public AnimatorEndListener(TransitionHost host) {
		this.host = host;
	}

	/**
	 * Notifies the end of an animation.
	 *
	 * @param animation The animation which reached its end.
	 */
	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);

		LifecycleOwnerHolder lifecycleOwner = LifecycleHelper.getOwner(this.host);

		// The owner is fetched once and reused for every callback in the list.
		for (ListObserver listener : this.host.callbacks) {
			((o_2) lifecycleOwner).h(listener);
		}
	}
}
