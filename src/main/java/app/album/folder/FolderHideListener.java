/*
 * Animator listener for the folder view's hide animation. When the animation ends it clears the
 * animating flag and removes the view from layout; start, cancel and repeat events do nothing.
 */
package app.album.folder;

import android.animation.Animator;
import android.view.View;

import com.weltetec.depthEditor.app.page.album.folderView.AlbumFolderView;

public final class FolderHideListener implements Animator.AnimatorListener {

    public final AlbumFolderView folderView;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }

    public FolderHideListener(AlbumFolderView folderView2) {
        folderView = folderView2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        folderView.animating = false;
        // GONE rather than INVISIBLE means the view also stops taking up layout space. It is set
        // only at the end, so the view stays visible while the animation plays.
        folderView.setVisibility(View.GONE);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }
}
