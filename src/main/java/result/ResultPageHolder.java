/*
 * Mutable holder for the result page context; the public field is null until it is assigned.
 */
package result;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

public final class ResultPageHolder {
    public BaseResultPageContext pageContext;
}
