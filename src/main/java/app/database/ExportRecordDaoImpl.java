/*
 * Provides Room-backed storage for export records: one query lists a project's records
 * newest-first, and one insert returns the new row id. Both run through CoroutinesRoom.execute, so
 * callers suspend on the passed Continuation instead of blocking. The read carries a cancellation
 * signal so the query can stop when the coroutine is cancelled. The write goes through the
 * insertion adapter built once in the constructor and is wrapped in an explicit transaction.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.ExportRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ExportRecordDaoImpl implements ExportRecordDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ExportRecordEntity> insertionAdapter;

    public ExportRecordDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ExportRecordEntity>(__db) {
            public String createQuery() {
                // nullif(?, 0) turns a record id of 0 into NULL, so SQLite assigns a fresh rowid;
                // a nonzero id is inserted as given, and OR ABORT makes a clash with an existing
                // id fail the statement rather than overwrite the row.
                return "INSERT OR ABORT INTO `export_records` (`id`,`projectId`,`format`,`timestampEpochMillis`,`filePath`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            // Slots are bound in the column order of the query text; for a record with id 0 and
            // project 7, slot 1 gets 0 (becoming NULL) and slot 2 gets 7.
            public void bind(SupportSQLiteStatement statement, ExportRecordEntity value) {
                statement.bindLong(1, value.getRecordId());
                statement.bindLong(2, value.getProjectIdValue());
                statement.bindString(3, value.getFormatValue());
                statement.bindLong(4, value.getTimestampValue());
                statement.bindString(5, value.getFilePathValue());
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Every column maps to a plain long or String, so no type converters are needed.
        return Collections.emptyList();
    }

    public Object getRecordsForProject(final long projectId, Continuation<? super List<ExportRecordEntity>> $completion) {
        // The 1 is the number of bind slots, matching the single placeholder; the pooled query is
        // handed back by release in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM export_records WHERE projectId = ? ORDER BY timestampEpochMillis DESC", 1);
        _statement.bindLong(1, projectId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<ExportRecordEntity>>() {
            public List<ExportRecordEntity> call() throws Exception {
                // The signal created above is passed through so a running query can be interrupted
                // when the calling coroutine is cancelled.
                Cursor _cursor = DBUtil.query(ExportRecordDaoImpl.this.database, _statement, false, _cancellationSignal);
                try {
                    // Column positions are looked up once before the loop, and a missing column
                    // throws at once instead of yielding wrong data per row.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                    int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                    int _cursorIndexOfTimestampEpochMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEpochMillis");
                    int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    // Presized from the row count; a project with no records yields an empty list,
                    // not null.
                    List<ExportRecordEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (true) {
                        if (!_cursor.moveToNext()) {
                            break;
                        }
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                        String _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                        long _tmpTimestampEpochMillis = _cursor.getLong(_cursorIndexOfTimestampEpochMillis);
                        String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _result.add(new ExportRecordEntity(_tmpId, _tmpProjectId, _tmpFormat, _tmpTimestampEpochMillis, _tmpFilePath));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally returns both even when
                    // building an entity throws, and the query is used only once here.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    public Object insertRecord(final ExportRecordEntity record, Continuation<? super Long> $completion) {
        // The true flag marks this as a write, and the callable opens its own transaction around
        // the insert.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            public Long call() throws Exception {
                ExportRecordDaoImpl.this.database.beginTransaction();
                try {
                    // insertAndReturnId gives the rowid of the inserted row, so a record passed
                    // with id 0 comes back with the id SQLite generated.
                    Long _result = Long.valueOf(ExportRecordDaoImpl.this.insertionAdapter.insertAndReturnId(record));
                    ExportRecordDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // If setTransactionSuccessful was not reached, endTransaction rolls back, so a
                    // failed insert leaves no partial row.
                    ExportRecordDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }
}
