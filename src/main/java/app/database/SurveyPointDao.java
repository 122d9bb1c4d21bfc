package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.SurveyPointEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room implements this interface. Every method suspends through the Continuation argument.
 */
@Dao
public interface SurveyPointDao {
    /**
     * Resolves to the new row's id.
     */
    @Insert
    @Nullable
    Object insertPoint(@NotNull SurveyPointEntity point, @NotNull Continuation<? super Long> continuation);

    @Query("SELECT * FROM survey_points WHERE polygonObjectId = :polygonObjectId ORDER BY sequenceNumber ASC")
    @Nullable
    Object getPointsForPolygon(long polygonObjectId, @NotNull Continuation<? super List<SurveyPointEntity>> continuation);

    /**
     * Rows from all the given polygons come back in one list sorted only by sequenceNumber, so
     * points of different polygons interleave. Callers must group them by polygonObjectId.
     */
    @Query("SELECT * FROM survey_points WHERE polygonObjectId IN (:polygonObjectIds) ORDER BY sequenceNumber ASC")
    @Nullable
    Object getPointsForPolygons(@NotNull List<Long> polygonObjectIds, @NotNull Continuation<? super List<SurveyPointEntity>> continuation);

    /**
     * Highest sequenceNumber for the polygon, or null when it has no points.
     */
    @Query("SELECT * FROM survey_points WHERE polygonObjectId = :polygonObjectId ORDER BY sequenceNumber DESC LIMIT 1")
    @Nullable
    Object getLastPointForPolygon(long polygonObjectId, @NotNull Continuation<? super SurveyPointEntity> continuation);

    /**
     * A missing id deletes nothing.
     */
    @Query("DELETE FROM survey_points WHERE id = :id")
    @Nullable
    Object deletePointById(long id, @NotNull Continuation<? super Unit> continuation);
}
