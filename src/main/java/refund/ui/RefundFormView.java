/*
 * Inflates the refund form card, adds it to the given container right away, and keeps its title,
 * message, confirm and cancel text views. setCallbacks must be called afterwards to route confirm
 * and cancel taps to a RefundFormCallback; a null callback leaves both buttons inert.
 */
package refund.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.RefundFormActivity;

public final class RefundFormView {

    public final View rootView;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView confirmText;
    public final TextView cancelText;

    public RefundFormView(RefundFormActivity activity, ViewGroup container) {
        this.rootView = LayoutInflater.from(activity)
                .inflate(R.layout.item_refund_form, container, false);
        // Inflation uses attachToRoot false, so this explicit addView is what puts the card on
        // screen.
        container.addView(rootView);
        titleText = rootView.findViewById(R.id.tv_title);
        messageText = rootView.findViewById(R.id.tv_message);
        confirmText = rootView.findViewById(R.id.tv_confirm);
        cancelText = rootView.findViewById(R.id.refund_form_cancel);
    }

    public void setCallbacks(final RefundFormCallback callback) {
        // The empty root listener consumes taps that land on the card outside the two buttons.
        rootView.setOnClickListener(new NoOpClickListener());
        confirmText.setOnClickListener(new ConfirmClickListener(callback));
        cancelText.setOnClickListener(new CancelClickListener(callback));
    }

    public interface RefundFormCallback {
        void onConfirm();
        void onCancel();
    }
}
