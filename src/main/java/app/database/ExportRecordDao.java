package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.ExportRecordEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ExportRecordDao {
    /**
     * Newest first; a projectId with no records yields an empty list.
     */
    @Query("SELECT * FROM export_records WHERE projectId = :projectId ORDER BY timestampEpochMillis DESC")
    @Nullable
    Object getRecordsForProject(long projectId, @NotNull Continuation<? super List<ExportRecordEntity>> continuation);

    /**
     * Resolves to the new row id; a recordId of 0 lets SQLite assign one.
     */
    @Insert
    @Nullable
    Object insertRecord(@NotNull ExportRecordEntity exportRecordEntity, @NotNull Continuation<? super Long> continuation);
}
