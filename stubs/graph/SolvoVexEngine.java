// Stand-in for the segmentation model library's scene engine (graph.SolvoVexEngine), a native
// engine that no registry serves: it would turn the three segmentation mattes into the scene
// pass's inputs in place. With no engine here, process leaves the arrays as they were handed in.
package graph;

public final class SolvoVexEngine {
    public static final SolvoVexEngine INS = new SolvoVexEngine();

    private SolvoVexEngine() {
    }

    public void process(float[] first, float[] second, float[] third, float strength) {
    }
}
