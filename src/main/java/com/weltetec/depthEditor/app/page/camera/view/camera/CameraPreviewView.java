/*
 * Frame layout for the camera preview whose content comes entirely from the inflated
 * CameraPreviewViewBinding layout, with no code-driven behaviour.
 */
package com.weltetec.depthEditor.app.page.camera.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.databinding.CameraPreviewViewBinding;

public class CameraPreviewView extends FrameLayout {

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Passing true attaches the inflated layout directly under this frame, so no binding
        // reference needs to be kept.
        CameraPreviewViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

}
