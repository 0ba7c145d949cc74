/*
 * Callback that receives a ClassResolver through its single accept method.
 */
package callbacks;

public interface ResultCallback {

    void accept(ClassResolver resolver);
}
