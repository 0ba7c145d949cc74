/*
 * Declares inserting a WorkTag and listing the work spec ids for a tag.
 */
package app.work.db;

import androidx.work.impl.model.WorkTag;

import java.util.List;

public interface TagDao {
    void insert(WorkTag workTag);

    List getWorkSpecIds(String tag);
}
