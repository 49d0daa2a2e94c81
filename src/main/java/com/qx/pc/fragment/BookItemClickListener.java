/*
 * Opens the teacher resource list for a tapped book in WebViewActivity, titled with the book's
 * name.
 */
package com.qx.pc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qx.pc.ApiUrls;
import com.qx.pc.BaseApplication;
import com.qx.pc.ui.WebViewActivity;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final ScanFragment fragment;

    BookItemClickListener(ScanFragment scanFragment) {
        fragment = scanFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        Intent bookIntent = new Intent(fragment.context,
                WebViewActivity.class);
        // The position indexes BaseApplication.books directly, so the grid must list books in that
        // order. The URL passes the login code and the book id.
        bookIntent.putExtra("Title", BaseApplication.books
                .get(position).getBookName());
        // For login code abc and book id 5 the URL ends in ?loginCode=abc&book_id=5; neither value
        // is URL-encoded.
        bookIntent.putExtra(
                "Url",
                ApiUrls.teacherResourceListUrl
                        + "?"
                        + "loginCode="
                        + BaseApplication.loginInfo
                        .getLoginCode()
                        + "&"
                        + "book_id="
                        + BaseApplication.books
                        .get(position).getBookId());
        // Uses the fragment's context, which BaseFragment clears on detach.
        fragment.context.startActivity(bookIntent);
    }
}
