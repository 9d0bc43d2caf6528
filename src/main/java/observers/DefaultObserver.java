package observers;

import text.Observer;

/** The observer a wrapper hands out when it has no special one. */
public class DefaultObserver implements Observer {
}
