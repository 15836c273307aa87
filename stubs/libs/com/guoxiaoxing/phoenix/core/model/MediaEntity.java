// Stand-in for guoxiaoxing Phoenix (media picker), which no package registry serves.
// One picked media file, carried in the picker's result Intent.
package com.guoxiaoxing.phoenix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaEntity implements Parcelable {

    /**
     * Only the local path is held and parcelled; the library's entity carries more media details.
     */
    private final String localPath;

    public MediaEntity(String localPath) {
        this.localPath = localPath;
    }

    protected MediaEntity(Parcel in) {
        localPath = in.readString();
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        @Override
        public MediaEntity createFromParcel(Parcel in) {
            return new MediaEntity(in);
        }

        @Override
        public MediaEntity[] newArray(int size) {
            return new MediaEntity[size];
        }
    };

    @Override
    public String toString() {
        return "MediaEntity{localPath='" + localPath + "'}";
    }
}
