package com.belrorix.adkit.config;

import com.belrorix.adkit.internal.C2;
import com.belrorix.adkit.internal.F2;
import com.belrorix.adkit.internal.J9;
import com.belrorix.adkit.internal.L5;
import com.belrorix.adkit.internal.M;
import com.belrorix.adkit.internal.T5;

import javax.inject.Provider;

public final class AdKitCofDataSyncer_Factory implements Provider<AdKitCofDataSyncer> {
    private final Provider<L5> circumstanceEngineProvider;

    private final Provider<T5> circumstanceEngineSyncerProvider;

    private final Provider<J9> deviceIdProvider;

    private final Provider<M> disposableManagerProvider;

    private final Provider<F2> schedulerProvider;

    private final Provider<C2> loggerProvider;

    public AdKitCofDataSyncer_Factory(
            Provider<L5> circumstanceEngineProvider,
            Provider<T5> circumstanceEngineSyncerProvider,
            Provider<J9> deviceIdProvider,
            Provider<M> disposableManagerProvider,
            Provider<F2> schedulerProvider,
            Provider<C2> loggerProvider) {
        this.circumstanceEngineProvider = circumstanceEngineProvider;
        this.circumstanceEngineSyncerProvider = circumstanceEngineSyncerProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.disposableManagerProvider = disposableManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static AdKitCofDataSyncer_Factory create(
            Provider<L5> circumstanceEngineProvider,
            Provider<T5> circumstanceEngineSyncerProvider,
            Provider<J9> deviceIdProvider,
            Provider<M> disposableManagerProvider,
            Provider<F2> schedulerProvider,
            Provider<C2> loggerProvider) {
        return new AdKitCofDataSyncer_Factory(
                circumstanceEngineProvider,
                circumstanceEngineSyncerProvider,
                deviceIdProvider,
                disposableManagerProvider,
                schedulerProvider,
                loggerProvider);
    }

    public static AdKitCofDataSyncer newInstance(
            L5 circumstanceEngine,
            T5 circumstanceEngineSyncer,
            J9 deviceId,
            M disposableManager,
            F2 scheduler,
            C2 logger) {
        return new AdKitCofDataSyncer(
                circumstanceEngine,
                circumstanceEngineSyncer,
                deviceId,
                disposableManager,
                scheduler,
                logger);
    }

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
