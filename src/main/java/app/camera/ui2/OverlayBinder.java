/*
 * Shows or hides one camera overlay view inside a ConstraintLayout, with mode choosing which view,
 * or in mode 0 acts as a plain value pair. updateOverlay reads a state object from one slot. When
 * that state is on, it inflates the overlay binding into the other slot; when it is off, it
 * removes the view and clears that slot. inflateBinding does nothing while its slot is filled, so
 * repeated updates reuse one view.
 */
package app.camera.ui2;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFrontFlashViewBinding;
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterCollectTipViewBinding;

import java.util.Objects;

import app.camera.page.CameraOverlayToggle;
import pool.Pair2;
import timer.TimedTask;

public final class OverlayBinder {
    // mode 0: equals/hashCode/toString treat the two values as a pair
    // mode 1: garvoVoBinding holds a CameraOverlayToggle, flashBinding the front flash view binding
    // other modes: garvoVoBinding holds the filter collect tip binding, flashBinding a TimedTask
    public final int mode;

    public Object garvoVoBinding;
    public Object flashBinding;

    public OverlayBinder(int mode) {
        this.mode = mode;
    }

    /**
     * In mode 0 this matches a Pair2 whose first and second equal the two fields, null-safe; other
     * modes fall back to identity.
     */
    @Override
    public final boolean equals(Object other) {
        if (this.mode != 0) {
            return super.equals(other);
        }
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2 pair = (Pair2) other;
        return Objects.equals(pair.first, this.garvoVoBinding) && Objects.equals(pair.second, this.flashBinding);
    }

    /**
     * Mode 0 XORs the two field hashes, counting null as 0, so fields (a, b) and (b, a) hash
     * alike; other modes use the identity hash.
     */
    @Override
    public final int hashCode() {
        if (this.mode != 0) {
            return super.hashCode();
        }
        int v0 = 0;
        int v1 = this.garvoVoBinding == null ? 0 : this.garvoVoBinding.hashCode();
        if (this.flashBinding != null) {
            v0 = this.flashBinding.hashCode();
        }
        return v1 ^ v0;
    }

    @Override
    public final String toString() {
        if (this.mode != 0) {
            return super.toString();
        }
        return "Pair{" + this.garvoVoBinding + " " + this.flashBinding + "}";
    }

    /**
     * Inflates with attach-to-parent true, so the new root is already added to container; mode 1
     * fills flashBinding, all other modes fill garvoVoBinding.
     */
    public final void inflateBinding(ConstraintLayout container) {
        Context context;
        if (this.mode != 1) {
            if (this.garvoVoBinding == null) {
                context = container.getContext();
                this.garvoVoBinding = PageCameraZenteRioFilterCollectTipViewBinding.inflate(LayoutInflater.from(context), container, true);
            }
            return;
        }
        if (this.flashBinding == null) {
            context = container.getContext();
            this.flashBinding = PageCameraOverlayFeatureFrontFlashViewBinding.inflate(LayoutInflater.from(context), container, true);
        }
    }

    /**
     * Syncs the overlay with its state object: a null state leaves everything as is; off removes
     * the root view and nulls the binding so the next on inflates a fresh one; on inflates only if
     * needed.
     */
    public final void updateOverlay(ConstraintLayout container) {
        if (this.mode != 1) {
            if (((TimedTask) this.flashBinding) == null) {
                return;
            }
            // While the task is locked, the tip stays shown and its text is set from retryCount on
            // every call.
            if (!((TimedTask) this.flashBinding).locked) {
                if (((PageCameraZenteRioFilterCollectTipViewBinding) this.garvoVoBinding) == null) {
                    return;
                }
                container.removeView((((PageCameraZenteRioFilterCollectTipViewBinding) this.garvoVoBinding).getRoot()));
                this.garvoVoBinding = null;
            } else {
                // Inflate first so garvoVoBinding is non-null before its text is set.
                this.inflateBinding(container);
                (((PageCameraZenteRioFilterCollectTipViewBinding) this.garvoVoBinding).tvTip).setText(((TimedTask) this.flashBinding).retryCount);
            }
            return;
        }
        if (((CameraOverlayToggle) this.garvoVoBinding) == null) {
            return;
        }
        if (!((CameraOverlayToggle) this.garvoVoBinding).enabled) {
            if (((PageCameraOverlayFeatureFrontFlashViewBinding) this.flashBinding) == null) {
                return;
            }
            container.removeView((((PageCameraOverlayFeatureFrontFlashViewBinding) this.flashBinding).getRoot()));
            this.flashBinding = null;
            return;
        }
        this.inflateBinding(container);
    }
}
