package export;

import app.field.FieldProject;

import com.pririlin.fields.domain.export.InvalidGeometryException;
import com.pririlin.fields.model.ExportFormat;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * getFormat names the single format that export produces. export can return several files for one
 * project.
 */
public interface Exporter {
    @NotNull
    public ExportFormat getFormat();

    @NotNull
    public List<ExportFile> export(@NotNull FieldProject project) throws InvalidGeometryException, IOException;
}
