/*
 * Boolean supplier. Kind 0 always yields true. Any other kind yields true only while the camera
 * benefit is active or the pay record holds a valid vip or vip_dewatermark item.
 */
package app.beauty.preset;

import app.entitlement.PayRecordManager;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import pool.Supplier2;

public final class VipSupplier implements Supplier2 {
    public final int kind;

    public VipSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                boolean z = false;
                PayRecordManager manager;
                // manager is assigned only when the benefit check fails; the OR short-circuits, so
                // manager is always set before its second use.
                boolean p = NewUserBenefitManager.isCameraBenefitActive() || (manager = PayRecordManager.PayRecordManagerHolder.INSTANCE).isItemValid("vip") || manager.isItemValid("vip_dewatermark");
                if (p) {
                    z = true;
                }
                return z;
        }
    }
}
