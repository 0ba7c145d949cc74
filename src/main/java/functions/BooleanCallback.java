package functions;

/** Hands a result (a list, a position, a permission answer) to the caller's code. */
public interface BooleanCallback {
    Object invoke(Object value);
}
