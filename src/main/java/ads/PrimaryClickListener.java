/*
 * Listener that keeps an owning SettingPageActivity and a position; each click passes the owner,
 * the fixed string "this$0" and the clicked view twice to ViewUtils.attachView.
 */
package ads;

import android.view.View;

import app.util2.ViewUtils;

public final class PrimaryClickListener implements View.OnClickListener {

    public final int position;
    public final SettingPageActivity owner;

    public PrimaryClickListener(SettingPageActivity settingPageActivity, int position) {
        this.position = position;
        owner = settingPageActivity;
    }

    @Override
    public final void onClick(View view) {

        // The position field plays no part here, so every instance behaves the same whatever its
        // position.
        ViewUtils.attachView(owner, "this$0", view, view);
    }

}
