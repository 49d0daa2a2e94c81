/*
 * Feeds a list view of lyric sentences, with one centred TextView per row. The owner sets the
 * sentences and the current line index and must refresh the view itself, because neither setter
 * notifies the adapter's observers.
 */
package com.qx.pc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qx.pc.model.LyricSentence;

import java.util.ArrayList;
import java.util.List;

/**
 * Lyric lines, the current one set apart by its colour and size.
 */
public class LyricAdapter extends BaseAdapter {
    private Context context;
    private List<LyricSentence> sentences = new ArrayList<LyricSentence>();
    /**
     * -1 matches no position, so no row is highlighted until a line is set.
     */
    private int currentLine = -1;

    public LyricAdapter(Context context) {
        this.context = context;
    }

    public void setLyricSentences(List<LyricSentence> sentences) {
        // The list is stored by reference, so later changes to it appear on the next refresh.
        this.sentences = sentences;
    }

    public void setCurrentLine(int currentLine) {
        this.currentLine = currentLine;
    }

    @Override
    public int getCount() {
        return sentences.size();
    }

    @Override
    public Object getItem(int position) {
        return sentences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelHolder holder;
        // A row view is the TextView itself; recycled rows get their TextView back from the tag.
        if (convertView == null) {
            holder = new LabelHolder();
            holder.labelView = new TextView(context);
            holder.labelView.setGravity(Gravity.CENTER);
            convertView = holder.labelView;
            convertView.setTag(holder);
        } else {
            holder = (LabelHolder) convertView.getTag();
        }
        holder.labelView.setText(sentences.get(position).getContent());
        // Both branches set colour and size, so a recycled row that was highlighted is reset when
        // it shows another line.
        if (position == currentLine) {
            holder.labelView.setTextColor(Color.rgb(0xff, 0x66, 0x00));
            holder.labelView.setTextSize(20);
        } else {
            holder.labelView.setTextColor(Color.DKGRAY);
            holder.labelView.setTextSize(16);
        }
        return convertView;
    }
}
