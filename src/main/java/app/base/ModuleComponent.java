/*
 * Abstract type combining PushServiceInjector, ModuleScope and ComponentMarker, with no members.
 */
package app.base;

import generated.ComponentMarker;

import zensavia.PushServiceInjector;

import scopes.ModuleScope;

public abstract class ModuleComponent implements PushServiceInjector, ModuleScope, ComponentMarker {

}
