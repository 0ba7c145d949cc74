/*
 * Holds one media album's bucket id, cover URI, name and modification time, and flattens them to
 * and from a Parcel so the album can travel between Android components. The only constructor reads
 * from a Parcel, so instances here come only through CREATOR.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class AlbumFast implements Parcelable {

    public static final String NONE_ID = String.valueOf(-1);
    public static final Creator<AlbumFast> CREATOR = new Creator<AlbumFast>() {
        @Override
        public AlbumFast createFromParcel(Parcel in) {
            return new AlbumFast(in);
        }

        @Override
        public AlbumFast[] newArray(int size) {
            return new AlbumFast[size];
        }
    };

    private final String bucketId;
    private final Uri coverUri;
    private String bucketName = "";
    private long dateModified;

    private AlbumFast(Parcel source) {
        bucketId = source.readString();
        coverUri = source.readParcelable(Uri.class.getClassLoader());
        bucketName = source.readString();
        dateModified = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the private constructor (id, cover URI,
        // name, date); changing one side alone shifts every later field on unparcelling.
        dest.writeString(bucketId);
        dest.writeParcelable(coverUri, 0);
        dest.writeString(bucketName);
        dest.writeLong(dateModified);
    }

}
