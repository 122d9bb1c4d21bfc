package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.db.entity.PolygonObjectEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface PolygonObjectDao {
    @Query("DELETE FROM polygon_objects WHERE id = :id")
    @Nullable
    Object deletePolygon(long id, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM polygon_objects WHERE id = :id")
    @Nullable
    Object getPolygonById(long id, @NotNull Continuation<? super PolygonObjectEntity> continuation);

    /**
     * There is no ORDER BY, so the order of the polygons in the list is not guaranteed.
     */
    @Query("SELECT * FROM polygon_objects WHERE projectId = :projectId")
    @Nullable
    Object getPolygonsForProject(long projectId, @NotNull Continuation<? super List<PolygonObjectEntity>> continuation);

    /**
     * A plain Insert uses Room's default ABORT strategy, so inserting an id that already exists
     * fails.
     */
    @Insert
    @Nullable
    Object insertPolygon(@NotNull PolygonObjectEntity polygonObjectEntity, @NotNull Continuation<? super Long> continuation);

    /**
     * Rows are matched by primary key, and every column of the matched row is overwritten.
     */
    @Update
    @Nullable
    Object updatePolygon(@NotNull PolygonObjectEntity polygonObjectEntity, @NotNull Continuation<? super Unit> continuation);

    /**
     * Only the closed flag changes, stored as 1 or 0; an unknown id updates nothing.
     */
    @Query("UPDATE polygon_objects SET closed = 1 WHERE id = :id")
    @Nullable
    Object closePolygon(long id, @NotNull Continuation<? super Unit> continuation);

    @Query("UPDATE polygon_objects SET closed = 0 WHERE id = :id")
    @Nullable
    Object reopenPolygon(long id, @NotNull Continuation<? super Unit> continuation);
}
