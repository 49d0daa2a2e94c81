/*
 * Base screen that fixes the order of setup. onCreate sets context, application and API service,
 * inflates the layout when getLayoutId is non-zero, passes on the saved bundle, and calls
 * initData. It then binds the shared header views and calls initViews and initListeners, so header
 * fields are still unset in initData but usable in initViews. When shouldListenNetwork returns
 * true, a connectivity receiver reports changes through the two network callbacks, which update
 * isconnected; onDestroy unregisters that receiver. Each instance is also added to AppManager.
 */
package com.qx.pc;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qx.pc.api.ApiService;
import com.qx.pc.broadcast.NetBroadcastReceiver;
import com.qx.pc.listener.OnNetworkChangeListener;
import com.qx.pc.util.AppManager;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

public abstract class BaseActivity extends FragmentActivity implements OnNetworkChangeListener {
    /**
     * log的Tag
     */
    protected String logTag = getClass().getSimpleName();
    public ApiService manager;

    /**
     * 当前Activity的Context
     */
    public Context context;
    public BaseApplication application;
    /**
     * Static, so all screens share it: once one screen shows the no-network toast, no screen shows
     * it again until some screen sees a connection.
     */
    public static boolean toastFlag = true;
    public TextView topTitle;
    public TextView subtitleText;
    public TextView timeText;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public ImageView backIcon;
    public LinearLayout headerLayout;
    private NetBroadcastReceiver receiver = null;
    /**
     * 网络变化需要的意图过滤器
     **/
    private IntentFilter filter = null;
    public boolean isconnected = false;
    public String musicServiceAction = "com.jk.service.musicservice";
    /**
     * The default returns the bundle unchanged; onCreate ignores the return value, so an override
     * matters only for its side effects.
     */
    protected Bundle processBundle(Bundle savedInstanceState) {
        return savedInstanceState;
    }

    /**
     * 根据控件ID查找控件
     */
    protected final <E extends View> E findView(int resId) {
        try {
            return (E) findViewById(resId);
        } catch (ClassCastException ex) {
            LogUtils.logInfoTagged(logTag, ex.getMessage());
            throw ex;
        }
    }

    /**
     * 得到布局文件的Id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化一些数据
     */
    protected abstract void initData();

    /**
     * 初始化UI
     */
    protected abstract void initViews();

    protected abstract void initListeners();
    /**
     * Captured once in onCreate so that onDestroy unregisters only a receiver that onCreate
     * actually registered.
     */
    private boolean isRegisterNetReceiver=false;
    /**
     * 判断Activity是否需要控制网络状态，默认为true
     * @return
     */
    protected boolean shouldListenNetwork(){
        return true;
    }

    @Override
    public void doWhenNetConntected() {
        toastFlag = true;
        isconnected=true;
    }

    @Override
    public void doWhenNetDisconntected() {
        if (toastFlag) {
            ToastUtils.showToast(context,getString(R.string.no_net));
            toastFlag = false;
        }
        isconnected=false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logError(logTag);
        context = this;
        application = (BaseApplication) getApplication();
        manager = application.getApiService();
        isRegisterNetReceiver=shouldListenNetwork();
        int layoutId = getLayoutId();
        // A zero id skips setContentView, so a subclass can build its content without a layout
        // resource.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        processBundle(savedInstanceState);

        initData();
        // These lookups run after setContentView; an id absent from the current layout leaves that
        // field null.
        topTitle = findView(R.id.title);
        leftIcon = findView(R.id.toolbar_left_icon);
        timeText = findView(R.id.time);
        subtitleText = findView(R.id.sub_title);
        rightIcon = findView(R.id.right);
        backIcon = findView(R.id.blackBtn);
        headerLayout = findView(R.id.top);
        initViews();
        initListeners();

        if (isRegisterNetReceiver) {
             receiver = new NetBroadcastReceiver(this);
            filter = new IntentFilter();
            // 添加接收网络连接状态改变的Action
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(receiver, filter);
        }
        AppManager.getInstance().addActivity(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterNetReceiver){
            unregisterReceiver(receiver);
        }
    }




}
