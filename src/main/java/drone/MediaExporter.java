package drone;

import app.field.ExportRecord;
import app.field.FieldProject;

import com.pririlin.fields.model.ExportFormat;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaExporter {
    /**
     * Emits readiness changes over time, not a single check.
     */
    @NotNull
    Flow<Boolean> observeReady();

    @Nullable
    Object getDirectory(@NotNull Continuation<? super String> continuation);

    @NotNull
    String getFileName(@NotNull FieldProject fieldProject);

    /**
     * Formats come as a Set, so each format is requested at most once per call. The call suspends
     * until the export records are available.
     */
    @Nullable
    Object exportItems(@NotNull FieldProject fieldProject, @NotNull Set<? extends ExportFormat> formats, @NotNull Continuation<? super List<ExportRecord>> continuation);

    @Nullable
    Object saveFile(@NotNull String path, @NotNull Continuation<? super Unit> continuation);
}
