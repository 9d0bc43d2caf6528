package listeners;

/** The feedback chat's keyword list holder (MessageManagerAdapter); it declares no methods. */
public interface KeywordListener {
}
