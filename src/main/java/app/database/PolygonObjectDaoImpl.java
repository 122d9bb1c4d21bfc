/*
 * Implements PolygonObjectDao for Room over the polygon_objects table, turning each suspend method
 * into a Callable handed to CoroutinesRoom.execute with the caller's continuation. Writes pass
 * true and wrap their statement in an explicit transaction. Insert and update go through the two
 * adapters built in the constructor, while delete, close and reopen each hold one reusable
 * statement and share executeById. Reads acquire a pooled query, bind one id, run it with a
 * cancellation signal and turn the cursor into entities through readRows, releasing cursor and
 * query in a finally.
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

import app.db.entity.PolygonObjectEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `polygon_objects` table, in the form of the other DAO implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PolygonObjectDaoImpl implements PolygonObjectDao {
  // Every adapter and shared statement below is bound to this database, and each write opens its
  // transaction on it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PolygonObjectEntity> __insertionAdapterOfPolygonObjectEntity;

  public final EntityDeletionOrUpdateAdapter<PolygonObjectEntity> __updateAdapterOfPolygonObjectEntity;

  // The three shared statements are reused across calls, so each use must acquire one and release
  // it afterwards, which executeById does on every path.
  public final SharedSQLiteStatement __preparedStmtOfDeletePolygon;

  public final SharedSQLiteStatement __preparedStmtOfClosePolygon;

  public final SharedSQLiteStatement __preparedStmtOfReopenPolygon;

  public PolygonObjectDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPolygonObjectEntity = new EntityInsertionAdapter<PolygonObjectEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores a bound id of 0 as NULL, so 0 means no id yet rather than a key of
        // 0. OR ABORT makes a conflicting row throw and undoes only this statement.
        return "INSERT OR ABORT INTO `polygon_objects` (`id`,`projectId`,`type`,`typeIndex`,`closed`,`createdAtEpochMillis`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final PolygonObjectEntity entity) {
        // Placeholders are 1-based and follow the column list in createQuery; changing one side
        // without the other silently writes values into the wrong columns.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getProjectId());
        // bindString rejects null, so getType() must return a value here.
        stmt.bindString(3, entity.getType());
        stmt.bindLong(4, entity.getTypeIndex());
        // The boolean is stored as 1 or 0, and readRows turns it back with != 0.
        final int _tmp = entity.getClosed() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, entity.getCreatedAtEpochMillis());
      }
    };
    this.__updateAdapterOfPolygonObjectEntity = new EntityDeletionOrUpdateAdapter<PolygonObjectEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The row is found by the entity's current id, bound again as parameter 7, and every
        // column is rewritten, including id with that same value.
        return "UPDATE OR ABORT `polygon_objects` SET `id` = ?,`projectId` = ?,`type` = ?,`typeIndex` = ?,`closed` = ?,`createdAtEpochMillis` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final PolygonObjectEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindString(3, entity.getType());
        stmt.bindLong(4, entity.getTypeIndex());
        final int _tmp = entity.getClosed() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, entity.getCreatedAtEpochMillis());
        // An id that matches no row updates nothing and raises no error.
        stmt.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeletePolygon = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM polygon_objects WHERE id = ?";
      }
    };
    this.__preparedStmtOfClosePolygon = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE polygon_objects SET closed = 1 WHERE id = ?";
      }
    };
    this.__preparedStmtOfReopenPolygon = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE polygon_objects SET closed = 0 WHERE id = ?";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column is a long, int or String, with closed bound as an int, so no type converters
    // are needed.
    return Collections.emptyList();
  }

  @Override
  public Object insertPolygon(final PolygonObjectEntity polygonObjectEntity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @NonNull
      @Override
      public Long call() throws Exception {
        // The insert commits only if setTransactionSuccessful runs; any exception, including an OR
        // ABORT conflict, rolls back and reaches the caller.
        __db.beginTransaction();
        try {
          // Resolves to the row id the database assigned, which for an entity whose id was 0 is a
          // new value rather than 0.
          final Long _result = __insertionAdapterOfPolygonObjectEntity.insertAndReturnId(polygonObjectEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePolygon(final PolygonObjectEntity polygonObjectEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPolygonObjectEntity.handle(polygonObjectEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePolygon(final long id, final Continuation<? super Unit> $completion) {
    return executeById(__preparedStmtOfDeletePolygon, id, $completion);
  }

  @Override
  public Object closePolygon(final long id, final Continuation<? super Unit> $completion) {
    return executeById(__preparedStmtOfClosePolygon, id, $completion);
  }

  @Override
  public Object reopenPolygon(final long id, final Continuation<? super Unit> $completion) {
    return executeById(__preparedStmtOfReopenPolygon, id, $completion);
  }

  // Runs one of the shared single-id statements in a write transaction and releases it on every
  // path.
  private Object executeById(final SharedSQLiteStatement statement, final long id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts, and the outer finally
        // hands it back even if the transaction or the statement throws.
        final SupportSQLiteStatement _stmt = statement.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so an unknown id changes nothing and does not
            // fail.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getPolygonById(final long id,
      final Continuation<? super PolygonObjectEntity> $completion) {
    // The pooled query is acquired outside the Callable and released in its finally, after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM polygon_objects WHERE id = ?", 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs a plain read with no transaction around the cursor; cancelling the calling
    // coroutine triggers the signal, which can abort a query that is still running.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PolygonObjectEntity>() {
      @Nullable
      @Override
      public PolygonObjectEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PolygonObjectEntity> _rows = readRows(_cursor);
          // Every matching row is mapped, then the first is returned, or null when the cursor is
          // empty.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPolygonsForProject(final long projectId,
      final Continuation<? super List<PolygonObjectEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM polygon_objects WHERE projectId = ?", 1);
    _statement.bindLong(1, projectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PolygonObjectEntity>>() {
      @NonNull
      @Override
      public List<PolygonObjectEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An unknown projectId gives an empty list, not null.
          return readRows(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private static List<PolygonObjectEntity> readRows(final Cursor _cursor) {
    // Columns are located by name once before the loop, so a missing column throws before any row
    // is read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "typeIndex");
    final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
    final int _cursorIndexOfCreatedAtEpochMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtEpochMillis");
    // getCount sizes the list to the row count up front, so adding rows never grows it.
    final List<PolygonObjectEntity> _result = new ArrayList<PolygonObjectEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmpId = _cursor.getLong(_cursorIndexOfId);
      final long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
      final String _tmpType = _cursor.getString(_cursorIndexOfType);
      final int _tmpTypeIndex = _cursor.getInt(_cursorIndexOfTypeIndex);
      // Any non-zero stored value reads as true; for example 1 and 2 both give closed = true, and
      // only 0 gives false.
      final boolean _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
      final long _tmpCreatedAtEpochMillis = _cursor.getLong(_cursorIndexOfCreatedAtEpochMillis);
      _result.add(new PolygonObjectEntity(_tmpId, _tmpProjectId, _tmpType, _tmpTypeIndex, _tmpClosed, _tmpCreatedAtEpochMillis));
    }
    return _result;
  }
}
