/*
 * Returns the lowercase hex MD5 of the string's UTF-8 bytes, 32 characters for the 16-byte digest,
 * or null if hashing throws.
 */
package com.qx.pc.util;

import java.security.MessageDigest;

/**
 * @description: md5 相关工具类
 */
public class Md5Utils {

    public final static String md5(String s) {
        char hexDigits[]={'0', '1', '2', '3','4', '5', '6', '7','8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] strTemp = s.getBytes("UTF-8");
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The mask strips sign extension: byte 0xA3 becomes int 0xFFFFFFA3, >>> 4 gives
                // 0x0FFFFFFA, and & 0xf leaves 0xA, so 'a' is written and then '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



}
