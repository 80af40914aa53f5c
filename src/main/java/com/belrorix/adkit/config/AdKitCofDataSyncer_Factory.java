package com.belrorix.adkit.config;

import com.belrorix.adkit.internal.C2;
import com.belrorix.adkit.internal.F2;
import com.belrorix.adkit.internal.J9;
import com.belrorix.adkit.internal.L5;
import com.belrorix.adkit.internal.M;
import com.belrorix.adkit.internal.T5;
import com.belrorix.adkit.internal.ak;

public final class AdKitCofDataSyncer_Factory implements ak<AdKitCofDataSyncer> {
    private final ak<L5> circumstanceEngineProvider;

    private final ak<T5> circumstanceEngineSyncerProvider;

    private final ak<J9> deviceIdProvider;

    private final ak<M> disposableManagerProvider;

    private final ak<F2> schedulerProvider;

    private final ak<C2> loggerProvider;

    public AdKitCofDataSyncer_Factory(
            ak<L5> circumstanceEngineProvider,
            ak<T5> circumstanceEngineSyncerProvider,
            ak<J9> deviceIdProvider,
            ak<M> disposableManagerProvider,
            ak<F2> schedulerProvider,
            ak<C2> loggerProvider) {
        this.circumstanceEngineProvider = circumstanceEngineProvider;
        this.circumstanceEngineSyncerProvider = circumstanceEngineSyncerProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.disposableManagerProvider = disposableManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static AdKitCofDataSyncer_Factory create(
            ak<L5> circumstanceEngineProvider,
            ak<T5> circumstanceEngineSyncerProvider,
            ak<J9> deviceIdProvider,
            ak<M> disposableManagerProvider,
            ak<F2> schedulerProvider,
            ak<C2> loggerProvider) {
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
