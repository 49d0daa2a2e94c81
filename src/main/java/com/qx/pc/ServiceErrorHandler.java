/*
 * Maps numeric error codes from the API service to user feedback. Codes 1 and 4 show a toast,
 * codes 3 and 5 show a toast and return to login, -1 exits the whole app, and any other code does
 * nothing.
 */
package com.qx.pc;

import com.qx.pc.api.ErrorCodeListener;
import com.qx.pc.util.ToastUtils;

class ServiceErrorHandler implements ErrorCodeListener{
    final BaseApplication application;

    ServiceErrorHandler(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onErrorCode(int code) {
        handleErrorCode(code,-1L);
    }

    /**
     * startTime is never read by the switch, so the outcome depends on the code alone.
     */
    public void handleErrorCode(int code,long startTime) {
        switch (code){
            case 1:
                ToastUtils.showToast(application.getApplicationContext(), application.getString(R.string.service_exception_info));
                break;
            case 3:
                ToastUtils.showToast(application.getApplicationContext(), application.getString(R.string.login_fails));
                application.gotoLogin();
                break;
            case 4:
                ToastUtils.showToast(application.getApplicationContext(), application.getString(R.string.authority_error));
                break;
            case 5:
                application.gotoLogin();
                ToastUtils.showToast(application.getApplicationContext(), application.getString(R.string.expired));
                break;
            case -1:
                application.exitApp();
                break;
            default:break;
        }
    }
}
