/*
 * Abstract model holding one Integer value, which may be null, set at construction and replaceable
 * through final accessors.
 */
package app.model;

public abstract class NumberHolder extends BaseModel {

    private Integer value;

    public NumberHolder(Integer value) {
        super();
        this.value = value;
    }

    public final Integer getValue() {
        return value;
    }

    public final void setValue(Integer value) {
        this.value = value;
    }

}
