/*
 * Immutable holder: the three strings are set once in the constructor and afterwards only read
 * through the getters.
 */
package com.qx.pc.model;

/**
 * A book on the user's shelf: id, name and cover address.
 */
public class Book {
    private String bookId;
    private String bookName;
    private String bookPic;

    public Book(String bookId, String bookName, String bookPic) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookPic = bookPic;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPic() {
        return bookPic;
    }
}
