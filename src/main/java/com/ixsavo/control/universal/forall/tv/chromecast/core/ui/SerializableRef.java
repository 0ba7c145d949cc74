/*
 * Mutable serializable holder for one value; toString gives the value's text, or "null" when
 * empty.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.core.ui;

import java.io.Serializable;

public final class SerializableRef<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
