/*
 * A concrete splash page context that passes its four bitmaps to the base class and adds no
 * behaviour of its own. Its destroy hook only forwards to the base.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.graphics.Bitmap;

import app.base.PageNavigator;

public class FirstTimeSplashPageContext extends BaseFirstTimeSplashPageContext {
    public FirstTimeSplashPageContext(PageNavigator pageHost, Bitmap apertureImage, Bitmap depthImage, Bitmap lensImage, Bitmap cameraImage) {
        super(pageHost, apertureImage, depthImage, lensImage, cameraImage);
    }

    @Override
    public final void onActivityDestroyed() {
        super.onActivityDestroyed();
    }
}
