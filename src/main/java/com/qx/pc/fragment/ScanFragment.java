/*
 * Lists the user's books in a grid and lets the user scan a QR code. initListeners requests the
 * book list, whose reply BookListCallback shows, and wires the scan button. The button opens
 * CaptureActivity for request code 10086, and onActivityResult sends the scanned text to scanEwm
 * with ScanCodeCallback.
 */
package com.qx.pc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.qx.pc.BaseApplication;
import com.qx.pc.R;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;
import com.zxing.activity.CaptureActivity;

import org.xutils.common.Callback;

public class ScanFragment extends BaseFragment implements
        View.OnClickListener {
    private Button scanButton;
    GridView bookGrid;
    LinearLayout emptyView;
    /**
     * Holds whichever request was sent last, the book list query or a scan lookup.
     */
    Callback.Cancelable bookRequest = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        bookGrid = findView(R.id.book_grid);
        scanButton = findView(R.id.btn_search);
        emptyView = findView(R.id.search_empty_layout);

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListeners() {
        bookGrid.setOnItemClickListener(new BookItemClickListener(this));
        // Skipped only when userType equals "0"; a null userType still sends. apiClient is already
        // set, because BaseFragment assigns it before initListeners.
        if (!"0".equals(BaseApplication.userType)) {

            bookRequest = apiClient.querySource(
                    BaseApplication.loginInfo.getLoginCode(),
                    new BookListCallback(this));

        }
        scanButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The code must match the one passed in onClick; results without data are ignored.
        if (data != null && requestCode == 10086) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    try {
                        String checkId = data.getStringExtra("result");
                        // userName takes the scanned text before the emptiness check, so an empty
                        // or null result is stored too.
                        BaseApplication.userName = checkId;
                        LogUtils.logError("str="+checkId);

                        if (!TextUtils.isEmpty(checkId)) {
                            bookRequest = apiClient.scanEwm(checkId,
                                    BaseApplication.loginInfo.getLoginCode(), new ScanCodeCallback(this));

                        }
                    } catch (Exception e) {

                        // Any exception from reading the result or sending the request ends in
                        // this toast.
                        ToastUtils.showToast(context, "二维码错误");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                Intent scanIntent = new Intent(context, CaptureActivity.class);
                scanIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除顶端
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(scanIntent, 10086);

                break;
            default:
                break;
        }
    }
}
