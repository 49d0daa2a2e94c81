/*
 * Holds a single text view reference for a row that shows one label.
 */
package com.qx.pc.adapter;

import android.widget.TextView;

class LabelHolder {
    TextView labelView;
}
