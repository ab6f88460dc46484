/*
 * Abstract type with no members of its own, combining ApplicationInjector, the ContextHelper and
 * component builder entry points, and ComponentMarker.
 */
package app.base;

import fragments.ContextHelper;

import generated.ComponentMarker;

import managers.ComponentManager;
import managers.RetainedComponentHolder;

public abstract class FragmentComponent implements ApplicationInjector, ContextHelper.HelperEntryPoint,
        RetainedComponentHolder.BuilderEntryPoint, ComponentManager.BuilderEntryPoint, ComponentMarker {

}
