/*
 * Animator listener that ignores start, repeat and cancel; when an animation ends, it starts a new
 * view animation with a FadeInterpolator built with code 2.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public final class ViewFadeAnimatorListener implements Animator.AnimatorListener {
   public final View view;

   public ViewFadeAnimatorListener(View view) {
      this.view = view;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // An Android animator that is cancelled still calls onAnimationEnd after onAnimationCancel,
      // so this chained animation also starts after a cancel.
      this.view.animate().setInterpolator(new FadeInterpolator(2)).start();
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
   }

   @Override
   public final void onAnimationStart(Animator animator) {
   }
}
