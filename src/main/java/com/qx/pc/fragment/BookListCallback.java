/*
 * Handles the book list query sent from ScanFragment.initListeners. On success it ignores the
 * response text, hides the empty view and shows the grid with a new BookAdapter; on failure it
 * only shows a toast and logs.
 */
package com.qx.pc.fragment;

import android.view.View;

import com.qx.pc.adapter.BookAdapter;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

class BookListCallback implements ResultCallback<String> {
    final ScanFragment fragment;

    BookListCallback(ScanFragment scanFragment) {
        fragment = scanFragment;
    }

    @Override
    public void onResult(String string) {
        LogUtils.logError("success2====");
        fragment.emptyView.setVisibility(View.GONE);
        fragment.bookGrid.setVisibility(View.VISIBLE);
        fragment.bookGrid.setAdapter(new BookAdapter(fragment
                .getContext()));
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        ToastUtils.showToast(fragment.context, "不能识别该二维码");
        LogUtils.logError("fail====");

    }
}
