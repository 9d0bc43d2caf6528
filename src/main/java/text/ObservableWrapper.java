package text;

/** Hands out the observers that watch it. */
public interface ObservableWrapper {
    Observer[] observers();
}
