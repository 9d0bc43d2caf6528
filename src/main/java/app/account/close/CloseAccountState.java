/*
 * Holds the presenter a close-account dialog works through and the flag that gates its button
 * clicks.
 */
package app.account.close;

import page.helpers.PageHelpers;

public final class CloseAccountState {
    public final PageHelpers presenter;
    public boolean handled;

    public CloseAccountState(PageHelpers presenter) {
        this.presenter = presenter;
    }
}
