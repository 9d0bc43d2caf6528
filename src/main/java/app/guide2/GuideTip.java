/*
 * Extends ToggleLock with a public styled SpannableString field, and the constructor only passes
 * the page modules on to the superclass.
 */
package app.guide2;

import android.text.SpannableString;

import app.camera.state.CameraPageModules;
import app.camera.state.ToggleLock;

public final class GuideTip extends ToggleLock {
    public SpannableString styledText;

    public GuideTip(CameraPageModules pageModules) {
        super(pageModules);
    }
}
