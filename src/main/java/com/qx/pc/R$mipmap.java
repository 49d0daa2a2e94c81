/*
 * Holds two int constants that share the 0x7f03 prefix and are numbered consecutively.
 */
package com.qx.pc;

public final class R$mipmap {
    public static final int ic_launcher=0x7f030000;
    public static final int ic_transparent=0x7f030001;
}
