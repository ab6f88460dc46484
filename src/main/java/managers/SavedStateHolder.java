/*
 * A thin wrapper over Hilt's SavedStateHandleHolder: each method forwards straight to the one
 * holder passed in at construction.
 */
package managers;

import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The retained saved-state of an activity, kept by Hilt's SavedStateHandleHolder.
 */
public final class SavedStateHolder {

    private final SavedStateHandleHolder holder;

    public SavedStateHolder(SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    /**
     * Returns the holder's isInvalid state as it stands; this class keeps no flag of its own.
     */
    public boolean needsExtras() {
        return holder.isInvalid();
    }

    public void setExtras(CreationExtras extras) {
        holder.setExtras(extras);
    }

    public void clear() {
        holder.clear();
    }
}
