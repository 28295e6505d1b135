// Host stand-in: the host ORM's database error.
package ctrip.business.orm;

public class SqliteException extends RuntimeException {
    public SqliteException(String message, Throwable cause) {
        super(message, cause);
    }
}
