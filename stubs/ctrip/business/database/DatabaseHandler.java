// Host stand-in: the host's database handler base: a bundle's database, which the host sets up and upgrades.
package ctrip.business.database;

import android.content.Context;

import ctrip.business.orm.DB;
import ctrip.business.orm.DbManage;

public class DatabaseHandler {
    protected final DbManage.DBType dbType;
    protected final String dbName;

    public DatabaseHandler(DbManage.DBType dbType, String dbName) {
        this.dbType = dbType;
        this.dbName = dbName;
        if (DbManage.getInstance(dbType) == null) {
            DbManage.configDB(dbType, dbName);
        }
    }

    public boolean upgradeDatabase(Context context) {
        return true;
    }

    public boolean cleanDatabaseCache(Context context) {
        return true;
    }

    /** The host's user-info database; this stand-in host has none. */
    public static DB getUserInfoDB(Context context) {
        return null;
    }
}
