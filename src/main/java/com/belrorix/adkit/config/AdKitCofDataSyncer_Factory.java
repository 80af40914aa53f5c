/*
 * Builds AdKitCofDataSyncer objects from six providers: a circumstance engine, its syncer, a
 * device-id source, a disposable manager, a scheduler source and a logger. create and the
 * constructor store the providers in one fixed order. get resolves each provider and hands the six
 * values to newInstance, which passes them in the same order to the AdKitCofDataSyncer
 * constructor. Callers that already hold the dependencies can call newInstance directly and skip
 * the providers.
 */
package com.belrorix.adkit.config;

import com.belrorix.adkit.internal.CircumstanceEngine;
import com.belrorix.adkit.internal.CircumstanceEngineSyncer;
import com.belrorix.adkit.internal.DeviceIdProvider;
import com.belrorix.adkit.internal.DisposableManager;
import com.belrorix.adkit.internal.Logger;
import com.belrorix.adkit.internal.SchedulersProvider;

import javax.inject.Provider;

public final class AdKitCofDataSyncer_Factory implements Provider<AdKitCofDataSyncer> {
    private final Provider<CircumstanceEngine> circumstanceEngineProvider;

    private final Provider<CircumstanceEngineSyncer> circumstanceEngineSyncerProvider;

    /**
     * Despite its name, this field is a provider of DeviceIdProvider, not the device-id source
     * itself; get calls get on it once per build.
     */
    private final Provider<DeviceIdProvider> deviceIdProvider;

    private final Provider<DisposableManager> disposableManagerProvider;

    /**
     * Named schedulerProvider but holds a provider of SchedulersProvider, whose result becomes the
     * scheduler argument.
     */
    private final Provider<SchedulersProvider> schedulerProvider;

    private final Provider<Logger> loggerProvider;

    public AdKitCofDataSyncer_Factory(
            Provider<CircumstanceEngine> circumstanceEngineProvider,
            Provider<CircumstanceEngineSyncer> circumstanceEngineSyncerProvider,
            Provider<DeviceIdProvider> deviceIdProvider,
            Provider<DisposableManager> disposableManagerProvider,
            Provider<SchedulersProvider> schedulerProvider,
            Provider<Logger> loggerProvider) {
        this.circumstanceEngineProvider = circumstanceEngineProvider;
        this.circumstanceEngineSyncerProvider = circumstanceEngineSyncerProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.disposableManagerProvider = disposableManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static AdKitCofDataSyncer_Factory create(
            Provider<CircumstanceEngine> circumstanceEngineProvider,
            Provider<CircumstanceEngineSyncer> circumstanceEngineSyncerProvider,
            Provider<DeviceIdProvider> deviceIdProvider,
            Provider<DisposableManager> disposableManagerProvider,
            Provider<SchedulersProvider> schedulerProvider,
            Provider<Logger> loggerProvider) {
        return new AdKitCofDataSyncer_Factory(
                circumstanceEngineProvider,
                circumstanceEngineSyncerProvider,
                deviceIdProvider,
                disposableManagerProvider,
                schedulerProvider,
                loggerProvider);
    }

    /**
     * Parameter order must follow the AdKitCofDataSyncer constructor, which receives these six
     * values as passed.
     */
    public static AdKitCofDataSyncer newInstance(
            CircumstanceEngine circumstanceEngine,
            CircumstanceEngineSyncer circumstanceEngineSyncer,
            DeviceIdProvider deviceId,
            DisposableManager disposableManager,
            SchedulersProvider scheduler,
            Logger logger) {
        return new AdKitCofDataSyncer(
                circumstanceEngine,
                circumstanceEngineSyncer,
                deviceId,
                disposableManager,
                scheduler,
                logger);
    }

    /**
     * Resolves the dependencies from the providers on each call, left to right in declaration
     * order, so every call produces a new AdKitCofDataSyncer and this factory caches nothing.
     */
    @Override
    public AdKitCofDataSyncer get() {
        return newInstance(
                circumstanceEngineProvider.get(),
                circumstanceEngineSyncerProvider.get(),
                deviceIdProvider.get(),
                disposableManagerProvider.get(),
                schedulerProvider.get(),
                loggerProvider.get());
    }
}
