/*
 * Holds login data (nickname, avatar, kindergarten and login code), carries the xUtils Table
 * annotation with the name LoginInfo for its database layer, and travels between Android
 * components as a Parcelable.
 */
package com.qx.pc.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Table;

@Table(name = "LoginInfo")
public class LoginInfo implements Parcelable {
    private String nickname;
    private String avatar;
    private String kindergarten;
    private String loginCode;

    public LoginInfo() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them: nickname, avatar,
     * kindergarten, login code; changing one order without the other scrambles the fields.
     */
    protected LoginInfo(Parcel in) {
        nickname = in.readString();
        avatar = in.readString();
        kindergarten = in.readString();
        loginCode = in.readString();
    }

    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel in) {
            return new LoginInfo(in);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getKindergarten() {
        return kindergarten;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setKindergarten(String kindergarten) {
        this.kindergarten = kindergarten;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nickname);
        parcel.writeString(avatar);
        parcel.writeString(kindergarten);
        parcel.writeString(loginCode);
    }
}
