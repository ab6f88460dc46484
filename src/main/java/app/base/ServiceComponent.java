/*
 * Abstract type combining ServiceScope, the view model factories entry point and ComponentMarker.
 */
package app.base;

import generated.ComponentMarker;

import scopes.ServiceScope;

import viewmodel.ViewModelFactoryHolder;

public abstract class ServiceComponent implements ServiceScope, ViewModelFactoryHolder.FactoriesEntryPoint,
        ComponentMarker {

}
