/*
 * Checked exception that carries a server state code; the int constructor also writes that code as
 * the message.
 */
package com.qx.pc.api;

public class ApiException extends Exception {

    private int code;
    
    public ApiException(int code) {
        this("" + code);
        this.code = code;
    }

    /**
     * With this constructor getCode stays 0.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public int getCode() {
        return code;
    }
    
    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }
}
