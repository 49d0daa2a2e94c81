/*
 * Holds one courseware item's id, name, type, source and song paths, remark and node name, and
 * carries them between Android components as a Parcelable. Data leaves through writeToParcel and
 * is rebuilt by the Parcel constructor, reached through CREATOR, so both must keep the same field
 * order. The playing flag lives only in memory and is not part of the parcel.
 */
package com.qx.pc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseWare implements Parcelable {
    private String coursewareId;
    private String coursewareName;
    private String coursewareType;
    private String sourcePath;
    private String songPath;
    private String remark;
    private String node_name;
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always starts with this false,
     * whatever the sender held.
     */
    private boolean isPlaying = false;

    public CourseWare() {
    }

    /**
     * Arguments come in a different order from the fields and the parcel: after the type come node
     * name, remark, song path, then source path, so callers must pass them positionally in that
     * order.
     */
    public CourseWare(String coursewareId, String coursewareName, String coursewareType, String node_name, String remark, String songPath, String sourcePath) {
        this.coursewareId = coursewareId;
        this.coursewareName = coursewareName;
        this.coursewareType = coursewareType;
        this.node_name = node_name;
        this.remark = remark;
        this.songPath = songPath;
        this.sourcePath = sourcePath;
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them; reordering either
     * side shifts values into the wrong fields, e.g. the song path landing in sourcePath.
     */
    protected CourseWare(Parcel in) {
        coursewareId = in.readString();
        coursewareName = in.readString();
        coursewareType = in.readString();
        sourcePath = in.readString();
        songPath = in.readString();
        remark = in.readString();
        node_name = in.readString();
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel; newArray only allocates null
     * slots.
     */
    public static final Creator<CourseWare> CREATOR = new Creator<CourseWare>() {
        @Override
        public CourseWare createFromParcel(Parcel in) {
            return new CourseWare(in);
        }

        @Override
        public CourseWare[] newArray(int size) {
            return new CourseWare[size];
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

    public String getNode_name() {
        return node_name;
    }

    public String getRemark() {
        return remark;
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

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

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
        parcel.writeString(remark);
        parcel.writeString(node_name);
    }
}
