package com.belrorix.adkit.config;

import com.belrorix.adkit.internal.Mj;
import com.belrorix.adkit.internal.ak;

public final class AdKitClientServiceSettings_Factory implements ak<AdKitClientServiceSettings> {
    private final ak<Mj> preferencesAdUserDataStoreProvider;

    private final ak<AdKitConfigurationProvider> adKitConfigurationProvider;

    public AdKitClientServiceSettings_Factory(
            ak<Mj> preferencesAdUserDataStoreProvider,
            ak<AdKitConfigurationProvider> adKitConfigurationProvider) {
        this.preferencesAdUserDataStoreProvider = preferencesAdUserDataStoreProvider;
        this.adKitConfigurationProvider = adKitConfigurationProvider;
    }

    public static AdKitClientServiceSettings_Factory create(
            ak<Mj> preferencesAdUserDataStoreProvider,
            ak<AdKitConfigurationProvider> adKitConfigurationProvider) {
        return new AdKitClientServiceSettings_Factory(
                preferencesAdUserDataStoreProvider, adKitConfigurationProvider);
    }

    public static AdKitClientServiceSettings newInstance(Mj preferencesAdUserDataStore,
            AdKitConfigurationProvider adKitConfigurationProvider) {
        return new AdKitClientServiceSettings(preferencesAdUserDataStore, adKitConfigurationProvider);
    }

    @Override
    public AdKitClientServiceSettings get() {
        return newInstance(
                preferencesAdUserDataStoreProvider.get(), adKitConfigurationProvider.get());
    }
}
