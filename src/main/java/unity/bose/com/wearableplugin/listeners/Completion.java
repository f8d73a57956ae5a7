package unity.bose.com.wearableplugin.listeners;

/**
 * Called once when an operation ends, with its error or null.
 */
public interface Completion<T> {

    void completion(T result);
}
