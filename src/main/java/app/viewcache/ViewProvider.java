package app.viewcache;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies a container view.
 */
public interface ViewProvider {
    /**
     * The container view, or null if there is none.
     */
    @Nullable
    public abstract View getView();
}
