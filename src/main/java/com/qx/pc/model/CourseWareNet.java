/*
 * Carries a courseware item's id, name, type, source path and song path between Android components
 * as a Parcelable. It holds the same kind of data as CourseWare but without remark, node name or a
 * playing flag. writeToParcel and the Parcel constructor, reached through CREATOR, must list the
 * five strings in the same order.
 */
package com.qx.pc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseWareNet implements Parcelable {
    private String coursewareId;
    private String coursewareName;
    private String coursewareType;
    private String sourcePath;
    private String songPath;

    public CourseWareNet() {
    }

    /**
     * Takes source path before song path, matching the parcel order; the body assigns song path
     * first, but assignment order has no effect.
     */
    public CourseWareNet(String coursewareId, String coursewareName, String coursewareType, String sourcePath, String songPath) {
        this.coursewareId = coursewareId;
        this.coursewareName = coursewareName;
        this.coursewareType = coursewareType;
        this.songPath = songPath;
        this.sourcePath = sourcePath;
    }

    /**
     * Must read in the write order of writeToParcel: id, name, type, source path, song path; a
     * null field goes through Parcel string handling and comes back as null.
     */
    protected CourseWareNet(Parcel in) {
        coursewareId = in.readString();
        coursewareName = in.readString();
        coursewareType = in.readString();
        sourcePath = in.readString();
        songPath = in.readString();
    }

    public static final Creator<CourseWareNet> CREATOR = new Creator<CourseWareNet>() {
        @Override
        public CourseWareNet createFromParcel(Parcel in) {
            return new CourseWareNet(in);
        }

        @Override
        public CourseWareNet[] newArray(int size) {
            return new CourseWareNet[size];
        }
    };

    public String getCoursewareId() {
        return coursewareId;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public String getCoursewareType() {
        return coursewareType;
    }

    public String getSongPath() {
        return songPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public void setCoursewareType(String coursewareType) {
        this.coursewareType = coursewareType;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(coursewareId);
        parcel.writeString(coursewareName);
        parcel.writeString(coursewareType);
        parcel.writeString(sourcePath);
        parcel.writeString(songPath);
    }
}
