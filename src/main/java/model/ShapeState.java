package model;

import android.graphics.Path;

/**
 * The shape of a lens filter pass: its outline and the mode it is drawn in. The lens filter node
 * copies it from its parameters into the pipeline's state before each draw.
 */
public class ShapeState {
    public final Path shape = new Path();
    public int mode;
}
