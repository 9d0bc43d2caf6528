/*
 * Marks the node as analyzed and stores the key; RegionKeyChanged with the same key then returns
 * false.
 */
package app.tune2;

public final class RegionStateUpdate implements Runnable {
    public final TuneZendaTiaNode node;
    public final boolean ready;
    public final String key;

    public RegionStateUpdate(TuneZendaTiaNode nodeAnalysis, String key) {
        this.node = nodeAnalysis;
        this.ready = true;
        this.key = key;
    }

    @Override
    public final void run() {
        node.analyzed = ready;
        node.key = key;
    }
}
