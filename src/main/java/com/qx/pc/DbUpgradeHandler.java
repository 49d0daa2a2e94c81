/*
 * Receives database version changes for the API service's database; onUpgrade leaves the database
 * as it is for any old and new version.
 */
package com.qx.pc;

import org.xutils.DbManager;

class DbUpgradeHandler implements DbManager.DbUpgradeListener {
    final BaseApplication application;

    DbUpgradeHandler(BaseApplication baseApplication) {
        super();
        application = baseApplication;
    }

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

    }
}
