/*
 * Builds Service objects from nine collaborators, each obtained through its own Provider. The
 * constructor and the static create method only store the providers. Nothing is resolved until get
 * runs. get then asks each provider for a value and hands the nine results to newInstance, which
 * calls the Service constructor directly. Code that already holds the collaborators can call
 * newInstance itself and skip the providers.
 */
package app.di4;

import annotation.UserGapAnnotationListener;

import autostop.AutoStopController;

import batch.BatchLoader;

import debug.Debugger;

import di.Provider;

import event.EventBus;

import install.ServiceInstallationListener;

import preference.PreferenceTracker;

import sampling.Sampler;

import time.TimeController;

/**
 * Serves as the Provider<Service> for callers that want a Service through the di Provider
 * interface rather than constructing one by hand.
 */
public final class ServiceFactory implements Provider<Service> {

  /**
   * The nine provider fields are final and set once in the constructor; get reads all of them on
   * every call.
   */
  private final Provider<ServiceInstallationListener> serviceInstallationListenerProvider;

  private final Provider<UserGapAnnotationListener> userGapDetailTrackerProvider;

  private final Provider<PreferenceTracker> preferenceTrackerProvider;

  private final Provider<TimeController> timeControllerProvider;

  private final Provider<BatchLoader> batchLoaderProvider;

  private final Provider<AutoStopController> autoStopControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Debugger> debuggerProvider;

  private final Provider<Sampler> samplingProvider;

  /**
   * Stores the providers without calling get on any of them, so building the factory never
   * triggers construction of a dependency.
   */
  public ServiceFactory(
      Provider<ServiceInstallationListener> serviceInstallationListenerProvider,
      Provider<UserGapAnnotationListener> userGapDetailTrackerProvider,
      Provider<PreferenceTracker> preferenceTrackerProvider,
      Provider<TimeController> timeControllerProvider,
      Provider<BatchLoader> batchLoaderProvider,
      Provider<AutoStopController> autoStopControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Debugger> debuggerProvider,
      Provider<Sampler> samplingProvider) {
    this.serviceInstallationListenerProvider = serviceInstallationListenerProvider;
    this.userGapDetailTrackerProvider = userGapDetailTrackerProvider;
    this.preferenceTrackerProvider = preferenceTrackerProvider;
    this.timeControllerProvider = timeControllerProvider;
    this.batchLoaderProvider = batchLoaderProvider;
    this.autoStopControllerProvider = autoStopControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.debuggerProvider = debuggerProvider;
    this.samplingProvider = samplingProvider;
  }

  /**
   * Passes its arguments positionally to the Service constructor, so this parameter order must
   * stay in step with that constructor's.
   */
  public static Service newInstance(
      ServiceInstallationListener serviceInstallationListener,
      UserGapAnnotationListener userGapDetailTracker,
      PreferenceTracker preferenceTracker,
      TimeController timeController,
      BatchLoader batchLoader,
      AutoStopController autoStopController,
      EventBus eventBus,
      Debugger debugger,
      Sampler sampling) {
    return new Service(
        serviceInstallationListener,
        userGapDetailTracker,
        preferenceTracker,
        timeController,
        batchLoader,
        autoStopController,
        eventBus,
        debugger,
        sampling);
  }

  /**
   * Static equivalent of the constructor, returning a new factory that wraps the same nine
   * providers in the same order.
   */
  public static ServiceFactory create(
      Provider<ServiceInstallationListener> serviceInstallationListenerProvider,
      Provider<UserGapAnnotationListener> userGapDetailTrackerProvider,
      Provider<PreferenceTracker> preferenceTrackerProvider,
      Provider<TimeController> timeControllerProvider,
      Provider<BatchLoader> batchLoaderProvider,
      Provider<AutoStopController> autoStopControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Debugger> debuggerProvider,
      Provider<Sampler> samplingProvider) {
    return new ServiceFactory(
        serviceInstallationListenerProvider,
        userGapDetailTrackerProvider,
        preferenceTrackerProvider,
        timeControllerProvider,
        batchLoaderProvider,
        autoStopControllerProvider,
        eventBusProvider,
        debuggerProvider,
        samplingProvider);
  }

  @Override
  public Service get() {
    // Each call invokes get once on every provider, from the installation listener through the
    // sampler, then builds a new Service from the results; whether those dependencies are new or
    // shared is up to the providers.
    return newInstance(
        serviceInstallationListenerProvider.get(),
        userGapDetailTrackerProvider.get(),
        preferenceTrackerProvider.get(),
        timeControllerProvider.get(),
        batchLoaderProvider.get(),
        autoStopControllerProvider.get(),
        eventBusProvider.get(),
        debuggerProvider.get(),
        samplingProvider.get());
  }
}
