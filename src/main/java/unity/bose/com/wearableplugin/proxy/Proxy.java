package unity.bose.com.wearableplugin.proxy;

import android.support.annotation.NonNull;

/**
 * Base of the wrappers that adapt an SDK object, the target, to the plugin interface.
 */
public abstract class Proxy<T> {

    protected final T target;

    Proxy(@NonNull T target) {
        this.target = target;
    }
}
