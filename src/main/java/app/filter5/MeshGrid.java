/*
 * Builds a static deformable mesh. A 126x126 grid of points spans [0, 1] on both axes, is split
 * into two triangles per cell and is flattened into a vertex array, alongside a copy mapped to
 * [-1, 1] clip space. initialGrid keeps the untouched layout, and gridPoints holds the points that
 * buildNormalizedMesh reads. copyGrid makes deep copies of such grids.
 */
package app.filter5;

import android.graphics.PointF;

import java.lang.reflect.Array;

public final class MeshGrid {
    /**
     * Not final, so it can be replaced or edited. After that, buildNormalizedMesh must run again
     * to refresh normalizedGrid and normalizedVertices.
     */
    public static float[][][] gridPoints;
    public PointF center;
    public float[][] grid;
    public float scale;
    public float radius;
    public static final float[][][] normalizedGrid;
    public static float[] vertices;
    public static float[][][] initialGrid;
    public static final float[] normalizedVertices;
    /**
     * Triangle count: 125 × 125 cells × 2 = 31250. The vertex arrays hold six floats per triangle.
     */
    public static final int quadCount;

    // Maps the grid points from [0, 1] to [-1, 1] and rebuilds the normalized triangle list.
    public static void buildNormalizedMesh() {
        int count = quadCount;

        for (int row = 0; row < 126; row++) {
            for (int column = 0; column < 126; column++) {
                float[] target = normalizedGrid[row][column];
                float[] point = gridPoints[row][column];
                // x × 2 − 1 maps 0 to −1, 0.5 to 0, and 1.0 (index 125) to 1.
                target[0] = point[0] * 2.0F - 1.0F;
                target[1] = point[1] * 2.0F - 1.0F;
            }
        }

        // Corner offsets as (row, column) pairs. The first triangle uses (0,0), (1,0), (0,1) and
        // the second uses (1,0), (0,1), (1,1); together they cover one cell.
        int[][] triangleCorners = new int[][]{{0, 0, 1, 0, 0, 1}, {1, 0, 0, 1, 1, 1}};

        int offset = 0;

        outer:
        for (int row = 0; row < 125; ++row) {
            for (int column = 0; column < 125; ++column) {
                for (int triangle = 0; triangle < 2; ++triangle) {
                    int[] corners = triangleCorners[triangle];

                    float[] first = normalizedGrid[row + corners[0]][column + corners[1]];
                    normalizedVertices[offset] = first[0];
                    normalizedVertices[offset + 1] = first[1];

                    float[] second = normalizedGrid[row + corners[2]][column + corners[3]];
                    normalizedVertices[offset + 2] = second[0];
                    normalizedVertices[offset + 3] = second[1];

                    float[] third = normalizedGrid[row + corners[4]][column + corners[5]];
                    normalizedVertices[offset + 4] = third[0];
                    normalizedVertices[offset + 5] = third[1];

                    offset += 6;
                    // The stop at count × 6 = 187500 floats falls on the last cell, so every cell
                    // is written and the array is not overrun.
                    if (offset >= count * 6) {
                        break outer;
                    }
                }
            }
        }

    }

    /**
     * Returns null for null. Otherwise it returns a new 126x126x2 array with each point's two
     * floats copied, so edits to the copy leave the source alone. The source must be at least
     * 126x126 with two floats per point.
     */
    public static float[][][] copyGrid(float[][][] source) {
        if (source == null) {
            return null;
        } else {
            float[][][] copy = (float[][][]) Array.newInstance(float.class, new int[]{126, 126, 2});

            for (int row = 0; row < 126; ++row) {
                for (int column = 0; column < 126; ++column) {
                    System.arraycopy(source[row][column], 0, copy[row][column], 0, 2);
                }
            }

            return copy;
        }
    }

    // Builds a 126x126 grid spaced 0.008 apart and two triangles per grid cell.
    static {

        initialGrid = (float[][][]) Array.newInstance(float.class, new int[]{126, 126, 2});
        gridPoints = (float[][][]) Array.newInstance(float.class, 126, 126, 2);
        normalizedGrid = (float[][][]) Array.newInstance(float.class, 126, 126, 2);
        // 125 × 125 cells × 2 triangles × 3 vertices × 2 floats = 187500.
        normalizedVertices = new float[187500];
        vertices = new float[187500];
        if (initialGrid == null) {
            initialGrid = (float[][][]) Array.newInstance(float.class, 126, 126, 2);
        }

        if (vertices == null) {
            vertices = new float[187500];
        }
        quadCount = 31250;

        for (int row = 0; row < 126; ++row) {
            for (int column = 0; column < 126; ++column) {
                float[] point = initialGrid[row][column];
                // Row drives x and column drives y, each stepping 0.008, so index 125 lands on
                // 1.0.
                float x = point[0] = (float) row * 0.008F;
                float y = point[1] = (float) column * 0.008F;
                float[] gridPoint = gridPoints[row][column];
                gridPoint[0] = x;
                gridPoint[1] = y;
            }
        }

        int[][] triangleCorners = new int[][]{{0, 0, 1, 0, 0, 1}, {1, 0, 0, 1, 1, 1}};

        int offset = 0;

        outer:
        for (int row = 0; row < 125; ++row) {
            for (int column = 0; column < 125; ++column) {
                for (int triangle = 0; triangle < 2; ++triangle) {
                    int[] corners = triangleCorners[triangle];

                    float[] first = gridPoints[row + corners[0]][column + corners[1]];
                    vertices[offset] = first[0];
                    vertices[offset + 1] = first[1];

                    float[] second = gridPoints[row + corners[2]][column + corners[3]];
                    vertices[offset + 2] = second[0];
                    vertices[offset + 3] = second[1];

                    float[] third = gridPoints[row + corners[4]][corners[5] + column];
                    vertices[offset + 4] = third[0];
                    vertices[offset + 5] = third[1];

                    offset += 6;
                    if (offset >= quadCount * 6) {
                        break outer;
                    }
                }
            }
        }

        // Derives the normalized grid and vertices once the base grid exists.
        buildNormalizedMesh();

    }


}
