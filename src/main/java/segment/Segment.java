package segment;

/** One item of a CompositeKey's list; the key never reads into it. */
public class Segment {
}
