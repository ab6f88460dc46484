/*
 * Abstract screen-level type that only gathers interfaces and declares nothing itself. It covers
 * the injectors and entry points for articles, collections, home, the main fragment, search, tag
 * push, read later, welcome, sections, settings screens and account, plus the fragment view model
 * entry point, ScreenScope and ComponentMarker.
 */
package app.base;

import account.AccountInjector;

import app.article2.ArticleInjector;

import articles.ArticleListInjector;

import app.collections.CollectionsEntryPoint;
import app.collections.CollectionsFragmentEntryPoint;

import settings.dynamic.compose.SettingsInjector;

import generated.ComponentMarker;

import home.HomeInjector;

import main.MainFragmentEntryPoint;

import readlater.ReadLaterInjector;

import scopes.ScreenScope;

import search.SearchInjector;

import section.SectionInjector;

import app.inject.settings.AppInfoEntryPoint;
import app.inject.settings.DarkModeEntryPoint;
import app.inject.settings.SettingsFragmentEntryPoint;

import tagpush.TagPushInjector;
import tagpush.TagPushSettingsInjector;

import viewmodel.ViewModelFactories;

import welcome.WelcomeInjector;

/**
 * A concrete subclass must supply every abstract method of these interfaces, so adding one here
 * widens that subclass's contract.
 */
public abstract class ScreenComponent implements
        ArticleInjector,
        CollectionsEntryPoint,
        CollectionsFragmentEntryPoint,
        HomeInjector,
        MainFragmentEntryPoint,
        SearchInjector,
        TagPushInjector,
        TagPushSettingsInjector,
        ReadLaterInjector,
        ArticleListInjector,
        WelcomeInjector,
        SectionInjector,
        AppInfoEntryPoint,
        DarkModeEntryPoint,
        SettingsFragmentEntryPoint,
        SettingsInjector,
        AccountInjector,
        ScreenScope,
        ViewModelFactories.FragmentEntryPoint,
        ComponentMarker {

}
