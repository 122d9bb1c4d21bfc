/*
 * Room-style data access for the `projects` table, mapping each row to a ProjectEntity with ten
 * columns in a fixed order. The constructor prepares three reusable statements bound to one
 * RoomDatabase: an insert adapter, an update adapter and a shared delete statement. Writes run as
 * suspend calls through CoroutinesRoom.execute, each inside its own transaction, and single-row
 * reads do the same without a transaction. The two Flow-returning reads re-run their query
 * whenever the `projects` table changes. Every read path converts cursor values the same way:
 * nullable text becomes null and the integer saved flag becomes a boolean.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.ProjectEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suppresses the unchecked and deprecation warnings raised by the Room helper calls and the
 * overridden finalize methods below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDaoImpl implements ProjectDao {
  // Database every statement, adapter and query below runs against; the constructor sets it and it
  // never changes afterwards.
  public final RoomDatabase __db;

  // Reusable insert statement; bind fills all ten columns, and insertAndReturnId reports the new
  // row id.
  public final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

  // Reusable update statement keyed by the entity's record id; it binds the same ten columns plus
  // the id again for the WHERE clause.
  public final EntityDeletionOrUpdateAdapter<ProjectEntity> __updateAdapterOfProjectEntity;

  // One compiled delete statement shared by calls to deleteById; each call acquires it and must
  // release it after use.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // The adapters only hold their SQL text here and are not run yet, so building this object does
  // no database work.
  public ProjectDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectEntity = new EntityInsertionAdapter<ProjectEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a bound record id of 0 into NULL, so a new entity carrying id 0 lets the
        // table choose the key instead of storing 0. A conflict aborts the statement and raises an
        // exception.
        return "INSERT OR ABORT INTO `projects` (`id`,`name`,`createdAtEpochMillis`,`lastActivityEpochMillis`,`rtkSource`,`rtkMountPoint`,`rtkDatum`,`activeObjectId`,`lastExportContentHash`,`isSaved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions follow the column list in createQuery, from 1 for id to 10 for
      // isSaved; adding a column means changing both together.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ProjectEntity entity) {
        stmt.bindLong(1, entity.getRecordId());
        stmt.bindString(2, entity.getProjectName());
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getLastActivityAt());
        stmt.bindString(5, entity.getRtkSourceValue());
        // The mount point and export hash are the only nullable values, so they get explicit
        // bindNull; every other value is bound straight from its getter.
        if (entity.getRtkMountPointValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getRtkMountPointValue());
        }
        stmt.bindString(7, entity.getRtkDatumName());
        stmt.bindLong(8, entity.getActiveObjectIdValue());
        if (entity.getLastExportHash() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getLastExportHash());
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0, which the
        // `isSaved = 1` and `isSaved = 0` filters below depend on.
        final int _tmp = entity.isSavedValue() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    // The update adapter rewrites every column of the row whose id matches, including id itself,
    // which is set to the same value.
    this.__updateAdapterOfProjectEntity = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // If no row has the given id, the statement changes nothing and raises no error.
        return "UPDATE OR ABORT `projects` SET `id` = ?,`name` = ?,`createdAtEpochMillis` = ?,`lastActivityEpochMillis` = ?,`rtkSource` = ?,`rtkMountPoint` = ?,`rtkDatum` = ?,`activeObjectId` = ?,`lastExportContentHash` = ?,`isSaved` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ProjectEntity entity) {
        stmt.bindLong(1, entity.getRecordId());
        stmt.bindString(2, entity.getProjectName());
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getLastActivityAt());
        stmt.bindString(5, entity.getRtkSourceValue());
        if (entity.getRtkMountPointValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getRtkMountPointValue());
        }
        stmt.bindString(7, entity.getRtkDatumName());
        stmt.bindLong(8, entity.getActiveObjectIdValue());
        if (entity.getLastExportHash() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getLastExportHash());
        }
        final int _tmp = entity.isSavedValue() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Parameter 11 feeds the WHERE clause. For an entity with record id 7, both parameter 1
        // and parameter 11 are 7, so row 7 is rewritten in place.
        stmt.bindLong(11, entity.getRecordId());
      }
    };
    // The delete statement has one placeholder for the id, which deleteById binds each time it
    // acquires the statement.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM projects WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a long, a String or an integer
  // flag, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends until the row is written and then yields the id from insertAndReturnId. The `true`
  // flag tells CoroutinesRoom that the block runs inside a transaction.
  @Override
  public Object insert(final ProjectEntity project,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @NonNull
      @Override
      public Long call() throws Exception {
        // The begin, success and end pattern commits only when the insert returns normally. If it
        // throws, for example on an ABORT conflict, endTransaction runs without the success mark
        // and the insert is rolled back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfProjectEntity.insertAndReturnId(project);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the update has been committed and yields Unit; the count of changed rows is not
  // returned to the caller.
  @Override
  public Object update(final ProjectEntity project,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for the entity and matches the row by getRecordId.
          __updateAdapterOfProjectEntity.handle(project);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes at most one row by key. An id that is not present deletes nothing and still completes
  // normally.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins. The outer finally
        // returns it to the shared pool even when the delete or the commit fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release must follow every acquire; otherwise the shared statement stays checked out.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the full list of saved projects, newest creation time first, and
  // emits again after any write to `projects`. An empty table yields an empty list rather than
  // null.
  @Override
  public kotlinx.coroutines.flow.Flow<List<ProjectEntity>> getSavedProjects() {
    final String _sql = "SELECT * FROM projects WHERE isSaved = 1 ORDER BY createdAtEpochMillis DESC";
    // The query is acquired once when the Flow is built and reused for every re-run, so it is
    // released in finalize instead of after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `false` means no transaction, and the table array names the table whose invalidation
    // triggers a new query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"projects"}, new Callable<List<ProjectEntity>>() {
      @NonNull
      @Override
      public List<ProjectEntity> call() throws Exception {
        // The query runs on each emission, and its cursor is closed in finally even if mapping a
        // row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query. getColumnIndexOrThrow fails at
          // once if the table lacks any of the ten expected columns.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtEpochMillis");
          final int _cursorIndexOfLastActivityAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityEpochMillis");
          final int _cursorIndexOfRtkSourceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkSource");
          final int _cursorIndexOfRtkMountPointValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkMountPoint");
          final int _cursorIndexOfRtkDatumName = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkDatum");
          final int _cursorIndexOfActiveObjectIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "activeObjectId");
          final int _cursorIndexOfLastExportHash = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExportContentHash");
          final int _cursorIndexOfIsSavedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          // The list is sized from the row count up front, so for 3 matching rows it holds exactly
          // 3 entities in cursor order.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectEntity _item;
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastActivityAt;
            _tmpLastActivityAt = _cursor.getLong(_cursorIndexOfLastActivityAt);
            final String _tmpRtkSourceValue;
            _tmpRtkSourceValue = _cursor.getString(_cursorIndexOfRtkSourceValue);
            final String _tmpRtkMountPointValue;
            // A NULL column becomes a null String here, mirroring the bindNull calls in the write
            // adapters.
            if (_cursor.isNull(_cursorIndexOfRtkMountPointValue)) {
              _tmpRtkMountPointValue = null;
            } else {
              _tmpRtkMountPointValue = _cursor.getString(_cursorIndexOfRtkMountPointValue);
            }
            final String _tmpRtkDatumName;
            _tmpRtkDatumName = _cursor.getString(_cursorIndexOfRtkDatumName);
            final long _tmpActiveObjectIdValue;
            _tmpActiveObjectIdValue = _cursor.getLong(_cursorIndexOfActiveObjectIdValue);
            final String _tmpLastExportHash;
            if (_cursor.isNull(_cursorIndexOfLastExportHash)) {
              _tmpLastExportHash = null;
            } else {
              _tmpLastExportHash = _cursor.getString(_cursorIndexOfLastExportHash);
            }
            final boolean _tmpIsSavedValue;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSavedValue);
            // Any non-zero stored value reads as true, so a stored 1 becomes true and 0 becomes
            // false.
            _tmpIsSavedValue = _tmp != 0;
            _item = new ProjectEntity(_tmpRecordId,_tmpProjectName,_tmpCreatedAt,_tmpLastActivityAt,_tmpRtkSourceValue,_tmpRtkMountPointValue,_tmpRtkDatumName,_tmpActiveObjectIdValue,_tmpLastExportHash,_tmpIsSavedValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs only when the callable is garbage-collected, which releases the query acquired for
      // the Flow's lifetime.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup by primary key that suspends until the row is read. It yields null when no row
  // has that id.
  @Override
  public Object getById(final long id,
      final Continuation<? super ProjectEntity> $completion) {
    final String _sql = "SELECT * FROM projects WHERE id = ?";
    // The query has one placeholder, bound to the id before execution; the statement is released
    // in the finally block after this single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal ties the read to the caller's coroutine, so cancelling the coroutine can stop the
    // pending work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProjectEntity>() {
      @Nullable
      @Override
      public ProjectEntity call() throws Exception {
        // `false` for the copy flag means rows are read directly from the live cursor without
        // copying the result first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtEpochMillis");
          final int _cursorIndexOfLastActivityAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityEpochMillis");
          final int _cursorIndexOfRtkSourceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkSource");
          final int _cursorIndexOfRtkMountPointValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkMountPoint");
          final int _cursorIndexOfRtkDatumName = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkDatum");
          final int _cursorIndexOfActiveObjectIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "activeObjectId");
          final int _cursorIndexOfLastExportHash = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExportContentHash");
          final int _cursorIndexOfIsSavedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final ProjectEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null branch; at most
          // one row is read.
          if (_cursor.moveToFirst()) {
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastActivityAt;
            _tmpLastActivityAt = _cursor.getLong(_cursorIndexOfLastActivityAt);
            final String _tmpRtkSourceValue;
            _tmpRtkSourceValue = _cursor.getString(_cursorIndexOfRtkSourceValue);
            final String _tmpRtkMountPointValue;
            if (_cursor.isNull(_cursorIndexOfRtkMountPointValue)) {
              _tmpRtkMountPointValue = null;
            } else {
              _tmpRtkMountPointValue = _cursor.getString(_cursorIndexOfRtkMountPointValue);
            }
            final String _tmpRtkDatumName;
            _tmpRtkDatumName = _cursor.getString(_cursorIndexOfRtkDatumName);
            final long _tmpActiveObjectIdValue;
            _tmpActiveObjectIdValue = _cursor.getLong(_cursorIndexOfActiveObjectIdValue);
            final String _tmpLastExportHash;
            if (_cursor.isNull(_cursorIndexOfLastExportHash)) {
              _tmpLastExportHash = null;
            } else {
              _tmpLastExportHash = _cursor.getString(_cursorIndexOfLastExportHash);
            }
            final boolean _tmpIsSavedValue;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSavedValue);
            _tmpIsSavedValue = _tmp != 0;
            _result = new ProjectEntity(_tmpRecordId,_tmpProjectName,_tmpCreatedAt,_tmpLastActivityAt,_tmpRtkSourceValue,_tmpRtkMountPointValue,_tmpRtkDatumName,_tmpActiveObjectIdValue,_tmpLastExportHash,_tmpIsSavedValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement both happen in finally, because this
          // query is never reused after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Finds the unsaved project with the latest activity time, or null if every project is saved or
  // the table is empty.
  @Override
  public Object getMostRecentUnsaved(
      final Continuation<? super ProjectEntity> $completion) {
    // LIMIT 1 after the descending sort keeps only the newest row. If several rows share the same
    // activity time, SQL does not define which of them comes first.
    final String _sql = "SELECT * FROM projects WHERE isSaved = 0 ORDER BY lastActivityEpochMillis DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProjectEntity>() {
      @Nullable
      @Override
      public ProjectEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtEpochMillis");
          final int _cursorIndexOfLastActivityAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityEpochMillis");
          final int _cursorIndexOfRtkSourceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkSource");
          final int _cursorIndexOfRtkMountPointValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkMountPoint");
          final int _cursorIndexOfRtkDatumName = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkDatum");
          final int _cursorIndexOfActiveObjectIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "activeObjectId");
          final int _cursorIndexOfLastExportHash = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExportContentHash");
          final int _cursorIndexOfIsSavedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final ProjectEntity _result;
          // Maps the single row exactly as getById does; every column comes back regardless of the
          // filter.
          if (_cursor.moveToFirst()) {
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastActivityAt;
            _tmpLastActivityAt = _cursor.getLong(_cursorIndexOfLastActivityAt);
            final String _tmpRtkSourceValue;
            _tmpRtkSourceValue = _cursor.getString(_cursorIndexOfRtkSourceValue);
            final String _tmpRtkMountPointValue;
            if (_cursor.isNull(_cursorIndexOfRtkMountPointValue)) {
              _tmpRtkMountPointValue = null;
            } else {
              _tmpRtkMountPointValue = _cursor.getString(_cursorIndexOfRtkMountPointValue);
            }
            final String _tmpRtkDatumName;
            _tmpRtkDatumName = _cursor.getString(_cursorIndexOfRtkDatumName);
            final long _tmpActiveObjectIdValue;
            _tmpActiveObjectIdValue = _cursor.getLong(_cursorIndexOfActiveObjectIdValue);
            final String _tmpLastExportHash;
            if (_cursor.isNull(_cursorIndexOfLastExportHash)) {
              _tmpLastExportHash = null;
            } else {
              _tmpLastExportHash = _cursor.getString(_cursorIndexOfLastExportHash);
            }
            final boolean _tmpIsSavedValue;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSavedValue);
            _tmpIsSavedValue = _tmp != 0;
            _result = new ProjectEntity(_tmpRecordId,_tmpProjectName,_tmpCreatedAt,_tmpLastActivityAt,_tmpRtkSourceValue,_tmpRtkMountPointValue,_tmpRtkDatumName,_tmpActiveObjectIdValue,_tmpLastExportHash,_tmpIsSavedValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Live version of getById: the Flow emits the current row for the id and emits again after each
  // change to `projects`. It emits null while the row is absent, for example after deleteById
  // removes it.
  @Override
  public kotlinx.coroutines.flow.Flow<ProjectEntity> observeById(final long id) {
    final String _sql = "SELECT * FROM projects WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Every write to the table re-runs this query, even one that touches a different id, so
    // repeated equal values can be emitted.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"projects"}, new Callable<ProjectEntity>() {
      @Nullable
      @Override
      public ProjectEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtEpochMillis");
          final int _cursorIndexOfLastActivityAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityEpochMillis");
          final int _cursorIndexOfRtkSourceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkSource");
          final int _cursorIndexOfRtkMountPointValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkMountPoint");
          final int _cursorIndexOfRtkDatumName = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkDatum");
          final int _cursorIndexOfActiveObjectIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "activeObjectId");
          final int _cursorIndexOfLastExportHash = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExportContentHash");
          final int _cursorIndexOfIsSavedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final ProjectEntity _result;
          // An empty cursor produces a null emission instead of ending the Flow.
          if (_cursor.moveToFirst()) {
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastActivityAt;
            _tmpLastActivityAt = _cursor.getLong(_cursorIndexOfLastActivityAt);
            final String _tmpRtkSourceValue;
            _tmpRtkSourceValue = _cursor.getString(_cursorIndexOfRtkSourceValue);
            final String _tmpRtkMountPointValue;
            if (_cursor.isNull(_cursorIndexOfRtkMountPointValue)) {
              _tmpRtkMountPointValue = null;
            } else {
              _tmpRtkMountPointValue = _cursor.getString(_cursorIndexOfRtkMountPointValue);
            }
            final String _tmpRtkDatumName;
            _tmpRtkDatumName = _cursor.getString(_cursorIndexOfRtkDatumName);
            final long _tmpActiveObjectIdValue;
            _tmpActiveObjectIdValue = _cursor.getLong(_cursorIndexOfActiveObjectIdValue);
            final String _tmpLastExportHash;
            if (_cursor.isNull(_cursorIndexOfLastExportHash)) {
              _tmpLastExportHash = null;
            } else {
              _tmpLastExportHash = _cursor.getString(_cursorIndexOfLastExportHash);
            }
            final boolean _tmpIsSavedValue;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSavedValue);
            _tmpIsSavedValue = _tmp != 0;
            _result = new ProjectEntity(_tmpRecordId,_tmpProjectName,_tmpCreatedAt,_tmpLastActivityAt,_tmpRtkSourceValue,_tmpRtkMountPointValue,_tmpRtkDatumName,_tmpActiveObjectIdValue,_tmpLastExportHash,_tmpIsSavedValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement bound to the id once the callable is collected; the per-call
      // finally closes only the cursor so the Flow can run the query again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
