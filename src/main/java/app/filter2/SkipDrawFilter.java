/*
 * Never draws, so process releases its fresh output and returns the input unchanged.
 */
package app.filter2;

import app.gl6.GlTexture;

public class SkipDrawFilter extends BaseFilter {

    @Override
    public final boolean draw(GlTexture input) {
        return false;
    }
}
