/*
 * Per-frame update for a d_2 animation: it reads the animated value as a fraction and applies
 * interpolated alpha, X and Y scale and a shadow value, then sets the matrix on q as its image
 * matrix.
 */
package app.fab.anim;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import animation.Interpolation;

public final class FabTransformListener implements ValueAnimator.AnimatorUpdateListener
{
    public final com.google.android.material.floatingactionbutton.d_2 fab;
    public final float startAlpha;
    public final float endAlpha;
    public final float startScaleX;
    public final float endScale;
    public final float startScaleY;
    public final float startShadow;
    public final float endShadow;
    public final Matrix matrix;

    public FabTransformListener(com.google.android.material.floatingactionbutton.d_2 fab, float startAlpha, float endAlpha,
                                float startScaleX, float endScale, float startScaleY, float startShadow, float endShadow, Matrix matrix)
    {
        this.fab = fab;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScale = endScale;
        this.startScaleY = startScaleY;
        this.startShadow = startShadow;
        this.endShadow = endShadow;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The animated value is cast to float, so the animator must produce Float values; this one
        // fraction drives every property below.
        float fraction = (float) animation.getAnimatedValue();
        // Alpha uses lerpInRange with 0 and 0.2f, while scale and shadow use plain lerp over the
        // whole fraction.
        fab.q.setAlpha(Interpolation.lerpInRange(startAlpha, endAlpha, 0, 0.2f, fraction));
        fab.q.setScaleX(Interpolation.lerp(startScaleX, endScale, fraction));
        // Both axes end at endScale but each starts from its own value.
        fab.q.setScaleY(Interpolation.lerp(startScaleY, endScale, fraction));
        fab.k = Interpolation.lerp(startShadow, endShadow, fraction);
        // The same shadow value is stored in k and passed with matrix to a; the matrix is set on q
        // only after a has been called with it.
        fab.a(Interpolation.lerp(startShadow, endShadow, fraction), matrix);
        fab.q.setImageMatrix(matrix);
    }
}
