/*
 * Stores and reads survey point rows in the survey_points table of a Room database, exposing each
 * operation as a Kotlin suspend call that hands a Callable to CoroutinesRoom.execute together with
 * the caller's Continuation. The two writes run inside an explicit transaction on the shared
 * database handle, while the three reads bind polygon ids into a pooled RoomSQLiteQuery and turn
 * each cursor row into a SurveyPointEntity by looking up fourteen columns by name. The constructor
 * must finish before any call, because it builds the insertion adapter and the shared delete
 * statement that the write methods reuse. Every read closes its cursor and releases its pooled
 * query in a finally block, whether mapping succeeds or throws.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.SurveyPointEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SurveyPointDaoImpl implements SurveyPointDao {
  /**
   * Database used by every method, both to run queries and to open and close transactions. It is
   * also passed to both statement helpers, so their compiled statements belong to this same
   * database.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the INSERT below once and binds one entity per call. insertAndReturnId hands back the
   * row id of the new row.
   */
  public final EntityInsertionAdapter<SurveyPointEntity> __insertionAdapterOfSurveyPointEntity;

  /**
   * Compiled DELETE shared across calls. Each user must pair acquire with release so the statement
   * can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePointById;

  public SurveyPointDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyPointEntity = new EntityInsertionAdapter<SurveyPointEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so an entity built with id 0 gets its id
        // from the database rather than being stored as 0. Any other id is written exactly as
        // given. OR ABORT makes a conflicting row fail this statement, and the exception reaches
        // insertPoint.
        return "INSERT OR ABORT INTO `survey_points` (`id`,`polygonObjectId`,`latitude`,`longitude`,`altitudeEllipsoidalMeters`,`altitudeMslMeters`,`timestampEpochMillis`,`rtkStatus`,`horizontalAccuracyMeters`,`verticalAccuracyMeters`,`headingDegrees`,`gimbalPitchDegrees`,`sequenceNumber`,`rtkProvider`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SurveyPointEntity entity) {
        // Bind positions follow the column order in createQuery, one to one. Adding or reordering
        // a column means shifting every index after it here and in the INSERT text together.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPolygonObjectId());
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        // The altitude getters return a boxed Double. Passing null to bindDouble would unbox it
        // and throw NullPointerException, so a null altitude is bound as SQL NULL instead.
        if (entity.getAltitudeEllipsoidalMeters() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getAltitudeEllipsoidalMeters());
        }
        if (entity.getAltitudeMslMeters() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getAltitudeMslMeters());
        }
        // The epoch-millisecond timestamp is bound as a 64-bit integer, so no precision is lost.
        statement.bindLong(7, entity.getTimestampEpochMillis());
        // bindString rejects null, so getRtkStatus() and getRtkProvider() must never return null here. Only parameters 5
        // and 6 accept a missing value.
        statement.bindString(8, entity.getRtkStatus());
        // Accuracy, heading and pitch are bound as plain doubles with no null branch, unlike
        // parameters 5 and 6.
        statement.bindDouble(9, entity.getHorizontalAccuracyMeters());
        statement.bindDouble(10, entity.getVerticalAccuracyMeters());
        statement.bindDouble(11, entity.getHeadingDegrees());
        statement.bindDouble(12, entity.getGimbalPitchDegrees());
        // The sequence number is bound as a long. The queries below read it back with getInt and
        // order rows by it.
        statement.bindLong(13, entity.getSequenceNumber());
        statement.bindString(14, entity.getRtkProvider());
      }
    };
    // Single-placeholder DELETE used only by deletePointById. Deleting an id with no matching row
    // changes nothing and raises no error.
    this.__preparedStmtOfDeletePointById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM survey_points WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one point and yields its new row id. Following the Kotlin suspend convention, the
   * Object return is either that Long or a marker meaning the call suspended and will resume
   * through the continuation.
   */
  @Override
  public Object insertPoint(final SurveyPointEntity point,
      final Continuation<? super Long> $completion) {
    // The true flag asks Room to run the callable with transaction semantics. The body then opens
    // its own transaction on the same database.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Commit happens only if setTransactionSuccessful is reached. If the insert throws, for
        // example on an OR ABORT conflict, endTransaction in the finally block rolls back and the
        // exception propagates to the caller.
        __db.beginTransaction();
        try {
          // For an entity with id 0, the id stored by the database is returned here, not the 0 it
          // was given.
          final Long _result = __insertionAdapterOfSurveyPointEntity.insertAndReturnId(point);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes the point with this id and yields Unit. A missing id is not an error.
   */
  @Override
  public Object deletePointById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts. The outer finally releases it
        // even if beginTransaction or the delete throws, so the shared statement is never left
        // checked out.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePointById.acquire();
        int _argIndex = 1;
        // The id fills the only placeholder in "DELETE FROM survey_points WHERE id = ?".
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, so callers cannot tell whether a row
            // matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Unit.INSTANCE is Kotlin's no-value result that completes the continuation.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePointById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns all points of one polygon in ascending sequence order. With no matching row it returns
   * an empty list, never null.
   */
  @Override
  public Object getPointsForPolygon(final long polygonObjectId,
      final Continuation<? super List<SurveyPointEntity>> $completion) {
    final String _sql = "SELECT * FROM survey_points WHERE polygonObjectId = ? ORDER BY sequenceNumber ASC";
    // Draws a query object with one argument slot from Room's pool. The finally block in call
    // gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, polygonObjectId);
    // The signal ties the read to coroutine cancellation so Room can abort work for a cancelled
    // caller.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SurveyPointEntity>>() {
      @Override
      @NonNull
      public List<SurveyPointEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a
          // renamed column fails here instead of reading the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPolygonObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "polygonObjectId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitudeEllipsoidalMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeEllipsoidalMeters");
          final int _cursorIndexOfAltitudeMslMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeMslMeters");
          final int _cursorIndexOfTimestampEpochMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEpochMillis");
          final int _cursorIndexOfRtkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkStatus");
          final int _cursorIndexOfHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracyMeters");
          final int _cursorIndexOfVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracyMeters");
          final int _cursorIndexOfHeadingDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "headingDegrees");
          final int _cursorIndexOfGimbalPitchDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "gimbalPitchDegrees");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
          final int _cursorIndexOfRtkProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkProvider");
          // The list is pre-sized to the row count so adding rows does not regrow it.
          final List<SurveyPointEntity> _result = new ArrayList<SurveyPointEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one. With
          // zero rows the loop never runs and the empty list is returned.
          while (_cursor.moveToNext()) {
            final SurveyPointEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPolygonObjectId;
            _tmpPolygonObjectId = _cursor.getLong(_cursorIndexOfPolygonObjectId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Double _tmpAltitudeEllipsoidalMeters;
            // getDouble cannot report NULL, so isNull keeps a missing altitude as null instead of
            // turning it into a number such as 0.0.
            if (_cursor.isNull(_cursorIndexOfAltitudeEllipsoidalMeters)) {
              _tmpAltitudeEllipsoidalMeters = null;
            } else {
              _tmpAltitudeEllipsoidalMeters = _cursor.getDouble(_cursorIndexOfAltitudeEllipsoidalMeters);
            }
            final Double _tmpAltitudeMslMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeMslMeters)) {
              _tmpAltitudeMslMeters = null;
            } else {
              _tmpAltitudeMslMeters = _cursor.getDouble(_cursorIndexOfAltitudeMslMeters);
            }
            final long _tmpTimestampEpochMillis;
            _tmpTimestampEpochMillis = _cursor.getLong(_cursorIndexOfTimestampEpochMillis);
            final String _tmpRtkStatus;
            // The status is passed on as the cursor returns it, with no null check on the read
            // side.
            _tmpRtkStatus = _cursor.getString(_cursorIndexOfRtkStatus);
            final double _tmpHorizontalAccuracyMeters;
            _tmpHorizontalAccuracyMeters = _cursor.getDouble(_cursorIndexOfHorizontalAccuracyMeters);
            final double _tmpVerticalAccuracyMeters;
            _tmpVerticalAccuracyMeters = _cursor.getDouble(_cursorIndexOfVerticalAccuracyMeters);
            final double _tmpHeadingDegrees;
            _tmpHeadingDegrees = _cursor.getDouble(_cursorIndexOfHeadingDegrees);
            final double _tmpGimbalPitchDegrees;
            _tmpGimbalPitchDegrees = _cursor.getDouble(_cursorIndexOfGimbalPitchDegrees);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            final String _tmpRtkProvider;
            _tmpRtkProvider = _cursor.getString(_cursorIndexOfRtkProvider);
            // Constructor arguments must stay in this exact order, matching the column list used
            // by the insert.
            _item = new SurveyPointEntity(_tmpId,_tmpPolygonObjectId,_tmpLatitude,_tmpLongitude,_tmpAltitudeEllipsoidalMeters,_tmpAltitudeMslMeters,_tmpTimestampEpochMillis,_tmpRtkStatus,_tmpHorizontalAccuracyMeters,_tmpVerticalAccuracyMeters,_tmpHeadingDegrees,_tmpGimbalPitchDegrees,_tmpSequenceNumber,_tmpRtkProvider);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, since the pooled object
          // may be reused by another read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the point with the highest sequence number for the polygon, or null if the polygon has
   * no points. Example: sequence numbers 1, 2 and 5 yield the row with 5.
   */
  @Override
  public Object getLastPointForPolygon(final long polygonObjectId,
      final Continuation<? super SurveyPointEntity> $completion) {
    // DESC LIMIT 1 keeps only the top row. If two rows share the top sequence number, this SQL
    // does not fix which of them comes back.
    final String _sql = "SELECT * FROM survey_points WHERE polygonObjectId = ? ORDER BY sequenceNumber DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, polygonObjectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SurveyPointEntity>() {
      @Override
      @Nullable
      public SurveyPointEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPolygonObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "polygonObjectId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitudeEllipsoidalMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeEllipsoidalMeters");
          final int _cursorIndexOfAltitudeMslMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeMslMeters");
          final int _cursorIndexOfTimestampEpochMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEpochMillis");
          final int _cursorIndexOfRtkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkStatus");
          final int _cursorIndexOfHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracyMeters");
          final int _cursorIndexOfVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracyMeters");
          final int _cursorIndexOfHeadingDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "headingDegrees");
          final int _cursorIndexOfGimbalPitchDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "gimbalPitchDegrees");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
          final int _cursorIndexOfRtkProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkProvider");
          final SurveyPointEntity _result;
          // moveToFirst returns false on an empty result, which sends control to the null branch.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPolygonObjectId;
            _tmpPolygonObjectId = _cursor.getLong(_cursorIndexOfPolygonObjectId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Double _tmpAltitudeEllipsoidalMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeEllipsoidalMeters)) {
              _tmpAltitudeEllipsoidalMeters = null;
            } else {
              _tmpAltitudeEllipsoidalMeters = _cursor.getDouble(_cursorIndexOfAltitudeEllipsoidalMeters);
            }
            final Double _tmpAltitudeMslMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeMslMeters)) {
              _tmpAltitudeMslMeters = null;
            } else {
              _tmpAltitudeMslMeters = _cursor.getDouble(_cursorIndexOfAltitudeMslMeters);
            }
            final long _tmpTimestampEpochMillis;
            _tmpTimestampEpochMillis = _cursor.getLong(_cursorIndexOfTimestampEpochMillis);
            final String _tmpRtkStatus;
            _tmpRtkStatus = _cursor.getString(_cursorIndexOfRtkStatus);
            final double _tmpHorizontalAccuracyMeters;
            _tmpHorizontalAccuracyMeters = _cursor.getDouble(_cursorIndexOfHorizontalAccuracyMeters);
            final double _tmpVerticalAccuracyMeters;
            _tmpVerticalAccuracyMeters = _cursor.getDouble(_cursorIndexOfVerticalAccuracyMeters);
            final double _tmpHeadingDegrees;
            _tmpHeadingDegrees = _cursor.getDouble(_cursorIndexOfHeadingDegrees);
            final double _tmpGimbalPitchDegrees;
            _tmpGimbalPitchDegrees = _cursor.getDouble(_cursorIndexOfGimbalPitchDegrees);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            final String _tmpRtkProvider;
            _tmpRtkProvider = _cursor.getString(_cursorIndexOfRtkProvider);
            _result = new SurveyPointEntity(_tmpId,_tmpPolygonObjectId,_tmpLatitude,_tmpLongitude,_tmpAltitudeEllipsoidalMeters,_tmpAltitudeMslMeters,_tmpTimestampEpochMillis,_tmpRtkStatus,_tmpHorizontalAccuracyMeters,_tmpVerticalAccuracyMeters,_tmpHeadingDegrees,_tmpGimbalPitchDegrees,_tmpSequenceNumber,_tmpRtkProvider);
          } else {
            // Null signals that no point exists, as the @Nullable on call allows.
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

  /**
   * Returns the points of several polygons in one query. The SQL text is built per call because
   * the IN list has one placeholder per id.
   */
  @Override
  public Object getPointsForPolygons(final List<Long> polygonObjectIds,
      final Continuation<? super List<SurveyPointEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM survey_points WHERE polygonObjectId IN (");
    final int _inputSize = polygonObjectIds.size();
    // One "?" is appended per id. Example: three ids give "IN (?,?,?)" and three arguments bound
    // at positions 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY sequenceNumber ASC");
    final String _sql = _stringBuilder.toString();
    // No argument is fixed besides the list, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each Long is unboxed into a long, so a null element throws NullPointerException before any
    // query runs. A repeated id just repeats a placeholder and does not duplicate rows, because IN
    // matches each row at most once.
    for (long _item : polygonObjectIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Rows are ordered only by sequenceNumber, so points from different polygons interleave.
    // Example: polygon A with sequences 1 and 2 plus polygon B with sequence 1 comes back as the
    // two sequence-1 rows first, in unspecified order, then A's sequence 2.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SurveyPointEntity>>() {
      @Override
      @NonNull
      public List<SurveyPointEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPolygonObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "polygonObjectId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitudeEllipsoidalMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeEllipsoidalMeters");
          final int _cursorIndexOfAltitudeMslMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeMslMeters");
          final int _cursorIndexOfTimestampEpochMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEpochMillis");
          final int _cursorIndexOfRtkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkStatus");
          final int _cursorIndexOfHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracyMeters");
          final int _cursorIndexOfVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracyMeters");
          final int _cursorIndexOfHeadingDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "headingDegrees");
          final int _cursorIndexOfGimbalPitchDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "gimbalPitchDegrees");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
          final int _cursorIndexOfRtkProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "rtkProvider");
          // The list is pre-sized from the cursor count, as in getPointsForPolygon.
          final List<SurveyPointEntity> _result = new ArrayList<SurveyPointEntity>(_cursor.getCount());
          // Each row becomes a new entity, and the list keeps the query's sequenceNumber order.
          while (_cursor.moveToNext()) {
            final SurveyPointEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPolygonObjectId;
            _tmpPolygonObjectId = _cursor.getLong(_cursorIndexOfPolygonObjectId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Double _tmpAltitudeEllipsoidalMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeEllipsoidalMeters)) {
              _tmpAltitudeEllipsoidalMeters = null;
            } else {
              _tmpAltitudeEllipsoidalMeters = _cursor.getDouble(_cursorIndexOfAltitudeEllipsoidalMeters);
            }
            final Double _tmpAltitudeMslMeters;
            if (_cursor.isNull(_cursorIndexOfAltitudeMslMeters)) {
              _tmpAltitudeMslMeters = null;
            } else {
              _tmpAltitudeMslMeters = _cursor.getDouble(_cursorIndexOfAltitudeMslMeters);
            }
            final long _tmpTimestampEpochMillis;
            _tmpTimestampEpochMillis = _cursor.getLong(_cursorIndexOfTimestampEpochMillis);
            final String _tmpRtkStatus;
            _tmpRtkStatus = _cursor.getString(_cursorIndexOfRtkStatus);
            final double _tmpHorizontalAccuracyMeters;
            _tmpHorizontalAccuracyMeters = _cursor.getDouble(_cursorIndexOfHorizontalAccuracyMeters);
            final double _tmpVerticalAccuracyMeters;
            _tmpVerticalAccuracyMeters = _cursor.getDouble(_cursorIndexOfVerticalAccuracyMeters);
            final double _tmpHeadingDegrees;
            _tmpHeadingDegrees = _cursor.getDouble(_cursorIndexOfHeadingDegrees);
            final double _tmpGimbalPitchDegrees;
            _tmpGimbalPitchDegrees = _cursor.getDouble(_cursorIndexOfGimbalPitchDegrees);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            final String _tmpRtkProvider;
            _tmpRtkProvider = _cursor.getString(_cursorIndexOfRtkProvider);
            _item_1 = new SurveyPointEntity(_tmpId,_tmpPolygonObjectId,_tmpLatitude,_tmpLongitude,_tmpAltitudeEllipsoidalMeters,_tmpAltitudeMslMeters,_tmpTimestampEpochMillis,_tmpRtkStatus,_tmpHorizontalAccuracyMeters,_tmpVerticalAccuracyMeters,_tmpHeadingDegrees,_tmpGimbalPitchDegrees,_tmpSequenceNumber,_tmpRtkProvider);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Every column maps directly to a primitive, Double or String, so this DAO declares no type
   * converters and returns an empty list.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
