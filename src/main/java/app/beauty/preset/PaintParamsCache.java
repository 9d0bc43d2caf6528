/*
 * Lazily builds one Mesh of paint parameters per paint mode and caches it, so later calls for the
 * same mode get the same Mesh object. Modes differ only in the value stored in x and in rotation;
 * the other fields are fixed.
 */
package app.beauty.preset;

import gl3.Mesh;

import java.util.HashMap;

public final class PaintParamsCache {
    /**
     * Created by the first getInstance call.
     */
    public static PaintParamsCache INSTANCE;
    public HashMap<Integer, Mesh> paramCache;

    public static PaintParamsCache getInstance() {
        if (INSTANCE == null) {
            PaintParamsCache cache = new PaintParamsCache();
            cache.paramCache = new HashMap<>();
            INSTANCE = cache;
        }
        return INSTANCE;
    }

    /**
     * Results by mode: 1 gives x 1.0 and rotation 2; 0 gives 0.7 and 2; 2 gives 0.5 and 0; 3 gives
     * 0.7 and 0; 4 gives 0.4 and 0; any other mode gives 0.5 and 0. Callers share the cached Mesh,
     * so changing its fields affects later calls for that mode.
     */
    public final Mesh getParams(int paintMode) {
        HashMap<Integer, Mesh> cache = this.paramCache;
        if (cache.get(paintMode) == null) {
            float[] vertices = Mesh.VertexFactory.createVertices();
            int rotation = 2;
            float radius;
            if (paintMode == 1) {
                vertices = Mesh.VertexFactory.createVertices();
                radius = 1.0f;
            } else {
                radius = 0.5f;
                if (paintMode != 2) {
                    if (paintMode == 3) {
                        vertices = Mesh.VertexFactory.createVertices();
                        rotation = 0;
                        radius = 0.7f;
                    } else if (paintMode == 4) {
                        vertices = Mesh.VertexFactory.createVertices();
                        radius = 0.4f;
                        rotation = 0;
                    } else if (paintMode != 0) {
                        rotation = 0;
                    } else {
                        vertices = Mesh.VertexFactory.createVertices();
                        radius = 0.7f;
                    }
                } else {
                    vertices = Mesh.VertexFactory.createVertices();
                    rotation = 0;
                }
            }
            Mesh params = new Mesh(0);
            params.index = 9;
            params.values = vertices;
            params.x = radius;
            params.y = 2.0f;
            params.width = 3;
            params.height = 119;
            params.flipped = true;
            params.rotation = rotation;
            cache.put(paintMode, params);
        }
        return cache.get(paintMode);
    }
}
