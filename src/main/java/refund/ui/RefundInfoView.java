/*
 * Inflates an info card into the container and binds a title and a value. Tapping the value
 * removes the card and, through ProcessRefundClickListener, moves on to the refund process screen.
 */
package refund.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.DialogCallback;

public final class RefundInfoView {

    public final View rootView;
    public final TextView titleText;
    public final TextView valueText;

    public RefundInfoView(RefundFormActivity activity, ViewGroup container) {
        this.rootView = LayoutInflater.from(activity)
                .inflate(R.layout.item_refund_info, container, false);
        container.addView(rootView);
        titleText = rootView.findViewById(R.id.tv_title);
        // The value text is the view with id tv_confirm in the item_refund_info layout.
        valueText = rootView.findViewById(R.id.tv_confirm);
    }

    public final void bind(String title, String value, DialogCallback item) {
        titleText.setText(title);
        valueText.setText(value);

        DismissClickListener dismissTapListener = new DismissClickListener();
        // A do-nothing root listener absorbs taps on the card's background so they don't reach
        // views behind it.
        rootView.setOnClickListener(dismissTapListener);
        valueText.setOnClickListener(new ProcessRefundClickListener(this, item));
    }

    public interface ItemToken { }
}
