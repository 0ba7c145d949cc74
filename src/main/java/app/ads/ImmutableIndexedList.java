/*
 * List with random access that can return a copy given a capacity.
 */
package app.ads;

import java.util.List;
import java.util.RandomAccess;

public interface ImmutableIndexedList extends List, RandomAccess {
    ImmutableIndexedList copyWithCapacity(int capacity);
}
