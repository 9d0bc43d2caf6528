/*
 * A dimmed full-size overlay that hosts the album permission dialog and reacts to its two buttons
 * through handleButtonClick. Both buttons act only while state.pending is true. Each one clears
 * pending and dispatches the SCALE event on the page context, and the settings button first opens
 * this app's system details page.
 */
package com.weltetec.depthEditor.app.page.album.grantPermForAlbumDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomeGrantPermForAlbumDialogBinding;

import page.holder.PageContextHolder;

public class GrantPermForAlbumDialogContainerView extends FrameLayout {

    public PageHomeGrantPermForAlbumDialogBinding binding;
    public PageContextHolder state;


    public GrantPermForAlbumDialogContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // #b3000000 is black with alpha 0xB3, about 70 percent opacity; because the overlay is
        // clickable, it takes taps instead of passing them to views below.
        setBackgroundColor(Color.parseColor("#b3000000"));
    }

    public void setState(PageContextHolder state) {
        this.state = state;
    }

    /**
     * Does nothing until setState has been called; binding must already be assigned, since its
     * buttons are compared by identity with the clicked view.
     */
    public static void handleButtonClick(GrantPermForAlbumDialogContainerView containerView, View view) {
        PageContextHolder state = containerView.state;
        if (state == null) {
            return;
        }
        PageHomeGrantPermForAlbumDialogBinding binding = containerView.binding;
        if (view == binding.btnCancel) {
            if (state.pending && state.pending) {
                // pending is cleared before dispatching, so a second tap cannot send the event
                // twice.
                state.pending = false;
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (view == binding.btnGotoSetting) {
            if (state.pending) {
                // Open this app's system settings page
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Activity activity = (Activity) state.pageContext.getActivity();
                // With no activity, nothing is opened and pending stays true, so the dialog
                // remains.
                if (activity != null) {
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), (String) null));
                    activity.startActivity(intent);

                    if (state.pending) {
                        state.pending = false;
                        state.pageContext.dispatchEvent(Event.EventPresets.SCALE);
                    }
                }
            }
        }
    }
}
