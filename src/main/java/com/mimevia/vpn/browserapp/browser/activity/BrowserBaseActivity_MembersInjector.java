/*
 * Fills the injectable fields of a BrowserBaseActivity from a fixed set of javax.inject Providers,
 * one Provider per field. A caller builds the injector once through create or the constructor,
 * which keep every Provider in a final field, and then calls injectMembers for each activity
 * instance. injectMembers asks each Provider for a value and passes it to a small static setter
 * that writes one field on the instance. The user preferences value goes through the
 * ThemableBrowserActivity injector's setter, and every other value goes through this class's own
 * setters. The static setters are public, so one field can also be set on its own without the full
 * pass.
 */
package com.mimevia.vpn.browserapp.browser.activity;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.mimevia.vpn.browserapp.browser.SearchBoxModel;
import com.mimevia.vpn.browserapp.browser.TabsManager;
import com.mimevia.vpn.browserapp.browser.cleanup.ExitCleanup;
import com.mimevia.vpn.browserapp.database.bookmark.BookmarkRepository;
import com.mimevia.vpn.browserapp.database.history.HistoryRepository;
import com.mimevia.vpn.browserapp.dialog.LightningDialogBuilder;
import com.mimevia.vpn.browserapp.html.bookmark.BookmarkPageFactory;
import com.mimevia.vpn.browserapp.html.history.HistoryPageFactory;
import com.mimevia.vpn.browserapp.html.homepage.HomePageFactory;
import com.mimevia.vpn.browserapp.log.Logger;
import com.mimevia.vpn.browserapp.preference.UserPreferences;
import com.mimevia.vpn.browserapp.search.SearchEngineProvider;
import com.mimevia.vpn.browserapp.utils.ProxyUtils;
import com.mimevia.vpn.browserapp.view.DownloadPageInitializer;
import com.mimevia.vpn.browserapp.view.HistoryPageInitializer;
import com.mimevia.vpn.browserapp.view.HomePageInitializer;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class BrowserBaseActivity_MembersInjector implements MembersInjector<BrowserBaseActivity> {
  /**
   * Each Provider field is assigned once in the constructor and only read afterwards, so one
   * injector can be shared across many activity instances. get() is called again on every
   * injectMembers pass, so whether two activities share an object depends on how each Provider is
   * bound.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<BookmarkRepository> bookmarkManagerProvider;

  private final Provider<HistoryRepository> historyModelProvider;

  private final Provider<SearchBoxModel> searchBoxModelProvider;

  private final Provider<SearchEngineProvider> searchEngineProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Three fields share the type Provider<Scheduler> for disk, database and main-thread work. They
   * are told apart only by their position in the constructor and in create, so a swapped argument
   * still compiles and hands the wrong scheduler to the activity.
   */
  private final Provider<Scheduler> diskSchedulerProvider;

  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<TabsManager> tabsManagerProvider;

  private final Provider<HomePageFactory> homePageFactoryProvider;

  private final Provider<BookmarkPageFactory> bookmarkPageFactoryProvider;

  private final Provider<HistoryPageFactory> historyPageFactoryProvider;

  private final Provider<HistoryPageInitializer> historyPageInitializerProvider;

  private final Provider<DownloadPageInitializer> downloadPageInitializerProvider;

  private final Provider<HomePageInitializer> homePageInitializerProvider;

  private final Provider<Handler> mainHandlerProvider;

  private final Provider<ProxyUtils> proxyUtilsProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LightningDialogBuilder> bookmarksDialogBuilderProvider;

  private final Provider<ExitCleanup> exitCleanupProvider;

  /**
   * The twenty-three parameters are stored in the same order as they are declared. Any caller,
   * including create, must pass the Providers in exactly this order, because several parameters
   * share a type and a mismatch would not be caught.
   */
  public BrowserBaseActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BookmarkRepository> bookmarkManagerProvider,
      Provider<HistoryRepository> historyModelProvider,
      Provider<SearchBoxModel> searchBoxModelProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<TabsManager> tabsManagerProvider,
      Provider<HomePageFactory> homePageFactoryProvider,
      Provider<BookmarkPageFactory> bookmarkPageFactoryProvider,
      Provider<HistoryPageFactory> historyPageFactoryProvider,
      Provider<HistoryPageInitializer> historyPageInitializerProvider,
      Provider<DownloadPageInitializer> downloadPageInitializerProvider,
      Provider<HomePageInitializer> homePageInitializerProvider,
      Provider<Handler> mainHandlerProvider,
      Provider<ProxyUtils> proxyUtilsProvider,
      Provider<Logger> loggerProvider,
      Provider<LightningDialogBuilder> bookmarksDialogBuilderProvider,
      Provider<ExitCleanup> exitCleanupProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.historyModelProvider = historyModelProvider;
    this.searchBoxModelProvider = searchBoxModelProvider;
    this.searchEngineProvider = searchEngineProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.tabsManagerProvider = tabsManagerProvider;
    this.homePageFactoryProvider = homePageFactoryProvider;
    this.bookmarkPageFactoryProvider = bookmarkPageFactoryProvider;
    this.historyPageFactoryProvider = historyPageFactoryProvider;
    this.historyPageInitializerProvider = historyPageInitializerProvider;
    this.downloadPageInitializerProvider = downloadPageInitializerProvider;
    this.homePageInitializerProvider = homePageInitializerProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.proxyUtilsProvider = proxyUtilsProvider;
    this.loggerProvider = loggerProvider;
    this.bookmarksDialogBuilderProvider = bookmarksDialogBuilderProvider;
    this.exitCleanupProvider = exitCleanupProvider;
  }

  /**
   * Factory that forwards its arguments unchanged to the constructor and returns the result as the
   * MembersInjector interface. Callers depend only on injectMembers and need not know the concrete
   * class.
   */
  public static MembersInjector<BrowserBaseActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BookmarkRepository> bookmarkManagerProvider,
      Provider<HistoryRepository> historyModelProvider,
      Provider<SearchBoxModel> searchBoxModelProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<TabsManager> tabsManagerProvider,
      Provider<HomePageFactory> homePageFactoryProvider,
      Provider<BookmarkPageFactory> bookmarkPageFactoryProvider,
      Provider<HistoryPageFactory> historyPageFactoryProvider,
      Provider<HistoryPageInitializer> historyPageInitializerProvider,
      Provider<DownloadPageInitializer> downloadPageInitializerProvider,
      Provider<HomePageInitializer> homePageInitializerProvider,
      Provider<Handler> mainHandlerProvider,
      Provider<ProxyUtils> proxyUtilsProvider,
      Provider<Logger> loggerProvider,
      Provider<LightningDialogBuilder> bookmarksDialogBuilderProvider,
      Provider<ExitCleanup> exitCleanupProvider) {
    return new BrowserBaseActivity_MembersInjector(
        userPreferencesProvider,
        bookmarkManagerProvider,
        historyModelProvider,
        searchBoxModelProvider,
        searchEngineProvider,
        inputMethodManagerProvider,
        clipboardManagerProvider,
        notificationManagerProvider,
        diskSchedulerProvider,
        databaseSchedulerProvider,
        mainSchedulerProvider,
        tabsManagerProvider,
        homePageFactoryProvider,
        bookmarkPageFactoryProvider,
        historyPageFactoryProvider,
        historyPageInitializerProvider,
        downloadPageInitializerProvider,
        homePageInitializerProvider,
        mainHandlerProvider,
        proxyUtilsProvider,
        loggerProvider,
        bookmarksDialogBuilderProvider,
        exitCleanupProvider);
  }

  /**
   * Performs a full injection pass on one activity, calling get() exactly once per Provider and
   * writing the result into the matching field. Nothing is checked for null here, so a Provider
   * that returns null leaves that field null. An exception thrown by any get() stops the pass and
   * leaves the later fields unset.
   */
  @Override
  public void injectMembers(BrowserBaseActivity instance) {
    // The preferences value is written through ThemableBrowserActivity_MembersInjector rather than
    // a setter in this class. The field that setter writes is therefore not declared through this
    // injector, and keeping the call means one Provider feeds both injectors' use of the same
    // field.
    ThemableBrowserActivity_MembersInjector.injectUserPreferences(
        instance, userPreferencesProvider.get());
    // The remaining fields are set in declaration order, one get() per line. Each setter only
    // assigns a field and none reads another, so reordering these calls does not change the result
    // unless a Provider's get() has side effects.
    injectBookmarkManager(instance, bookmarkManagerProvider.get());
    injectHistoryModel(instance, historyModelProvider.get());
    injectSearchBoxModel(instance, searchBoxModelProvider.get());
    injectSearchEngineProvider(instance, searchEngineProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    // The three scheduler setters each receive the value from their own Provider field. This
    // pairing holds only if the constructor received the Providers in the documented order.
    injectDiskScheduler(instance, diskSchedulerProvider.get());
    injectDatabaseScheduler(instance, databaseSchedulerProvider.get());
    injectMainScheduler(instance, mainSchedulerProvider.get());
    injectTabsManager(instance, tabsManagerProvider.get());
    injectHomePageFactory(instance, homePageFactoryProvider.get());
    injectBookmarkPageFactory(instance, bookmarkPageFactoryProvider.get());
    injectHistoryPageFactory(instance, historyPageFactoryProvider.get());
    injectHistoryPageInitializer(instance, historyPageInitializerProvider.get());
    injectDownloadPageInitializer(instance, downloadPageInitializerProvider.get());
    injectHomePageInitializer(instance, homePageInitializerProvider.get());
    injectMainHandler(instance, mainHandlerProvider.get());
    injectProxyUtils(instance, proxyUtilsProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectBookmarksDialogBuilder(instance, bookmarksDialogBuilderProvider.get());
    injectExitCleanup(instance, exitCleanupProvider.get());
  }

  /**
   * Writes the field directly, so the field on BrowserBaseActivity must be visible from this
   * package and not private. The same pattern holds for every static setter below. Each setter
   * overwrites whatever value the field already had.
   */
  public static void injectBookmarkManager(
      BrowserBaseActivity instance, BookmarkRepository bookmarkManager) {
    instance.bookmarkManager = bookmarkManager;
  }

  public static void injectHistoryModel(
      BrowserBaseActivity instance, HistoryRepository historyModel) {
    instance.historyModel = historyModel;
  }

  public static void injectSearchBoxModel(
      BrowserBaseActivity instance, SearchBoxModel searchBoxModel) {
    instance.searchBoxModel = searchBoxModel;
  }

  /**
   * Both the field and the parameter are named searchEngineProvider, but the value is a
   * SearchEngineProvider object, not a javax.inject Provider. It is stored as the object itself,
   * not as a lazy supplier.
   */
  public static void injectSearchEngineProvider(
      BrowserBaseActivity instance, SearchEngineProvider searchEngineProvider) {
    instance.searchEngineProvider = searchEngineProvider;
  }

  public static void injectInputMethodManager(
      BrowserBaseActivity instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectClipboardManager(
      BrowserBaseActivity instance, ClipboardManager clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }

  public static void injectNotificationManager(
      BrowserBaseActivity instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * The disk scheduler is written to the diskScheduler field only. It is never compared with the
   * database or main scheduler, even when all three Providers happen to return the same object.
   */
  public static void injectDiskScheduler(
      BrowserBaseActivity instance, Scheduler diskScheduler) {
    instance.diskScheduler = diskScheduler;
  }

  public static void injectDatabaseScheduler(
      BrowserBaseActivity instance, Scheduler databaseScheduler) {
    instance.databaseScheduler = databaseScheduler;
  }

  public static void injectMainScheduler(
      BrowserBaseActivity instance, Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  public static void injectTabsManager(
      BrowserBaseActivity instance, TabsManager tabsManager) {
    instance.tabsManager = tabsManager;
  }

  public static void injectHomePageFactory(
      BrowserBaseActivity instance, HomePageFactory homePageFactory) {
    instance.homePageFactory = homePageFactory;
  }

  public static void injectBookmarkPageFactory(
      BrowserBaseActivity instance, BookmarkPageFactory bookmarkPageFactory) {
    instance.bookmarkPageFactory = bookmarkPageFactory;
  }

  public static void injectHistoryPageFactory(
      BrowserBaseActivity instance, HistoryPageFactory historyPageFactory) {
    instance.historyPageFactory = historyPageFactory;
  }

  /**
   * The three page initializers (history, download and home) are set by separate setters with
   * distinct types, so each call can be made independently when only one needs replacing.
   */
  public static void injectHistoryPageInitializer(
      BrowserBaseActivity instance, HistoryPageInitializer historyPageInitializer) {
    instance.historyPageInitializer = historyPageInitializer;
  }

  public static void injectDownloadPageInitializer(
      BrowserBaseActivity instance, DownloadPageInitializer downloadPageInitializer) {
    instance.downloadPageInitializer = downloadPageInitializer;
  }

  public static void injectHomePageInitializer(
      BrowserBaseActivity instance, HomePageInitializer homePageInitializer) {
    instance.homePageInitializer = homePageInitializer;
  }

  /**
   * The Handler is stored as given. This setter does not check which Looper the Handler is bound
   * to, so that property comes entirely from the Provider that supplied it.
   */
  public static void injectMainHandler(BrowserBaseActivity instance, Handler mainHandler) {
    instance.mainHandler = mainHandler;
  }

  public static void injectProxyUtils(BrowserBaseActivity instance, ProxyUtils proxyUtils) {
    instance.proxyUtils = proxyUtils;
  }

  /**
   * Assigns the logger without wrapping it. A second call, from injectMembers or directly,
   * replaces the earlier logger on the same instance.
   */
  public static void injectLogger(BrowserBaseActivity instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * The field is named bookmarksDialogBuilder but holds a LightningDialogBuilder. Callers must
   * match the type, not the name, when setting it directly.
   */
  public static void injectBookmarksDialogBuilder(
      BrowserBaseActivity instance, LightningDialogBuilder bookmarksDialogBuilder) {
    instance.bookmarksDialogBuilder = bookmarksDialogBuilder;
  }

  /**
   * Last setter in the injectMembers sequence. A new field added to the activity needs a Provider
   * field, a constructor and create parameter in matching position, a setter like this one, and a
   * line in injectMembers, or it stays unset.
   */
  public static void injectExitCleanup(BrowserBaseActivity instance, ExitCleanup exitCleanup) {
    instance.exitCleanup = exitCleanup;
  }
}
