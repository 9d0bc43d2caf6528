/*
 * Dialog shown after a purchase. onCreate inflates the layout, wires OK to
 * DialogDismissClickListener and picks the purchase-type text. showOnce and dismiss share the
 * shown flag, so repeated showOnce calls show the dialog once until it is dismissed.
 */
package app.commonui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetec.depthEditor.databinding.DialogPurchaseSuccessBinding;

public final class PurchaseSuccessDialog extends Dialog {
    /**
     * The lock is static, so showOnce calls on all instances are serialized against each other.
     */
    public static final Object lock = new Object();
    public DialogPurchaseSuccessBinding binding;
    public Runnable dismissAction;
    public boolean shown;
    /**
     * Read only in onCreate, which a Dialog runs on its first show, so it must be set before that.
     */
    public String purchaseType = null;

    /** The callers' other name for the purchased product id. */
    public String getSku() {
        return purchaseType;
    }

    public void setSku(String sku) {
        purchaseType = sku;
    }

    public PurchaseSuccessDialog(Context context) {
        super(context, 2131952426);
    }

    public final void showOnce() {
        synchronized (lock) {
            if (!this.shown) {
                this.shown = true;
                show();
            }
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.shown = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DialogPurchaseSuccessBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.binding.btnOk.setOnClickListener(new DialogDismissClickListener(this));
        // A monthly id selects one text, the two yearly ids share a second, and any other non-null
        // id gets a third. A null id hides clPurchaseType instead (8 is View.GONE).
        if (this.purchaseType != null) {
            if (TextUtils.equals(this.purchaseType, "relens_monthly")) {
                this.binding.tvPurchaseType.setText(2131890020);
            } else if (TextUtils.equals(this.purchaseType, "relens_yearly") || TextUtils.equals(this.purchaseType, "relens_first_year")) {
                this.binding.tvPurchaseType.setText(2131890023);
            } else {
                this.binding.tvPurchaseType.setText(2131890019);
            }
        } else {
            this.binding.clPurchaseType.setVisibility(8);
        }
    }
}
