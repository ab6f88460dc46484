/*
 * Abstract type with no members that combines WebActivityScope, two component holder entry points
 * and ComponentMarker.
 */
package app.base;

import generated.ComponentMarker;

import managers.ActivityComponentHolder;
import managers.RetainedComponentHolder;

import scopes.WebActivityScope;

public abstract class WebActivityComponent implements WebActivityScope, ActivityComponentHolder.BuilderEntryPoint,
        RetainedComponentHolder.LifecycleEntryPoint, ComponentMarker {
}
