// Host stand-in: the host ORM's registry of the app's databases, one DB per type.
package ctrip.business.orm;

import java.util.HashMap;

public class DbManage {
    public enum DBType {
        DB_Train, ctripTrainInfo
    }

    private static final HashMap<DBType, DB> dbs = new HashMap<DBType, DB>();

    public static synchronized DB getInstance(DBType type) {
        return dbs.get(type);
    }

    public static synchronized void configDB(DBType type, String dbName) {
        DB old = dbs.put(type, new DB(dbName));
        if (old != null) {
            old.close();
        }
    }

    /** Closes the open files; each DB opens its file again on its next statement. */
    public static synchronized void closeAllDB() {
        for (DB db : dbs.values()) {
            db.close();
        }
    }
}
