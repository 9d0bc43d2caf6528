/*
 * Creates threads whose name depends on a type code fixed at construction. Each branch builds the
 * thread through FragmentUtils.newNamedThread with the given runnable. Codes 0 to 6 each pick
 * their own name, and any other code gets the default name.
 */
package executor.factory;

import app.config.FragmentUtils;

import app.config.coupon.CouponManager;

import app.media4.GLVideoExporter;

import app.preview.PreviewController;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int threadType;

    public NamedThreadFactory(int i) {
        this.threadType = i;
    }

    @Override
    public final Thread newThread(Runnable r) {
        int i = this.threadType;
        Runnable target = r;
        // Example: type 0, which ShootOperationExecutor uses, names its thread ShootOperationM;
        // types 7 or -1 give Pre Audio.
        switch (i) {
            case 0:
                return FragmentUtils.newNamedThread(target, "ShootOperationM");
            case 1:
                CouponManager couponManager = CouponManager.instance;
                return FragmentUtils.newNamedThread(target, "CouponManager");
            case 2:
                return FragmentUtils.newNamedThread(target, "EvlaVelFlareConfi");
            case 3:
                return FragmentUtils.newNamedThread(target, "LensCustomParamsAnalysisDialogViewState");
            case 4:
                return FragmentUtils.newNamedThread(target, "module_frame/photo_frame_art_frame_config.json");
            case 5:
                return FragmentUtils.newNamedThread(target, "EvlaVelResManager");
            case 6:
                boolean isSupport = GLVideoExporter.FENCE_SYNC_SUPPORTED;
                return FragmentUtils.newNamedThread(target, "Export Mux");
            default:
                int i2 = PreviewController.ZERO;
                return FragmentUtils.newNamedThread(target, "Pre Audio");
        }
    }
}
