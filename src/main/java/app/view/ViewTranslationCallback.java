/*
 * Moves a view along with the IME inset animation. onStart subtracts the y saved in onPrepare from
 * the current y, so onPrepare must run first, and it offsets the view back to its old spot.
 * onProgress then passes that offset toward 0 as the animation fraction advances, and onEnd clears
 * it.
 */
package app.view;

import android.view.View;

import java.util.List;

import animmath.Interpolation;
import insetsanim.InsetsAnimation;
import insetsanim.WindowInsetsState;

/**
 * This class syncs the movement of the keyboard with a View.
 */
public class ViewTranslationCallback extends InsetsAnimation.Callback {

    public final View view;
    /**
     * Reused for both position reads; getLocationOnScreen writes x at index 0 and y at index 1.
     */
    public final int[] screenLocation = new int[2];
    public int startY;
    public int translationOffset;

    public ViewTranslationCallback(View view) {
        super(0);

        this.view = view;
    }

    /** End inset animation, reset translation. */
    @Override
    public void onEnd(InsetsAnimation animation) {
        view.setTranslationY(0.0F);
    }

    /** Prepare to animate, persist y position. */
    @Override
    public void onPrepare(InsetsAnimation animation) {
        view.getLocationOnScreen(screenLocation);
        startY = screenLocation[1];
    }

    @Override
    public WindowInsetsState onProgress(WindowInsetsState insets,
            List runningAnimations) {
        for (InsetsAnimation animation : (List<InsetsAnimation>) runningAnimations) {
            if ((animation.getTypeMask() & WindowInsetsState.Type.ime()) != 0) {
                float yTranslation = Interpolation.lerp(
                        translationOffset,
                        0,
                        animation.getInterpolatedFraction()
                );
                view.setTranslationY(yTranslation);
                break;
            }
        }
        return insets;
    }

    /** Starting inset animation, sync internal translation offset. */
    @Override
    public InsetsAnimation.Bounds onStart(InsetsAnimation animation,
            InsetsAnimation.Bounds bounds) {
        view.getLocationOnScreen(screenLocation);
        int endY = screenLocation[1];
        // Example: a startY of 1500 and an endY of 900 give 600, which pushes the view back down
        // to where it was when the animation starts.
        translationOffset = startY - endY;
        view.setTranslationY(translationOffset);
        return bounds;
    }
}
