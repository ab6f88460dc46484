/*
 * Abstract activity-level type that declares no members and only combines interfaces:
 * ActivityInjector, the main, onboarding, deeplink, settings and consent injectors and entry
 * points, the view model and fragment builder entry points, ActivityScope and ComponentMarker.
 */
package app.base;

import consent.ConsentInjector;

import deeplink.DeeplinkInjector;

import generated.ComponentMarker;

import main.MainActivityEntryPoint;

import managers.FragmentComponentFactory;

import onboarding.OnboardingActivityInjector;
import onboarding.OnboardingEntryPoint;

import scopes.ActivityScope;

import app.inject.settings.SettingsActivityEntryPoint;

import viewmodel.ViewModelFactories;

/**
 * A concrete subclass must implement every abstract method these interfaces declare, so adding one
 * here widens its obligations.
 */
public abstract class ActivityComponent implements
        ActivityInjector,
        MainActivityEntryPoint,
        OnboardingEntryPoint,
        OnboardingActivityInjector,
        DeeplinkInjector,
        SettingsActivityEntryPoint,
        ConsentInjector,
        ActivityScope,
        ViewModelFactories.ActivityEntryPoint,
        FragmentComponentFactory.BuilderEntryPoint,
        ComponentMarker {
}
