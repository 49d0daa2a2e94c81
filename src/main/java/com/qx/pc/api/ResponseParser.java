/*
 * Turns server JSON replies into state codes or into the app's shared state on BaseApplication.
 * Every reply carries a string state; the parsers branch on its integer value, filling loginInfo,
 * userType, books or courseWares when it is 100. State 108 goes to handleLoginExpired, and state
 * 112 restarts the music service, clears the cached lists, user fields and current indexes, then
 * calls handleLoggedInElsewhere. Callers learn of data mostly through those static fields, since
 * the boolean parsers only report whether the JSON could be read.
 */
package com.qx.pc.api;

import com.qx.pc.BaseApplication;
import com.qx.pc.model.Book;
import com.qx.pc.model.CourseWare;
import com.qx.pc.model.LoginInfo;
import com.qx.pc.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {


    /**
     * Returns {state, is_complete, loginCode} as strings; the last two are filled only when state
     * is 100 and stay null otherwise. Example: a reply with state 105 gives {"105", null, null}.
     * Null comes back when the JSON doesn't parse, when state is missing or null, or when state is
     * 100 but is_complete or loginCode is absent.
     */
    public static String[] parseStateCodes(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String[] codes = new String[3];
            if (!jsonObject.isNull("state")) {
                codes[0] = jsonObject.getString("state");
                if (Integer.parseInt(codes[0]) == 100) {
                    codes[1] = jsonObject.getInt("is_complete") + "";
                    codes[2] = jsonObject.getString("loginCode");
                }
                return codes;
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    /**
     * Like parseStateCodes but returns only the state, as a one-element array, with null for
     * unparsable JSON or a missing or null state.
     */
    public static String[] parseState(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String[] codes = new String[1];
            if (!jsonObject.isNull("state")) {
                codes[0] = jsonObject.getString("state");
                return codes;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * On state 100 copies nick, kindergarten and head_portrait into the shared
     * BaseApplication.loginInfo, sets userType, and returns that same object. States 108 and 112
     * run their session handling and return null, as do unparsable replies and a missing state;
     * any other state throws ApiException with that code, which UserInfoCallback forwards to the
     * ErrorCodeListener.
     */
    public static LoginInfo parseUserInfo(String jsonString) throws ApiException {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (!jsonObject.isNull("state")) {
                if (jsonObject.length() > 0) {
                    switch (Integer.parseInt(jsonObject.getString("state"))) {
                        case 100:
                            // A missing user object or field throws JSONException, so the method
                            // returns null while any fields already copied stay set.
                            JSONObject json = jsonObject.getJSONObject("user");
                            BaseApplication.loginInfo.setNickname(json.getString("nick"));
                            BaseApplication.loginInfo.setKindergarten(json.getString("kindergarten"));
                            BaseApplication.loginInfo.setAvatar(json.getString("head_portrait"));
                            BaseApplication.userType = json.getString("user_type");
                            return BaseApplication.loginInfo;
                        case 108:
                            BaseApplication.getInstance().handleLoginExpired();
                            break;
                        case 112:
                            // Session reset for state 112: the music service restarts, cached
                            // lists and user fields go to null, the three current indexes go to
                            // -1, and playing and fromRecent are set, with handleLoggedInElsewhere
                            // running last.
                            BaseApplication.getInstance().restartMusicService();
                            BaseApplication.localCourseWares = null;
                            BaseApplication.books = null;
                            BaseApplication.courseWares = null;
                            BaseApplication.netCourseWares = null;
                            BaseApplication.userType = null;
                            BaseApplication.userName = null;
                            BaseApplication.currentCourseIndex = -1;
                            BaseApplication.currentPageIndex = -1;
                            BaseApplication.currentBookIndex = -1;
                            BaseApplication.playing = true;
                            BaseApplication.fromRecent = false;
                            BaseApplication.getInstance().handleLoggedInElsewhere();
                            break;
                        default:
                            // getInt reads the same state again, so a state of "120" becomes
                            // ApiException code 120 with message "120".
                            throw new ApiException(jsonObject.getInt("state"));
                    }

                }

            }
        } catch (JSONException e) {
            return null;
        }
        return null;


    }

    /** False when the answer doesn't parse. */
    public static boolean parseBookList(String jsonString) {

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // getString throws JSONException when state is absent, so a reply without state makes
            // the method return false rather than true.
            jsonObject.getString("state");
            if (!jsonObject.isNull("state")&& jsonObject.length()>0) {
                // The list is replaced before the state is examined, so any state other than 100
                // leaves it empty, and 112 then sets it to null.
                BaseApplication.books = new ArrayList<Book>();
                switch (Integer.parseInt(jsonObject.getString("state"))) {
                    case 100:
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        LogUtils.logError("jsonArray.length())=" + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry needs book_id, book_name and book_pic; one missing field
                            // returns false, keeping the books already added.
                            BaseApplication.books.add(new Book(jsonArray.getJSONObject(i).getString("book_id"),
                                    jsonArray.getJSONObject(i).getString("book_name") ,
                                    jsonArray.getJSONObject(i).getString("book_pic")));

                        }
                        break;
                    case 108:
                        BaseApplication.getInstance().handleLoginExpired();
                        break;
                    case 112://异地登录了
                        // Same session reset as in parseUserInfo.
                        BaseApplication.getInstance().restartMusicService();
                        BaseApplication.localCourseWares = null;
                        BaseApplication.books = null;
                        BaseApplication.courseWares = null;
                        BaseApplication.netCourseWares = null;
                        BaseApplication.userType = null;
                        BaseApplication.userName = null;
                        BaseApplication.currentCourseIndex = -1;
                        BaseApplication.currentPageIndex = -1;
                        BaseApplication.currentBookIndex = -1;
                        BaseApplication.playing = true;
                        BaseApplication.fromRecent = false;
                        BaseApplication.getInstance().handleLoggedInElsewhere();
                        break;
                    default:
                        break;
                }

            }
        } catch (JSONException e) {
            return false;
        }
        return true;

    }

    /** False when the answer doesn't parse. */
    public static boolean parseUserType(String jsonString) {

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // As in parseBookList, a missing state key returns false.
            jsonObject.getString("state");
            if (!jsonObject.isNull("state")&& jsonObject.length()>0) {
                // Only state 100 and the reset state are handled; unlike the other parsers, 108
                // falls to default and does nothing here.
                switch (Integer.parseInt(jsonObject.getString("state"))) {
                    case 100:
                        // user_type is read from the top level here, not from a user object as in
                        // parseUserInfo.
                        BaseApplication.userType = jsonObject.getString("user_type");
                        break;
                    case 112://异地登录了
                        BaseApplication.getInstance().restartMusicService();
                        BaseApplication.localCourseWares = null;
                        BaseApplication.books = null;
                        BaseApplication.courseWares = null;
                        BaseApplication.netCourseWares = null;
                        BaseApplication.userType = null;
                        BaseApplication.userName = null;
                        BaseApplication.currentCourseIndex = -1;
                        BaseApplication.currentPageIndex = -1;
                        BaseApplication.currentBookIndex = -1;
                        BaseApplication.playing = true;
                        BaseApplication.fromRecent = false;
                        BaseApplication.getInstance().handleLoggedInElsewhere();
                        break;
                    default:
                        break;
                }

            }
        } catch (JSONException e) {
            return false;
        }
        return true;

    }



    /** False when the answer doesn't parse. */
    public static boolean parseCourseWares(String jsonString) {


        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing state throws here and the method returns false.
            jsonObject.getString("state");
            if (!jsonObject.isNull("state")&& jsonObject.length()>0) {
                // Replaced before the switch, so states other than 100 leave an empty list and 112
                // nulls it.
                BaseApplication.courseWares = new ArrayList<CourseWare>();
                switch (Integer.parseInt(jsonObject.getString("state"))) {
                    case 100:
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Seven string fields per entry, passed to the CourseWare constructor
                            // in this order; any missing one throws and returns false with a
                            // partly filled list.
                            BaseApplication.courseWares.add(new CourseWare(jsonArray.getJSONObject(i).getString("courseware_id")
                                    , jsonArray.getJSONObject(i).getString("courseware_name")
                                    , jsonArray.getJSONObject(i).getString("courseware_type")
                                    , jsonArray.getJSONObject(i).getString("node_name")
                                    , jsonArray.getJSONObject(i).getString("remark")
                                    , jsonArray.getJSONObject(i).getString("song_path")
                                    , jsonArray.getJSONObject(i).getString("source_path")));
                        }
                        break;
                    case 108:
                        BaseApplication.getInstance().handleLoginExpired();
                        break;
                    case 112://异地登录了
                        // Same session reset as in parseUserInfo.
                        BaseApplication.getInstance().restartMusicService();
                        BaseApplication.localCourseWares = null;
                        BaseApplication.books = null;
                        BaseApplication.courseWares = null;
                        BaseApplication.netCourseWares = null;
                        BaseApplication.userType = null;
                        BaseApplication.userName = null;
                        BaseApplication.currentCourseIndex = -1;
                        BaseApplication.currentPageIndex = -1;
                        BaseApplication.currentBookIndex = -1;
                        BaseApplication.playing = true;
                        BaseApplication.fromRecent = false;
                        BaseApplication.getInstance().handleLoggedInElsewhere();
                        break;
                    default:
                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

}
