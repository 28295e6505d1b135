// Host stand-in: the host ORM's database: Android's SQLiteDatabase on one of the app's database
// files, running the named statements of the SQL map sqlmap/<database name>.xml.
package ctrip.business.orm;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import ctrip.foundation.FoundationContextHolder;

public class DB {
    public interface IDoInTx {
        void doInTx(SQLiteDatabase db);
    }

    /** A statement's parameter: #name#, bound from the parameter map. */
    private static final Pattern PARAM = Pattern.compile("#(\\w+)#");

    private final String dbName;
    private final HashMap<String, String> statements = new HashMap<String, String>();
    private SQLiteDatabase db;

    DB(String dbName) {
        this.dbName = dbName;
        String map = "sqlmap/" + dbName.replaceAll("\\.db$", "") + ".xml";
        try (InputStream in = DB.class.getClassLoader().getResourceAsStream(map)) {
            if (in != null) {
                NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("statement");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element statement = (Element) nodes.item(i);
                    statements.put(statement.getAttribute("id"), statement.getTextContent().trim());
                }
            }
        } catch (Exception e) {
            throw new SqliteException("can't read " + map, e);
        }
    }

    synchronized SQLiteDatabase open() {
        File file = FoundationContextHolder.getApplication().getDatabasePath(dbName);
        // The file of the running application: a new application (each test's) opens its own.
        if (db == null || !db.isOpen() || !file.getPath().equals(db.getPath())) {
            close();
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        return db;
    }

    synchronized void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    public <T> ArrayList<T> selectListByBindsParams(String sqlId, Class<T> cls, Map<String, ?> params) {
        ArrayList<T> list = new ArrayList<T>();
        try (Cursor cursor = query(sqlId, params)) {
            while (cursor.moveToNext()) {
                list.add(row(cursor, cls));
            }
        } catch (SQLException e) {
            throw new SqliteException(sqlId, e);
        }
        return list;
    }

    public int countByBindsParams(String sqlId, Map<String, ?> params) {
        try (Cursor cursor = query(sqlId, params)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (SQLException e) {
            throw new SqliteException(sqlId, e);
        }
    }

    /** Rows of a plain SQL query, each column as text. */
    public ArrayList<Map<String, Object>> queryBySql(String sql) {
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        try (Cursor cursor = open().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                list.add(row(cursor, HashMap.class));
            }
        } catch (SQLException e) {
            throw new SqliteException(sql, e);
        }
        return list;
    }

    public void excuteBySql(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            throw new SqliteException(sql, e);
        }
    }

    public void excuteBySqlAndMapNoTx(SQLiteDatabase db, String sqlId, Map<String, ?> params) {
        ArrayList<Object> args = new ArrayList<Object>();
        try (SQLiteStatement statement = db.compileStatement(sql(sqlId, params, args))) {
            bind(statement, args);
            statement.execute();
        } catch (SQLException e) {
            throw new SqliteException(sqlId, e);
        }
    }

    public void excuteBySqlAndMapInTx(final String sqlId, final Map<String, ?> params) {
        doInOneTx(new IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) {
                excuteBySqlAndMapNoTx(db, sqlId, params);
            }
        });
    }

    /** Runs the work in one transaction: it commits when the work returns and rolls back when it throws. */
    public void doInOneTx(IDoInTx work) {
        SQLiteDatabase database = open();
        database.beginTransaction();
        try {
            work.doInTx(database);
            database.setTransactionSuccessful();
        } catch (SqliteException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new SqliteException("transaction", e);
        } finally {
            database.endTransaction();
        }
    }

    private Cursor query(String sqlId, Map<String, ?> params) {
        final ArrayList<Object> args = new ArrayList<Object>();
        String sql = sql(sqlId, params, args);
        return open().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    /** The statement's SQL with each #name# turned into ?, and the values to bind in args. */
    private String sql(String sqlId, Map<String, ?> params, ArrayList<Object> args) {
        String text = statements.get(sqlId);
        if (text == null) {
            throw new SqliteException("no statement " + sqlId + " for " + dbName, null);
        }
        Matcher matcher = PARAM.matcher(text);
        StringBuffer sql = new StringBuffer();
        while (matcher.find()) {
            args.add(params == null ? null : params.get(matcher.group(1)));
            matcher.appendReplacement(sql, "?");
        }
        matcher.appendTail(sql);
        return sql.toString();
    }

    private static void bind(SQLiteProgram program, ArrayList<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                program.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Number) {
                program.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }

    /** A row as a map of column texts, or as a model whose fields take the columns of the same name. */
    @SuppressWarnings("unchecked")
    private static <T> T row(Cursor cursor, Class<T> cls) {
        try {
            if (Map.class.isAssignableFrom(cls)) {
                HashMap<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                return (T) map;
            }
            T model = cls.getDeclaredConstructor().newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field field = field(cls, cursor.getColumnName(i));
                if (field == null || cursor.isNull(i)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(i));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(i));
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(i));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(i) != 0);
                } else if (type == String.class) {
                    field.set(model, cursor.getString(i));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new SqliteException("row of " + cls.getName(), e);
        }
    }

    private static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
