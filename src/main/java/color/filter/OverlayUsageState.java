package color.filter;

import java.util.ArrayList;

/**
 * Untyped item list plus change and active flags; it starts empty.
 */
public final class OverlayUsageState {

    public final ArrayList items = new ArrayList<>(5);

    public boolean changed;

    public boolean active;

    /** Copied into each new composite filter state (FilterRenderEngine); false by default. */
    public boolean released;
}
