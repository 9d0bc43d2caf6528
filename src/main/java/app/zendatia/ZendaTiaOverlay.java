/*
 * Mirrors an animator into a loading view. render inflates the view into rootView while the
 * animator runs, shows the string for the current index, and removes the view once the animator
 * stops. It must be called again after each change to pick up a new index or state.
 */
package app.zendatia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.media3.GeometryUtils;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActionClickListener;
import com.weltetec.depthEditor.databinding.PageEditTuneZendaTiaDialogViewBinding;

public abstract class ZendaTiaOverlay<T extends ZendaTiaAnimator> {

    public T animator;

    public PageEditTuneZendaTiaDialogViewBinding binding;

    public final void render(ViewGroup rootView) {
        // With no animator, nothing is added or removed.
        if (animator == null) {
            return;
        }
        // A stopped animator tears the view down and drops the binding, so the next running render
        // inflates a fresh view.
        if (!animator.isRunning()) {
            if (binding != null) {
                binding.lottieAnimView.cancelAnimation();
                rootView.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        // Inflation attaches the view to rootView and happens once per run; later renders only
        // update the text.
        if (binding == null) {
            binding = PageEditTuneZendaTiaDialogViewBinding.inflate(
                    LayoutInflater.from(rootView.getContext()),
                    rootView,
                    true
            );
            binding.lottieAnimView.playAnimation();

            binding.btnCancel.setOnClickListener(new ActionClickListener(this, 4));
        }
        // A null id array shows the generic analysing text. Otherwise the index is clamped into
        // 0..length−1, so an index of 5 with three ids shows the third string.
        int[] frameTextIds = animator.getFrameTextIds();
        binding.tvLoadingText.setText(
                frameTextIds == null ? R.string.analysing_picture
                        : frameTextIds[GeometryUtils.clampInt(animator.index, 0, frameTextIds.length - 1)]
        );
        binding.btnCancel.setVisibility(View.GONE);
    }
}
