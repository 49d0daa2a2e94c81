/*
 * Turns on SQLite write-ahead logging whenever a database using this open listener is opened.
 */
package com.qx.pc.api;

import org.xutils.DbManager;

class WriteAheadLogListener implements DbManager.DbOpenListener {

    final ApiServiceImpl service;
    WriteAheadLogListener(ApiServiceImpl service) {
          this.service = service;
    }

    @Override
    public void onDbOpened(DbManager db) {
        db.getDatabase().enableWriteAheadLogging();
    }
}
