/*
 * Dialog that keeps its cancel, dismiss and show listeners in SoftReferences and calls them
 * itself, because the setters never pass them to the base Dialog. onStart fires the show listener.
 * cancel checks its own cancelable copy before firing the cancel listener and dismissing, and
 * dismiss fires the dismiss listener before the base dismiss. clearReferences drops all
 * references, both when the window detaches and after a dismiss listener runs. show sets up a
 * fullscreen, immersive, cutout-aware window and keeps it unfocusable during the base show.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.SoftReference;

public class WeakListenerDialog extends Dialog {

    /**
     * Copy of the base flag, kept by setCancelable, because the overridden cancel checks it here.
     */
    public boolean cancelable = true;
    public SoftReference<DialogInterface.OnCancelListener> cancelListenerRef;
    public SoftReference<DialogInterface.OnDismissListener> dismissListenerRef;
    public SoftReference<DialogInterface.OnShowListener> showListenerRef;
    public SoftReference<Activity> ownerActivityRef;

    public WeakListenerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onDetachedFromWindow() {
        clearReferences();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showListenerRef != null && showListenerRef.get() != null) {
            showListenerRef.get().onShow(this);
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // A null listener is stored as a reference to null, which the checks in cancel treat as no
        // listener.
        cancelListenerRef = new SoftReference<>(listener);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListenerRef = new SoftReference<>(listener);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        showListenerRef = new SoftReference<>(listener);
    }

    @Override
    public void cancel() {
        if (!cancelable) {
            return;
        }
        if (cancelListenerRef != null && cancelListenerRef.get() != null) {
            cancelListenerRef.get().onCancel(this);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        if (dismissListenerRef != null && dismissListenerRef.get() != null) {
            dismissListenerRef.get().onDismiss(this);
            // References are dropped only when a dismiss listener ran; without one they stay until
            // the window detaches.
            clearReferences();
        }
        try {
            // An IllegalArgumentException from the base dismiss is printed and not rethrown.
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public final void clearReferences() {
        if (this.cancelListenerRef != null) {
            this.cancelListenerRef.clear();
            this.cancelListenerRef = null;
        }
        if (this.dismissListenerRef != null) {
            this.dismissListenerRef.clear();
            this.dismissListenerRef = null;
        }
        if (this.showListenerRef != null) {
            this.showListenerRef.clear();
            this.showListenerRef = null;
        }
        if (this.ownerActivityRef != null) {
            this.ownerActivityRef.clear();
            this.ownerActivityRef = null;
        }
    }

    @Override
    public void show() {
        try {
            // FLAG_NOT_FOCUSABLE while the dialog is being shown
            if (getWindow() != null) {
                getWindow().setFlags(8, 8);
            }
            Window window = getWindow();
            if (window != null) {
                // 1024 is FLAG_FULLSCREEN; the zero padding and transparent background let the
                // content reach the window edges.
                window.setFlags(1024, 1024);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.getDecorView().setBackgroundColor(0);
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(attributes);
                }
                // fullscreen, hidden navigation, immersive sticky
                window.getDecorView().setSystemUiVisibility(5894);
            }
            super.show();
            if (getWindow() != null) {
                // The window becomes focusable again only once the base show has run.
                getWindow().clearFlags(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
