/*
 * Before each draw, copies q's current rotation into j when the two differ.
 */
package app.fab.anim;

import android.view.ViewTreeObserver;

public final class RotationSyncListener implements ViewTreeObserver.OnPreDrawListener
{
    public final com.google.android.material.floatingactionbutton.d_2 fab;

    public RotationSyncListener(com.google.android.material.floatingactionbutton.d_2 fab)
    {
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw()
    {
        float currentRotation = fab.q.getRotation();
        if (fab.j != currentRotation)
        {
            fab.j = currentRotation;
        }
        // Always true: returning false from onPreDraw would cancel the current drawing pass.
        return true;
    }
}
