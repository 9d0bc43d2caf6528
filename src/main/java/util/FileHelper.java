package util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.time.format.DateTimeFormatter;

import app.dispatch7.ActionEvent;
import app.filter6.SplineCurve;
import curve.PointCurve;

public final class FileHelper {

    /**
     * Writes a byte array to a file.
     *
     * @param path the file to write to
     * @param data the content to write to the file
     * @param options the options specifying how the file is opened
     * @throws IOException in case of an I/O error
     * @throws UnsupportedOperationException if an unsupported option is specified
     * @see Files#write(Path, byte[], OpenOption...)
     */
    public static void writeBytes(Path path, byte[] data, OpenOption[] options) throws IOException {
        // With an empty options array, Files.write creates the file or truncates an existing one.
        Files.write(path, data, options);
    }

    /**
     * Hour, minute and second are unpadded and use a 24-hour clock.
     */
    public static DateTimeFormatter timeFormatter() {
        return DateTimeFormatter.ofPattern(TIME_FORMAT);
    }

    /**
     * Resamples a run of face points for PathMorpher.buildPath. The run goes through
     * mids[0], mids[1], ...; the piece from mids[j] to mids[j + 1] is the same Catmull-Rom curve
     * PathMorpher.interpolate draws (tension 0.5), with prevs[j] and nexts[j + 1] as its outer controls. Each
     * call appends the points start..end: point k lies ((k - start) * pieces + offset) / count
     * pieces along the run, so count points cover pieces pieces, and an offset of one step
     * leaves out the run's first point (the explicit runs in buildPath sample it the same way).
     */
    public static final class PathSegmenter {
        public final PointCurve.PointSource source;
        public final ActionEvent shape;

        public PathSegmenter(PointCurve.PointSource source, ActionEvent shape) {
            this.source = source;
            this.shape = shape;
        }

        public final void mapSegment(int start, int end, int[] mids, int[] prevs, int[] nexts, int pieces, int count, int offset) {
            for (int k = start; k <= end; k++) {
                int pos = (k - start) * pieces + offset;
                if (pos == 0) {
                    shape.append(source.getPointAt(mids[0]));
                    continue;
                }
                // A point on a piece's end is taken as t = 1 of that piece, as buildPath does.
                int j = (pos - 1) / count;
                float t = (pos - j * count) / (float) count;
                SplineCurve curve = new SplineCurve();
                curve.pointA = source.getPointAt(prevs[j]);
                curve.pointB = source.getPointAt(mids[j]);
                curve.pointC = source.getPointAt(mids[j + 1]);
                curve.pointD = source.getPointAt(nexts[j + 1]);
                curve.tangentScale = 0.5f;
                curve.computeCoefficients();
                shape.append(curve.cubicPointAt(t));
            }
        }
    }

    /* the format of time */
    private static final String TIME_FORMAT = "yyyy年M月d日 H时m分s秒";

}
