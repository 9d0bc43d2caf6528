/*
 * A DeferrableSurface that carries a completer for its Surface, which DownloadBinding.resolve
 * fills in.
 */
package app.camera.download;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import app.concurrent.FutureFactory;

public final class SurfaceRequestHolder extends DeferrableSurface {
    public static final int INITIAL_FLAG = 0;

    public FutureFactory.Completer<Surface> surfaceCallback;
}
