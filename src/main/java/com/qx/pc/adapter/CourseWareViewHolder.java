/*
 * Caches the four views of one course row (type icon, play icon, name and status) so a recycled
 * row skips lookups; it also keeps a reference to its adapter.
 */
package com.qx.pc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CourseWareViewHolder {
    public ImageView iconView;
    public ImageView playIcon;
    public TextView nameView;
    public TextView statusView;
    final CourseWareAdapter adapter;

    public CourseWareViewHolder(CourseWareAdapter adapter) {
        this.adapter = adapter;
    }
}
