/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.qx.pc.util;

class EmptyStub {
}
