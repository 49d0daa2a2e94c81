/*
 * Reacts to the scan outcome by reaching the fragment's views through parentCallback. On success
 * it swaps the empty placeholder for the book grid; on failure it shows a toast saying the QR code
 * cannot be recognised.
 */
package com.qx.pc.fragment;

import android.view.View;

import com.qx.pc.adapter.BookAdapter;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

/**
 * Second step of the scan flow. It runs after ScanCodeCallback succeeds and reaches the fragment
 * through it.
 */
class ScanResultCallback implements ResultCallback<String> {
    final ScanCodeCallback parentCallback;
    ScanResultCallback (ScanCodeCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onResult(String result) {
        LogUtils.logError("success1====");
        parentCallback.fragment.emptyView.setVisibility(View.GONE);
        parentCallback.fragment.bookGrid.setVisibility(View.VISIBLE);
        // The result string is never read; each success builds a new adapter from the fragment's
        // context.
        parentCallback.fragment.bookGrid.setAdapter(new BookAdapter(parentCallback.fragment.getContext()));
    }

    @Override
    public void onFailure(String code, String msg) {
        ToastUtils.showToast(parentCallback.fragment.context, "不能识别该二维码");
        LogUtils.logError("fail====");
    }
}
