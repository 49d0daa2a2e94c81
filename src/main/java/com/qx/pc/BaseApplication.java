/*
 * Application object that, when created, records itself as the singleton, starts and binds the
 * music service, initialises xUtils and builds the ApiService. It passes that service a database
 * upgrade handler and a service error handler, then prepares the lyric directory on storage. It
 * also offers static helpers for network state and the version code. Its navigation actions finish
 * all activities through AppManager and then either end the process or restart at LoginActivity in
 * a fresh task, in some cases with a toast.
 */
package com.qx.pc;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.qx.pc.api.ApiService;
import com.qx.pc.api.ApiServiceImpl;
import com.qx.pc.model.Book;
import com.qx.pc.model.CourseWare;
import com.qx.pc.model.CourseWareNet;
import com.qx.pc.model.IMusic;
import com.qx.pc.model.LoginInfo;
import com.qx.pc.ui.LoginActivity;
import com.qx.pc.util.AppManager;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.xutils.x;

/**
 * Process-wide state for all screens lives here in static fields: login info, user type, book and
 * courseware lists, and current indexes.
 */
public class BaseApplication extends Application {
    public  IMusic musicService;
    private Intent playIntent;
    /**
     * initStorage prefixes these paths with the storage root, so lrcDirPath becomes
     * <root>/mymusic/lrc, for example /sdcard/mymusic/lrc when the external storage root is
     * /sdcard.
     */
    private static String musicDirName="/mymusic";
    public static String lrcDirPath="/lrc";
    public static volatile LoginInfo loginInfo=new LoginInfo();
    private ApiService apiService;
    private static BaseApplication instance;
    public static volatile ArrayList<Book> books;
    public static volatile ArrayList<CourseWareNet> netCourseWares;
    public static volatile ArrayList<CourseWare> courseWares;
    public static ArrayList<CourseWare> localCourseWares;
    public static volatile int currentBookIndex;
    public static volatile int currentCourseIndex=-1;
    public static volatile int currentPageIndex=-1;
    public static volatile boolean playing = true;
    public static volatile boolean fromRecent = false;
    public static volatile String userType;
    public static volatile String userName;
    public static int playIndex=-1;
    public static String currentCoursewareId="";
    public static String pausedCoursewareId="";
    public static int savedPlayMode=0;



    /**
     * Returns the object stored by onCreate once the framework has created the application.
     */
    public static synchronized BaseApplication getInstance() {
        if (null == instance) {
            instance = new BaseApplication();
        }
        return instance;
    }
    //调用系统服务判断网络情况
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info=manager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; with no active network,
        // getActiveNetworkInfo returns null and the result is false.
        if (info!=null&&info.isConnectedOrConnecting()) {
            return true;
        }else {
            return false;
        }
    }
    //获取版本号
    public static int getVersionCode(Context context){
        // Stays 0 when the package lookup throws NameNotFoundException, because the catch block
        // leaves it untouched.
        int versionCode=0;
        try {
            PackageManager
                    packageManager =context.getPackageManager();
            PackageInfo packageInfo =
                    packageManager.getPackageInfo(
                            context.getPackageName(), 0);
            versionCode=packageInfo.versionCode;
        }catch (PackageManager.NameNotFoundException e){
        }
        return versionCode;
    }

    /**
     * Starts the service before binding it, so it runs apart from the binding;
     * MusicServiceConnection later stores the binder in musicService.
     */
    private void bindMusicService(){
        playIntent=new Intent();
        playIntent.setAction("com.jk.service.musicservice");
        playIntent.putExtra("path", "");
        // Setting the package makes the action-based intent explicit to this app, which Android
        // requires for service intents.
        playIntent.setPackage(getPackageName());
        startService(playIntent);
        bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);

    }
    public ServiceConnection musicConnection = new MusicServiceConnection(this);
    private void initStorage(){
        String rootPath = "";
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if(sdCardExist) {
            rootPath = Environment.getExternalStorageDirectory().getPath();
        }
        LogUtils.logError("ROOT=="+rootPath);
        musicDirName=rootPath+musicDirName;
        lrcDirPath=musicDirName+lrcDirPath;
        File lrcFile=new File(lrcDirPath);
        LogUtils.logError("lrcFile============"+lrcFile.toString());
        if (!lrcFile.exists()){
            lrcFile.mkdirs();
        }
    }
    /**
     * Tears down only when a binder has arrived: it removes, stops, unbinds and stops the service,
     * then binds again. An exception is printed and swallowed, so a failed teardown also skips the
     * rebind.
     */
    public void restartMusicService(){
        try {
            if (musicService!=null){
                musicService.doremove();
                musicService.dostop();
                unbindService(musicConnection);
                stopService(playIntent);
            }
            bindMusicService();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public ApiService getApiService(){
        return apiService;
    }
    /**
     * Finishes the tracked activities first, then kills the package's background processes and
     * ends the VM with System.exit(0).
     */
    public void exitApp(){
        AppManager.getInstance().finishAllActivities();
        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        am.killBackgroundProcesses(getPackageName());
        System.exit(0);
    }
    public void gotoLogin(){
        AppManager.getInstance().finishAllActivities();
        Intent intent=new Intent(this, LoginActivity.class);
        // A new task that clears the old one means Back can't return to screens from the ended
        // session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    public void handleLoginExpired(){
        AppManager.getInstance().finishAllActivities();
        Intent intent=new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ToastUtils.showToast(this, "用户登录信息失效！");
        startActivity(intent);
    }
    public void handleLoggedInElsewhere(){
        AppManager.getInstance().finishAllActivities();
        Intent intent=new Intent(this, LoginActivity.class);
        ToastUtils.showToast(this, "帐号在其他设备登录！");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of the setup so getInstance returns this object during it.
        instance=this;
        bindMusicService();
        x.Ext.init(this);
        x.Ext.setDebug(false);
        // The two handlers get this application so they can use its context and navigation
        // methods.
        apiService=new ApiServiceImpl(this,1,new DbUpgradeHandler(this),new ServiceErrorHandler(this));
        //获取路径
        initStorage();
    }
}
