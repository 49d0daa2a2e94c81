/*
 * List adapter for the bookshelf. Each new row inflates the shelf item layout once and caches its
 * cover and title views in a BookViewHolder. Every bind sets the book name and loads the cover
 * picture through xUtils, with loading and failure placeholders.
 */
package com.qx.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qx.pc.BaseApplication;
import com.qx.pc.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Rows come straight from BaseApplication.books; while it is null (reset on a session error) there
 * are none.
 */
public class BookAdapter extends BaseAdapter {

    private Context context;
    private ImageOptions imageOptions;


    public BookAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        return BaseApplication.books == null ? 0 : BaseApplication.books.size();
    }

    @Override
    public Object getItem(int position) {
        return BaseApplication.books.get(position)==null||getCount()<=0?null:BaseApplication.books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       BookViewHolder bookViewHolder;
        // convertView is null only for a row the list hasn't recycled; a recycled row reuses the
        // holder in its tag and skips findViewById.
        if (convertView==null){
             bookViewHolder=new BookViewHolder(this);
            // Inflating with a null parent drops the layout root's own LayoutParams, so the list
            // applies its defaults.
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_book_shelf_item,null);
            bookViewHolder.coverView= (ImageView) convertView.findViewById(R.id.cover);
            bookViewHolder.titleView= (TextView) convertView.findViewById(R.id.book_item_name);
            convertView.setTag(bookViewHolder);
        }else {
            bookViewHolder= (BookViewHolder) convertView.getTag();
        }
        // The options are rebuilt on every bind, but they are the same each time: one loading
        // drawable and one failure drawable for all covers.
        imageOptions = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.cover_loading).
                setFailureDrawableId(R.drawable.cover_failed).build();
        bookViewHolder.titleView.setText(BaseApplication.books.get(position).getBookName());
        x.image().bind(bookViewHolder.coverView, BaseApplication.books.get(position).getBookPic(), imageOptions);
        return convertView;
    }
}
