package functions;

/** Hands a result (a list, a position) to the caller's code. */
public interface BooleanCallback {
    void invoke(Object value);
}
