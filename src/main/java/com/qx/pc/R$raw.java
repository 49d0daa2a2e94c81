/*
 * Holds two int constants that share the 0x7f06 prefix and are numbered consecutively.
 */
package com.qx.pc;

public final class R$raw {
    public static final int beep=0x7f060000;
    public static final int realm_properties=0x7f060001;
}
