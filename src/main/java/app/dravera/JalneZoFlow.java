/*
 * Wraps a fixed PageHelpers host together with a mutable restoring flag.
 */
package app.dravera;

import page.helpers.PageHelpers;

public final class JalneZoFlow {
    public final PageHelpers host;
    public boolean restoring;

    public JalneZoFlow(PageHelpers host) {
        this.host = host;
    }
}
