/*
 * Builds AdKitClientServiceSettings objects from two dependencies that are resolved only when
 * needed: a PreferencesAdUserDataStore and an AdKitConfigurationProvider. create wraps the two
 * providers in a factory. Each get call resolves both providers and passes the results to
 * newInstance, which calls the settings constructor directly.
 */
package com.belrorix.adkit.config;

import com.belrorix.adkit.internal.PreferencesAdUserDataStore;

import javax.inject.Provider;

public final class AdKitClientServiceSettings_Factory implements Provider<AdKitClientServiceSettings> {
    private final Provider<PreferencesAdUserDataStore> preferencesAdUserDataStoreProvider;

    private final Provider<AdKitConfigurationProvider> adKitConfigurationProvider;

    public AdKitClientServiceSettings_Factory(
            Provider<PreferencesAdUserDataStore> preferencesAdUserDataStoreProvider,
            Provider<AdKitConfigurationProvider> adKitConfigurationProvider) {
        this.preferencesAdUserDataStoreProvider = preferencesAdUserDataStoreProvider;
        this.adKitConfigurationProvider = adKitConfigurationProvider;
    }

    public static AdKitClientServiceSettings_Factory create(
            Provider<PreferencesAdUserDataStore> preferencesAdUserDataStoreProvider,
            Provider<AdKitConfigurationProvider> adKitConfigurationProvider) {
        return new AdKitClientServiceSettings_Factory(
                preferencesAdUserDataStoreProvider, adKitConfigurationProvider);
    }

    /**
     * Lets callers who already hold both dependencies build the settings without any providers;
     * the argument order matches the settings constructor.
     */
    public static AdKitClientServiceSettings newInstance(PreferencesAdUserDataStore preferencesAdUserDataStore,
            AdKitConfigurationProvider adKitConfigurationProvider) {
        return new AdKitClientServiceSettings(preferencesAdUserDataStore, adKitConfigurationProvider);
    }

    /**
     * Resolves the providers at call time rather than at construction, so each call builds a fresh
     * settings object and nothing is cached here.
     */
    @Override
    public AdKitClientServiceSettings get() {
        return newInstance(
                preferencesAdUserDataStoreProvider.get(), adKitConfigurationProvider.get());
    }
}
