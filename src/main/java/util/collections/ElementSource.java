/*
 * Declares an iterator over the elements and a transform applied to a single element.
 */
package util.collections;

import java.util.Iterator;

public interface ElementSource {
    Object transform(Object element);

    Iterator iterator();

}
