/*
 * Declares a closeable database connection. It covers transactions through begin,
 * setTransactionSuccessful and end, queries by SupportQuery or string with optional cancellation,
 * SQL execution and compiled statements.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

/**
 * Database connection with transaction, query and statement operations.
 */
public interface SqliteDatabase extends Closeable {

	void beginTransaction();

	boolean inTransaction();

	boolean isDbLockedByCurrentThread();


	void endTransaction();

	Cursor rawQuery(SupportQuery query);

	void execSQL(String sql);

	SupportStatement compileStatement(String deleteSql);

	boolean isOpen();

	void execSQLWithArgs(Object[] args);

	void setTransactionSuccessful();

	Cursor rawQueryWithSignal(SupportQuery query, CancellationSignal signal);

	void beginTransactionNonExclusive();

	Cursor rawQueryString(String string);
}
