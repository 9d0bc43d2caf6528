package com.prilaren.kolorofilter.entity;

import java.util.List;

/**
 * A composite filter of a filter package (package ids from 2000): its lookup filter, then
 * adjustment stages and overlay layers whose files sit under the composite's own folder.
 */
public class CompositeFilterConfig extends Filter {
    public long compositeId;
    public List<Adjust> adjusts;
    public List<Overlay> overlays;

    public long getCompositeId() {
        return compositeId;
    }

    public List<Adjust> getAdjusts() {
        return adjusts;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** One adjustment stage: the adjustment's name and its parameter values. */
    public static class Adjust {
        public String adjustName;
        public float[] values;
    }

    /** One overlay layer: its image file, how it is scaled and blended, and an optional frame sequence. */
    public static class Overlay {
        public String filename;
        public String scaleType;
        public String blendMode;
        public float opacity;
        public boolean withGhost;
        public SequenceInfo sequenceInfo;
    }

    /** An overlay's frame sequence: the number of frames and their file name prefix. */
    public static class SequenceInfo {
        public int seqCount;
        public String filenamePrefix;
    }
}
