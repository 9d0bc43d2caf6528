/*
 * Subclass of d_2 that drives q's elevation through a StateListAnimator set on the view. Method j
 * builds one animator set per state, each setting elevation at once and moving translationZ over
 * 100 ms. Method f reports half of a negative getSizeDimension as padding when b is set.
 */
package app.fab.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public final class ElevationFabImpl extends com.google.android.material.floatingactionbutton.d_2
{
    public StateListAnimator stateListAnimator;

    public ElevationFabImpl(FloatingActionButton shadowView, FloatingActionButton.b_2 shadowViewDelegate)
    {
        super(shadowView, shadowViewDelegate);
    }

    @Override
    public final float e()
    {
        return q.getElevation();
    }

    @Override
    public final void f(Rect rect)
    {
        // When the i flag on r_3's outer instance is set, the parent computes the rect; otherwise
        // padding is added only when b is set and the size dimension is negative.
        if (((FloatingActionButton.b_2) r_3).this$0.i)
        {
            super.f(rect);
        } else
        {
            boolean addPadding = b && (q.getSizeDimension() < 0);
            if (addPadding)
            {
                // With getSizeDimension -40, pad is (0 - -40)/2 = 20 on every side; integer
                // division drops the half, so -41 also gives 20.
                int pad = (0 - q.getSizeDimension()) / 2;
                rect.set(pad, pad, pad, pad);
            } else
            {
                rect.set(0, 0, 0, 0);
            }
        }
    }

    @Override
    public final void g()
    {
    }

    @Override
    public final void h()
    {
        l();
        throw null;
    }

    @Override
    public final void i(int[] drawableState)
    {

    }

    @Override
    public final void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ)
    {
        // The animator is rebuilt only while q still holds the one stored in the field, so an
        // animator put on q by other code is left in place.
        if (q.getStateListAnimator() == stateListAnimator)
        {
            StateListAnimator stateListAnimator1 = new StateListAnimator();

            // States C to F each pair elevation with a translationZ target: C uses
            // pressedTranslationZ, while D, E and F use hoveredFocusedTranslationZ.
            AnimatorSet animatorSet = createElevationSet(elevation, pressedTranslationZ);
            stateListAnimator1.addState(C, animatorSet);

            AnimatorSet animatorSet1 = createElevationSet(elevation, hoveredFocusedTranslationZ);
            stateListAnimator1.addState(D, animatorSet1);

            AnimatorSet animatorSet2 = createElevationSet(elevation, hoveredFocusedTranslationZ);
            stateListAnimator1.addState(E, animatorSet2);

            AnimatorSet animatorSet3 = createElevationSet(elevation, hoveredFocusedTranslationZ);
            stateListAnimator1.addState(F, animatorSet3);

            // State G gets a sequential set: elevation jumps with duration 0, then translationZ
            // animates to 0 over 100 ms.
            AnimatorSet animatorSet4 = new AnimatorSet();
            ArrayList<Animator> animatorList = new ArrayList<>();

            animatorList.add(ObjectAnimator.ofFloat(q, "elevation", elevation).setDuration(0));

            // On API 24 and lower, an extra 100 ms step first animates translationZ to its current
            // value, so the sequence for G lasts 200 ms there instead of 100 ms.
            if (Build.VERSION.SDK_INT <= 24)
            {
                animatorList.add(ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, q.getTranslationZ()).setDuration(100));
            }

            animatorList.add(ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, 0.0f).setDuration(100));
            animatorSet4.playSequentially(animatorList.toArray(new Animator[0]));
            animatorSet4.setInterpolator(x);

            stateListAnimator1.addState(G, animatorSet4);

            // State H takes both elevation and translationZ to 0.
            AnimatorSet animatorSet5 = createElevationSet(0.0f, 0.0f);
            stateListAnimator1.addState(H, animatorSet5);

            // Stored before being set on q, so the identity check at the top matches on the next
            // call.
            this.stateListAnimator = stateListAnimator1;
            q.setStateListAnimator(stateListAnimator1);
        }

        if (needsPadding())
        {
            l();
            throw null;
        }
    }

    /**
     * Plays two animators together: elevation is set at once (duration 0) while translationZ moves
     * to its target over 100 ms with interpolator x.
     */
    public final AnimatorSet createElevationSet(float elevation, float translationZ)
    {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(q, "elevation", elevation).setDuration(0)).with(ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, translationZ).setDuration(100));
        animatorSet.setInterpolator(x);
        return animatorSet;
    }

    public final boolean needsPadding()
    {
        // The non-parent condition from f, combined with the i flag on r_3's outer instance.
        return ((FloatingActionButton.b_2) r_3).this$0.i || (b && q.getSizeDimension() < 0);
    }
}
