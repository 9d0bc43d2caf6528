/*
 * Supplier that reads from a result page at each get: selector 0 returns the project file, and any
 * other selector returns the save delegate's state.
 */
package app.result;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

import pool.Supplier;

public final class ResultPageSupplier implements Supplier {
    public final int selector;
    public final BaseResultPageContext page;

    public ResultPageSupplier(BaseResultPageContext page, int selector) {
        this.selector = selector;
        this.page = page;
    }

    @Override
    public Object get() {
        switch (selector) {
            case 0:
                return page.projectFile;
            default:
                return page.saveDelegate.state;
        }
    }
}
