/*
 * Stores NTRIP caster profiles in Room. It provides an observable list sorted by name, an
 * insert-or-replace that returns the row id, and a delete by id. The list is a Flow that reruns
 * its query whenever the ntrip_profiles table is invalidated, so inserts and deletes made through
 * this class push fresh lists to active collectors. Writes reuse two objects built once in the
 * constructor, the insertion adapter and a shared DELETE statement, and each write runs inside its
 * own transaction.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.NtripProfileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class NtripProfileDaoImpl implements NtripProfileDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteStatement;
    public final EntityInsertionAdapter<NtripProfileEntity> insertionAdapter;

    public NtripProfileDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<NtripProfileEntity>(__db) {
            public String createQuery() {
                // With OR REPLACE, a nonzero id that matches an existing row overwrites that row,
                // which is how an edited profile is saved. An id of 0 becomes NULL through nullif
                // and always creates a new row.
                return "INSERT OR REPLACE INTO `ntrip_profiles` (`id`,`name`,`host`,`port`,`mountPoint`,`username`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, NtripProfileEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getHost());
                // The int port is widened to long because bindLong is the statement's only integer
                // binder.
                statement.bindLong(4, (long) value.getPortNumber());
                statement.bindString(5, value.getMountPointPath());
                statement.bindString(6, value.getLoginUsername());
            }
        };
        // A SharedSQLiteStatement lets the compiled DELETE be reused across calls; deleteProfile
        // must pair each acquire with a release.
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @NonNull
            public String createQuery() {
                return "DELETE FROM ntrip_profiles WHERE id = ?";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public Flow<List<NtripProfileEntity>> getAllProfiles() {
        // No bind slots are needed because the query lists every profile.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ntrip_profiles ORDER BY name ASC", 0);
        // The table-name array decides which changes re-trigger the callable, so each write to
        // ntrip_profiles produces a new emission from the same acquired query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ntrip_profiles"}, new Callable<List<NtripProfileEntity>>() {
            public List<NtripProfileEntity> call() throws Exception {
                // No cancellation signal is passed; each emission runs the query to completion.
                Cursor _cursor = DBUtil.query(NtripProfileDaoImpl.this.database, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    int _cursorIndexOfMountPointPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mountPoint");
                    int _cursorIndexOfLoginUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    // Presized from the row count; an empty table emits an empty list rather than
                    // null.
                    List<NtripProfileEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (true) {
                        if (!_cursor.moveToNext()) {
                            break;
                        }
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        String _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        // Read back with getInt to match the int the entity holds, mirroring the
                        // widened bind on insert.
                        int _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
                        String _tmpMountPointPath = _cursor.getString(_cursorIndexOfMountPointPath);
                        String _tmpLoginUsername = _cursor.getString(_cursorIndexOfLoginUsername);
                        _result.add(new NtripProfileEntity(_tmpId, _tmpName, _tmpHost, _tmpPortNumber, _tmpMountPointPath, _tmpLoginUsername));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per emission; the query itself must stay alive for
                    // later re-runs.
                    _cursor.close();
                }
            }

            // The query is reused on every emission of the flow, so it is released only with the callable.
            public void finalize() {
                _statement.release();
            }
        });
    }

    public Object insertProfile(final NtripProfileEntity profile, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            public Long call() throws Exception {
                NtripProfileDaoImpl.this.database.beginTransaction();
                try {
                    // insertAndReturnId yields the rowid of the written row, which after a replace
                    // is the rowid of the replacing row.
                    Long _result = Long.valueOf(NtripProfileDaoImpl.this.insertionAdapter.insertAndReturnId(profile));
                    NtripProfileDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    NtripProfileDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    public Object deleteProfile(final long id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                Unit unit;
                // The shared statement is acquired and bound before the transaction opens, so the
                // id is in place before it runs.
                SupportSQLiteStatement _stmt = NtripProfileDaoImpl.this.deleteStatement.acquire();
                _stmt.bindLong(1, id);
                try {
                    NtripProfileDaoImpl.this.database.beginTransaction();
                    try {
                        // Deleting an id that does not exist affects zero rows and raises no
                        // error.
                        _stmt.executeUpdateDelete();
                        NtripProfileDaoImpl.this.database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        NtripProfileDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally, so the shared statement is handed back
                    // even when the transaction throws.
                    NtripProfileDaoImpl.this.deleteStatement.release(_stmt);
                }
                return unit;
            }
        }, $completion);
    }
}
