/*
 * Caches one bookshelf row's cover and title views so a recycled row skips view lookups.
 */
package com.qx.pc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BookViewHolder {
   public ImageView coverView;
    public TextView titleView;
    final BookAdapter adapter;

    public BookViewHolder(BookAdapter adapter) {
        this.adapter = adapter;
    }
}
