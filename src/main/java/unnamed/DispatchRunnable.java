/*
 * Runnable that picks its action from an integer kind fixed at construction and applies it to an
 * untyped target cast in each branch. Only kind 2 does work: it reveals the close image on the
 * premium screen through its view binding with a short pop-in animation. Every other kind goes to
 * the shared no-match handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.premium.PremiumActivity;
import com.lanbelor.interior.widget.WheelPicker;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

// Runs one of several deferred actions on its target, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; the target must be of the type that branch casts to, or run
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 2: {
                PremiumBinding binding = ((PremiumActivity) this.target).binding;
                // A binding that is still null means the view is not set up yet; the Kotlin
                // intrinsic then throws UninitializedPropertyAccessException, so the throw below
                // is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    throw null;
                }
                View imageView = (ImageView) binding.crossImg;
                imageView.setVisibility(View.VISIBLE);
                // Starting invisible and at zero scale makes the image grow from its centre.
                imageView.setAlpha(0.0F);
                imageView.setScaleX(0.0F);
                imageView.setScaleY(0.0F);
                // It takes 300 ms to reach full size and opacity, and the overshoot interpolator
                // briefly scales past 1 before settling.
                imageView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(300L)
                        .setInterpolator(new OvershootInterpolator()).setListener(new ViewAnimationListener(imageView)).start();
                return;
            }
            default:
                // Every other kind served an ad or analytics SDK, Firestore or a library widget
                // (see DispatchRunnableLibrary.java); none is created here any more.
                BranchErrors.noBranchMatched();
                return;
        }
    }
}
