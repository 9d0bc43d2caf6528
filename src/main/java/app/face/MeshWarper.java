/*
 * Scales selected points of a face mesh about the face center and outputs texture and device
 * coordinates for drawing it. Face geometry comes from the flat landmark array through pointAt,
 * while the moved points belong to mesh.points and are changed in place. Texture coordinates are
 * taken before any move and output coordinates after, so each vertex keeps its original texel.
 * warp clears mesh and landmarks at the end, so both must be set again before every call.
 */
package app.face;

import android.graphics.PointF;

import geometry.PointMath;

//класс деформации сетки треугольников

public final class MeshWarper {
    //входные данные для работы
    public float[] landmarks;
    /**
     * points holds PointF objects that warp moves in place, so the caller's mesh changes.
     */
    public FaceTriangles.Mesh mesh;
    public int width, height;
    //параметры деформации
    public final float[] shift = new float[2];
    //выходные данные
    public float[] uvCoords;
    /**
     * Both outputs are created on the first warp when null and then reused, so they need two
     * floats per mesh point.
     */
    public float[] outCoords;
    /**
     * Taken from mesh on each warp and kept after mesh is cleared.
     */
    public short[] triangles;

    public final PointF pointAt(int index) {
        return new PointF(landmarks[index * 2], landmarks[index * 2 + 1]);
    }

    public final void warp() {
        //инициализация
        if (outCoords == null) outCoords = new float[mesh.points.size() * 2];
        if (uvCoords == null) uvCoords = new float[mesh.points.size() * 2];

        triangles = mesh.triangles;

        //инициализируем текстурные координаты
        for (int i = 0; i < mesh.points.size(); i++) {
            PointF point = (PointF) mesh.points.get(i);
            PointF p = new PointF(point.x / width, (height - point.y) / height);
            uvCoords[i * 2] = p.x;
            uvCoords[i * 2 + 1] = p.y;
        }

        //при необходимости, проводим деформацию
        if (shift[0] != 0 || shift[1] != 0) {

            float shift_x = shift[0], shift_y = shift[1];

            // Center is the mean of landmarks 84, 87, 90 and 93; nose_point is that same center,
            // so distNose is the distance from 87 to the center.
            PointF face_center = new PointF((pointAt(84).x + pointAt(87).x + pointAt(90).x + pointAt(93).x) / 4, (pointAt(84).y + pointAt(87).y + pointAt(90).y + pointAt(93).y) / 4);
            PointF nose_point = face_center;
            PointF brow_point = pointAt(49);

            float dist49 = PointMath.distance(pointAt(87), brow_point);
            float distNose = PointMath.distance(pointAt(87), nose_point);

            float magic_coef = 0.2f;
            // Brow-to-87 distance over center-to-87 distance, clamped to 0..1 and times 0.2: 30
            // over 60 gives 0.1.
            float coff = PointMath.clamp(dist49 / distNose, 0, 1) * magic_coef;

            //region shifting
            int[] foreheadIndices = new int[]{84, 85, 86, 87, 93, 94, 95, 96, 97, 98, 102, 103};
            for (int i = 0; i < foreheadIndices.length; i++) {
                int ind = (foreheadIndices[i]);
                float delta = 1f;
                // Per-point weights; numbers not set here keep 1.
                if (ind == 84 || ind == 96) delta = 0.4f;
                if (ind == 93) delta = 0.56f;
                if (ind == 87 || ind == 89 || ind == 85) delta = 0.7f;
                if (ind == 95) delta = 0.52f;
                if (ind == 94) delta = 0.72f;
                if (ind == 97) delta = 0.02f;
                if (ind == 98) delta = 0.02f;
                if (ind == 99) delta = 0.02f;
                if (ind == 101) delta = 0.02f;
                if (ind == 102) delta = 0.02f;
                if (ind == 103) delta = 0.02f;

                // Scale factor about the center: coff 0.1, shift 1 and weight 0.4 give 1.04, and a
                // negative shift gives a factor below 1.
                float factor = 1 + coff * shift_x * delta;
                PointF point = (PointF) mesh.points.get(foreheadIndices[i] - 84);
                point.set(PointMath.scaleAround(face_center, factor, point));
            }

            // RIGHT EYEBROW
            int[] browIndices = new int[]{20, 21, 26, 27};
            for (int i = 0; i < browIndices.length; i++) {
                int ind = (browIndices[i]);
                float delta = 1f;
                if (ind == 20) delta = 0.52f;
                if (ind == 27) delta = 0.32f;
                if (ind == 26) delta = 0.72f;

                float factor = 1 + coff * shift_x * delta;
                PointF point = (PointF) mesh.points.get(browIndices[i]);
                point.set(PointMath.scaleAround(face_center, factor, point));
            }

            // TILT FOREHEAD
            int[] tiltIndices = new int[]{87, 88, 89, 90, 91, 92, 93, 98, 99, 100, 101, 102};
            for (int i = 0; i < tiltIndices.length; i++) {
                int index = (tiltIndices[i]);
                float delta = 1f;
                if (index == 93) delta = 0.56f;
                if (index == 87 || index == 89 || index == 85) delta = 0.7f;
                if (index == 90 || index == 100) delta = 0.4f;
                if (index == 91) delta = 0.52f;
                if (index == 92) delta = 0.72f;
                if (index == 97) delta = 0.02f;
                if (index == 98) delta = 0.02f;
                if (index == 99) delta = 0.02f;
                if (index == 101) delta = 0.02f;
                if (index == 102) delta = 0.02f;
                if (index == 103) delta = 0.02f;

                float factor = 1 + coff * shift_y * delta;
                PointF point = (PointF) mesh.points.get(tiltIndices[i] - 84);
                point.set(PointMath.scaleAround(face_center, factor, point));
            }

            // TILT BROWS
            int[] tiltBrowIndices = new int[]{22, 23, 24, 25};
            for (int i = 0; i < tiltBrowIndices.length; i++) {
                int index = tiltBrowIndices[i];
                float delta = 1f;
                if (index == 23) delta = 0.52f;
                if (index == 24) delta = 0.32f;
                if (index == 25) delta = 0.72f;

                float factor = 1 + coff * shift_y * delta;
                PointF point = (PointF) mesh.points.get(tiltBrowIndices[i]);
                point.set(PointMath.scaleAround(face_center, factor, point));
            }
            //endregion
        }

        //трансформируем координаты в nds
        for (int i = 0; i < mesh.points.size(); i++) {
            PointF point = (PointF) mesh.points.get(i);
            // Same mapping as the image to -1..1 with y up, applied after the scaling so outputs
            // carry the moves.
            PointF p = new PointF((point.x - width / 2f) / (width / 2f), (height / 2f - point.y) / (height / 2f));
            outCoords[i * 2] = p.x;
            outCoords[i * 2 + 1] = p.y;
        }

        // Drops references to the caller's mesh and landmarks once the outputs are written.
        mesh = null;
        landmarks = null;
    }

}
