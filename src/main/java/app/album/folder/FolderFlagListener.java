/*
 * Animator listener that clears the folder view's animating flag when an animation ends, so the
 * flag shows that no animation is running; start, cancel and repeat events do nothing.
 */
package app.album.folder;

import android.animation.Animator;

import com.weltetec.depthEditor.app.page.album.folderView.AlbumFolderView;

public final class FolderFlagListener implements Animator.AnimatorListener {

    public final AlbumFolderView folderView;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }

    public FolderFlagListener(AlbumFolderView folderView2) {
        folderView = folderView2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so the flag is cleared
        // whether the animation finished or was cancelled.
        folderView.animating = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }
}
