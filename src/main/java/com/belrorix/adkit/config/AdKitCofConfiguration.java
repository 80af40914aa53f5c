/*
 * Lists the configuration keys of the COF_LITE feature, each paired with a default value that is a
 * boolean, int, long or string. Every constant stores a ConfigurationKey.Delegate made from its
 * default and exposes it through getDelegate. Each constant reports its own enum constant name as
 * its key name, so renaming a constant changes what getName returns.
 */
package com.belrorix.adkit.config;

import com.belrorix.adkit.internal.ConfigurationKey;
import com.belrorix.adkit.internal.Feature;

public enum AdKitCofConfiguration implements ConfigurationKey {
  GRAPHENE_LITE_ENABLE(ConfigurationKey.Delegate.withDefault(true)),
  GRAPHENE_LITE_SAMPLE_RATE(ConfigurationKey.Delegate.withDefault(10)),
  HEADER_BIDDING_ENABLE(ConfigurationKey.Delegate.withDefault(true)),
  END_CARD_AFFORDANCE(ConfigurationKey.Delegate.withDefault(1)),
  AD_DISMISS_DELAY_ENABLE(ConfigurationKey.Delegate.withDefault(true)),
  AD_DISMISS_DELAY_SECONDS(ConfigurationKey.Delegate.withDefault(4)),
  AD_END_CARD_DISMISS_DELAY_SECONDS(ConfigurationKey.Delegate.withDefault(1)),
  AD_DISABLED(ConfigurationKey.Delegate.withDefault(false)),
  ENABLE_CRASH_REPORTER(ConfigurationKey.Delegate.withDefault(true)),
  ENABLE_LOG_APP_ID(ConfigurationKey.Delegate.withDefault(true)),
  /**
   * Defaults to -1, the only negative default in this enum.
   */
  DEVICE_CLUSTER(ConfigurationKey.Delegate.withDefault(-1)),
  ENABLE_REMOTE_WEBVIEW_ADS(ConfigurationKey.Delegate.withDefault(true)),
  ENABLE_DPA_ADS(ConfigurationKey.Delegate.withDefault(false)),
  ENABLE_DPA_REMOTE_WEBVIEW_ADS(ConfigurationKey.Delegate.withDefault(false)),
  ENABLE_DPA_APP_INSTALL_ADS(ConfigurationKey.Delegate.withDefault(false)),
  ENDPOINT_LOGGING_WHITELIST(ConfigurationKey.Delegate.withDefault("")),
  LOG_ENDPOINT(ConfigurationKey.Delegate.withDefault(false)),
  LOG_COUNTRY(ConfigurationKey.Delegate.withDefault(false)),
  /**
   * Each FORCE_COF_*_URL flag sits beside a DEFAULT_*_URL string for the same endpoint (register,
   * init, get, track), and every one of these flags defaults to false.
   */
  FORCE_COF_REGISTER_URL(ConfigurationKey.Delegate.withDefault(false)),
  DEFAULT_REGISTER_URL(ConfigurationKey.Delegate.withDefault("https://ads-register.example/adkit/v1/register")),
  FORCE_COF_INIT_URL(ConfigurationKey.Delegate.withDefault(false)),
  DEFAULT_INIT_URL(ConfigurationKey.Delegate.withDefault("https://ads-init.example/adkit/v2/init")),
  FORCE_COF_GET_URL(ConfigurationKey.Delegate.withDefault(false)),
  DEFAULT_GET_URL(ConfigurationKey.Delegate.withDefault("https://ads-api.example/adkit/v3/get")),
  FORCE_COF_TRACK_URL(ConfigurationKey.Delegate.withDefault(false)),
  DEFAULT_TRACK_URL(ConfigurationKey.Delegate.withDefault("https://ads-api.example/adtracker/adkit/v2/track")),
  /**
   * The 30L literal makes this the only key with a long default; every other key uses an int,
   * boolean or string value.
   */
  COF_SYNC_INTERVAL_MINUTES(ConfigurationKey.Delegate.withDefault(30L));

  private final ConfigurationKey.Delegate<?> delegate;

  AdKitCofConfiguration(ConfigurationKey.Delegate<?> delegate) {
    this.delegate = delegate;
  }

  @Override
  public ConfigurationKey.Delegate<?> getDelegate() {
    return delegate;
  }

  /**
   * Returns COF_LITE for every constant, so no key belongs to a different feature.
   */
  public Feature getFeature() {
    return Feature.COF_LITE;
  }

  @Override
  public String getName() {
    return name();
  }
}
