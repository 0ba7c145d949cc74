/*
 * Abstract binder stub built with a null interface descriptor, exposing the constant INITIAL_VALUE
 * of 0.
 */
package app.ads;

public abstract class BaseBinderService extends BinderInterfaceStub implements ServiceMarker {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    protected BaseBinderService() {
        super(null);
    }
}
