/*
 * Sends the HTTP requests behind ApiService through xUtils. Most methods put their arguments into
 * a JSON object, POST it as the body, and pass the reply to a per-endpoint CommonCallback that
 * parses it and reports to the caller's ResultCallback; the file download is a plain GET. Each
 * callback gets this instance so it can chain requests or reach the ErrorCodeListener.
 */
package com.qx.pc.api;

import android.content.Context;

import com.qx.pc.model.LoginInfo;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.Md5Utils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager.DaoConfig;
import org.xutils.DbManager.DbUpgradeListener;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApiServiceImpl implements ApiService {


    private Context context;
    /**
     * Read by UserInfoCallback when parsing throws ApiException; may be null.
     */
    ErrorCodeListener listener;
    /**
     * Built in the constructor from the caller's version and upgrade listener.
     */
    DaoConfig daoConfig = null;


    public ApiServiceImpl(Context context, int dbVersion, DbUpgradeListener upgradeListener, ErrorCodeListener listener) {
        this.context = context;
        this.listener = listener;
        // Every database opened with this config gets write-ahead logging enabled by
        // WriteAheadLogListener.
        daoConfig = new DaoConfig().setDbName("oralwork.db")
                .setDbVersion(dbVersion)
                .setDbOpenListener(new WriteAheadLogListener(this))
                .setDbUpgradeListener(upgradeListener);

    }



    /**
     * UserInfoCallback fills the shared BaseApplication.loginInfo from the reply and returns it;
     * LoginCallback also calls this after a successful login, passing the same caller callback.
     */
    @Override
    public Cancelable getPersonInfo(final String loginCode, final ResultCallback<LoginInfo> callback) {
        RequestParams params = new RequestParams("http://api.host.example/kindergarten/app/personMessage");
        // The JSON below goes out as the request body, not as form fields.
        params.setAsJsonContent(true);
        JSONObject json = new JSONObject();
        try {
            json.put("loginCode", loginCode);
        } catch (JSONException e) {
        }
        params.setBodyContent(json.toString());

        return x.http().post(params, new UserInfoCallback(this, callback));
    }


    /**
     * UpdateHistoryCallback reports success for any reply that arrives.
     */
    @Override
    public Cancelable updateUserHistory(final String loginCode, String coursewareId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams("http://api.host.example/kindergarten/app/updateUserHistory");
        params.setAsJsonContent(true);
        JSONObject json = new JSONObject();
        try {
            json.put("loginCode", loginCode);
            json.put("courseware_id", coursewareId);
        } catch (JSONException e) {
        }
        params.setBodyContent(json.toString());
        return x.http().post(params, new UpdateHistoryCallback(this, callback));
    }



    /**
     * Login takes two requests: if LoginCallback sees state 100, it calls getPersonInfo with the
     * returned login code, so callback.onResult fires only after both.
     */
    @Override
    public Cancelable login(String account, String password, String deviceId, final ResultCallback<LoginInfo> callback) {

        RequestParams params = new RequestParams("http://api.host.example/kindergarten/app/login");
        // Only the Md5Utils.md5 result of the password goes into the body.
        password = Md5Utils.md5(password);

        params.setAsJsonContent(true);
        JSONObject json = new JSONObject();
        try {
            json.put("account", account);
            json.put("password", password);
            json.put("deviceID", deviceId);
        } catch (JSONException e) {
        }
        params.setBodyContent(json.toString());
        return x.http().post(params, new LoginCallback(this, callback));
    }


    /**
     * LookSourceCallback fills BaseApplication.courseWares and reports an empty string, so callers
     * read the list from there.
     */
    @Override
    public Cancelable getLookSource(final String loginCode, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams("http://api.host.example/kindergarten/app/lookSource");
        params.setAsJsonContent(true);
        JSONObject json = new JSONObject();
        try {
            json.put("loginCode", loginCode);
        } catch (JSONException e) {
        }
        params.setBodyContent(json.toString());
        return x.http().post(params, new LookSourceCallback(this, callback));
    }

    /**
     * ScanSourceCallback stores the reply's user type in BaseApplication.userType.
     */
    @Override
    public Cancelable scanEwm(String ewm, final String loginCode, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams("http://api.host.example/kindergarten/app/scanEWM");
        params.setAsJsonContent(true);
        JSONObject json = new JSONObject();
        try {
            json.put("ewm", ewm);
            json.put("loginCode", loginCode);
        } catch (JSONException e) {
        }
        params.setBodyContent(json.toString());
        return x.http().post(params, new ScanSourceCallback(this, callback));
    }


    /**
     * RecentResourceCallback reads only the state code; nothing is stored from the reply.
     */
    @Override
    public Cancelable getRecentResource(final String loginCode, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams("http://api.host.example/kindergarten/app/lookSource");
        params.setAsJsonContent(true);
        JSONObject json = new JSONObject();
        try {
            json.put("loginCode", loginCode);
        } catch (JSONException e) {
        }
        params.setBodyContent(json.toString());
        return x.http().post(params, new RecentResourceCallback(this, callback));
    }

    /**
     * GET to the full URL in path; the file is written to savePath with resuming and renaming off,
     * and DownloadLrcCallback hands back the saved File.
     */
    @Override
    public Cancelable downloadLrc(final String path, String savePath, final ResultCallback<File> callback) {

        RequestParams params = new RequestParams(path);
        params.setAutoResume(false);
        params.setAutoRename(false);
        params.setSaveFilePath(savePath);
        params.setCancelFast(true);
        LogUtils.logError("downLoadLrc-----------");
        return x.http().get(params, new DownloadLrcCallback(this, callback));

    }


    /**
     * QuerySourceCallback rebuilds BaseApplication.books; the result passed back is an empty
     * string.
     */
    @Override
    public Cancelable querySource(final String loginCode, final ResultCallback<String> callback) {

        RequestParams params = new RequestParams("http://api.host.example/kindergarten/app/querySource");
        params.setAsJsonContent(true);
        JSONObject json = new JSONObject();
        try {
            json.put("loginCode", loginCode);
        } catch (JSONException e) {
        }
        params.setBodyContent(json.toString());
        return x.http().post(params, new QuerySourceCallback(this, callback));
    }



}
