package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.NtripProfileEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface NtripProfileDao {
    /**
     * Deleting an id that does not exist changes nothing and does not fail.
     */
    @Query("DELETE FROM ntrip_profiles WHERE id = :id")
    @Nullable
    Object deleteProfile(long id, @NotNull Continuation<? super Unit> continuation);

    /**
     * The flow emits again whenever ntrip_profiles changes, always sorted by name.
     */
    @Query("SELECT * FROM ntrip_profiles ORDER BY name ASC")
    @NotNull
    Flow<List<NtripProfileEntity>> getAllProfiles();

    /**
     * Conflict strategy 1 writes INSERT OR REPLACE, so a row with the same id is overwritten.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object insertProfile(@NotNull NtripProfileEntity ntripProfileEntity, @NotNull Continuation<? super Long> continuation);
}
