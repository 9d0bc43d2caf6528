/*
 * Animator listener that flags the canvas area's page context as busy for the length of an
 * animation. On start it sets a flag and notifies the context, and on end it clears the flag and
 * notifies again. The context's type picks the flag and notify method, and contexts of any other
 * type are ignored. Cancel and repeat do nothing, so a cancelled animation relies on Android
 * calling onAnimationEnd after onAnimationCancel to clear the flag.
 */
package app.page.zoom;

import android.animation.Animator;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePageCanvasAreaView;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext;

public final class EnhanceAnimatorListener implements Animator.AnimatorListener {
    public final EnhancePageCanvasAreaView canvasArea;

    public EnhanceAnimatorListener(EnhancePageCanvasAreaView zoomHelper) {
        this.canvasArea = zoomHelper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The context is read again on every callback, so it is whatever the canvas state holds at
        // that moment.
        BasePageContext pageContext = this.canvasArea.state.pageContext;
        if (pageContext instanceof BaseImageEnhancePageContext) {
            BaseImageEnhancePageContext baseImageEnhancePageContext = (BaseImageEnhancePageContext) pageContext;
            baseImageEnhancePageContext.animating = true;
            baseImageEnhancePageContext.notifyViewChanged();
        } else if (pageContext instanceof ElvoLiaPageContext) {
            ElvoLiaPageContext elvoLiaPageContext = (ElvoLiaPageContext) pageContext;
            // For ElvoLiaPageContext, finished2 plays the role of the animating flag: true while
            // running, false once ended.
            elvoLiaPageContext.finished2 = true;
            elvoLiaPageContext.notifyUpdate();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BasePageContext pageContext = this.canvasArea.state.pageContext;
        if (pageContext instanceof BaseImageEnhancePageContext) {
            BaseImageEnhancePageContext baseImageEnhancePageContext = (BaseImageEnhancePageContext) pageContext;
            baseImageEnhancePageContext.animating = false;
            baseImageEnhancePageContext.notifyViewChanged();
        } else if (pageContext instanceof ElvoLiaPageContext) {
            ElvoLiaPageContext elvoLiaPageContext = (ElvoLiaPageContext) pageContext;
            elvoLiaPageContext.finished2 = false;
            elvoLiaPageContext.notifyUpdate();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
