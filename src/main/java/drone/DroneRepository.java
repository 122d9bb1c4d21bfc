package drone;

import app.field.FieldProject;
import app.field.MapFeature;
import app.field.PolygonObject;
import app.field.RtkMetadata;
import app.field.SurveyPoint;
import app.field.ExportRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Records are addressed by a long id throughout. Methods taking a Continuation are suspend
 * functions, so their Object return is the result or the suspension marker.
 */
public interface DroneRepository {

    // --- Records ---
    @NotNull
    public Flow<List<FieldProject>> observeRecords();

    @Nullable
    public Object getRecord(long id, @NotNull Continuation<? super FieldProject> continuation);

    /**
     * Unlike getRecord, this returns a Flow that keeps emitting the record as it changes.
     */
    @NotNull
    public Flow<FieldProject> observeRecord(long id);

    /**
     * Saving needs a name and RtkMetadata alongside the id.
     */
    @Nullable
    public Object saveRecord(long id, @NotNull String name, @NotNull RtkMetadata metadata, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object renameRecord(long id, @NotNull String name, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object deleteRecord(long id, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object getLatestRecord(@NotNull Continuation<? super FieldProject> continuation);

    @Nullable
    public Object pinRecord(long id, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object unpinRecord(long id, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object archiveRecord(long id, @NotNull Continuation<? super Unit> continuation);

    /**
     * afterId gives the record that id should follow in the ordering.
     */
    @Nullable
    public Object moveRecord(long id, long afterId, @NotNull Continuation<? super Unit> continuation);

    /**
     * Pairs with getCurrentRecord, which reads back the selection.
     */
    @Nullable
    public Object selectRecord(long id, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public Object getCurrentRecord(@NotNull Continuation<? super FieldProject> continuation);

    @Nullable
    public Object getRecordName(long id, @NotNull Continuation<? super String> continuation);

    @Nullable
    public Object updateNote(long id, @NotNull String note, @NotNull Continuation<? super Unit> continuation);

    // --- Results & Configs ---
    @Nullable
    public Object loadResult(long id, @NotNull Continuation<? super PolygonObject> continuation);

    @Nullable
    public Object loadConfig(long id, @NotNull Continuation<? super SurveyPoint> continuation);

    /**
     * Takes a SurveyPoint and resolves to a SurveyPoint. Use the returned value.
     */
    @Nullable
    public Object transformConfig(@NotNull SurveyPoint config, @NotNull Continuation<? super SurveyPoint> continuation);

    /**
     * The query is a MapFeature, and the result is a PolygonObject, the same type loadResult
     * returns.
     */
    @Nullable
    public Object runQuery(long id, @NotNull MapFeature query, @NotNull Continuation<? super PolygonObject> continuation);

    // --- Import ---
    @Nullable
    public Object importItem(@NotNull ExportRecord item, @NotNull Continuation<? super Unit> continuation);
}
