/*
 * Groups a session's tracker, face data and renderer references with a list and an integer-keyed
 * map of FrameBinding objects and a texture cache. Every field is public, and none is set or
 * checked here.
 */
package sydeza;

import app.face3.IrisBoundaryResult;
import face.TextureEntry;
import tracking2.FrameBinding;
import tracking2.FrameSequence;
import tracking2.PackedFrames;

public final class FaceSession {

    public FrameSequence tracker;
    public PackedFrames faceData;
    public IrisBoundaryResult renderer;

    public final java.util.ArrayList<FrameBinding> faces = new java.util.ArrayList<>();

    public final java.util.HashMap<Integer, FrameBinding> points = new java.util.HashMap<>();

    /**
     * ConcurrentHashMap lets several threads read and write entries without outside locking.
     */
    public final java.util.concurrent.ConcurrentHashMap<
            Integer, TextureEntry
            > textureCache = new java.util
            .concurrent.ConcurrentHashMap<>();
}
