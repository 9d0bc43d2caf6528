package text;

/** Something that an ObservableWrapper hands out to watch it. */
public interface Observer {
}
