/*
 * Describes one media entry (id, display name, content URI, byte size, date added) as a Parcelable
 * value with final fields. Equality compares all five fields, counting two null names or two null
 * URIs as equal, and the Parcel write and read sequences mirror each other field by field.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
    public final long id;
    public final String displayName;
    public final Uri uri;
    public final long size;
    public final long dateAdded;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Item)) {
            return false;
        }
        Item item = (Item) o;
        // Both null-safe clauses mean a null displayName equals only another null, never an empty
        // string; for example, two items with equal id but different size are unequal.
        return id == item.id && ((displayName != null && displayName.equals(item.displayName)) || (displayName == null && item.displayName == null)) && ((uri != null && uri.equals(item.uri)) || (uri == null && item.uri == null)) && size == item.size && dateAdded == item.dateAdded;
    }

    @Override
    public int hashCode() {
        // Starts from the id's hash plus 31, then folds in each later field by multiplying by 31
        // and adding; a null displayName is skipped, and the fields match those in equals so equal
        // items hash alike.
        int result = Long.valueOf(id).hashCode() + 31;
        if (displayName != null) {
            result = 31 * result + displayName.hashCode();
        }
        result = 31 * result + uri.hashCode();
        result = 31 * result + Long.valueOf(size).hashCode();
        return 31 * result + Long.valueOf(dateAdded).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Kept in the same order as the private Parcel constructor reads them; reordering either
        // side alone corrupts every later field.
        dest.writeLong(id);
        dest.writeString(displayName);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(dateAdded);
    }

    private Item(Parcel source) {
        id = source.readLong();
        displayName = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        dateAdded = source.readLong();
    }


}
