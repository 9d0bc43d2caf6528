/*
 * Tutorial container for the settings button that only stores the TutorialState handed to
 * setState; the constructor forwards to FrameLayout with default style 0.
 */
package com.weltetec.depthEditor.app.page.result.view.settingsBtnTutorialView;

import app.tutorial.TutorialState;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SettingsBtnTutorialView extends FrameLayout {

    public TutorialState state;

    public SettingsBtnTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setState(TutorialState state) {
        this.state = state;
    }
}
