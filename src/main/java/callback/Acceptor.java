package callback;

/** Takes a yes-or-no answer. */
public interface Acceptor {
    void accept(boolean value);
}
