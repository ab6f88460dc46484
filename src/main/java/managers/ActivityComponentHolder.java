/*
 * Gives an activity its Hilt component through GeneratedComponent: both component getters answer
 * what ActivityComponentManager builds, and getSavedStateHolder wraps the manager's saved-state
 * handle holder.
 */
package managers;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import generated.GeneratedComponent;

/**
 * Builds an activity's component from the retained component of the application's component,
 * through Hilt's ActivityComponentManager.
 */
public class ActivityComponentHolder extends ActivityComponentManager implements GeneratedComponent {

    public interface BuilderEntryPoint extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    }

    public ActivityComponentHolder(Activity activity) {
        super(activity);
    }

    @Override
    public Object getComponent() {
        // The super prefix is needed: a plain generatedComponent() would call the override below,
        // which calls back here without end.
        return super.generatedComponent();
    }

    @Override
    public Object generatedComponent() {
        return getComponent();
    }

    public SavedStateHolder getSavedStateHolder() {
        return new SavedStateHolder(getSavedStateHandleHolder());
    }
}
