package com.belrorix.adkit.config;

import com.belrorix.adkit.internal.V7;
import com.belrorix.adkit.internal.W7;

public enum AdKitCofConfiguration implements W7 {
  GRAPHENE_LITE_ENABLE(W7.a_2.a(true)),
  GRAPHENE_LITE_SAMPLE_RATE(W7.a_2.a(10)),
  HEADER_BIDDING_ENABLE(W7.a_2.a(true)),
  END_CARD_AFFORDANCE(W7.a_2.a(1)),
  AD_DISMISS_DELAY_ENABLE(W7.a_2.a(true)),
  AD_DISMISS_DELAY_SECONDS(W7.a_2.a(4)),
  AD_END_CARD_DISMISS_DELAY_SECONDS(W7.a_2.a(1)),
  AD_DISABLED(W7.a_2.a(false)),
  ENABLE_CRASH_REPORTER(W7.a_2.a(true)),
  ENABLE_LOG_APP_ID(W7.a_2.a(true)),
  DEVICE_CLUSTER(W7.a_2.a(-1)),
  ENABLE_REMOTE_WEBVIEW_ADS(W7.a_2.a(true)),
  ENABLE_DPA_ADS(W7.a_2.a(false)),
  ENABLE_DPA_REMOTE_WEBVIEW_ADS(W7.a_2.a(false)),
  ENABLE_DPA_APP_INSTALL_ADS(W7.a_2.a(false)),
  ENDPOINT_LOGGING_WHITELIST(W7.a_2.a("")),
  LOG_ENDPOINT(W7.a_2.a(false)),
  LOG_COUNTRY(W7.a_2.a(false)),
  FORCE_COF_REGISTER_URL(W7.a_2.a(false)),
  DEFAULT_REGISTER_URL(W7.a_2.a("https://ads-register.example/adkit/v1/register")),
  FORCE_COF_INIT_URL(W7.a_2.a(false)),
  DEFAULT_INIT_URL(W7.a_2.a("https://ads-init.example/adkit/v2/init")),
  FORCE_COF_GET_URL(W7.a_2.a(false)),
  DEFAULT_GET_URL(W7.a_2.a("https://ads-api.example/adkit/v3/get")),
  FORCE_COF_TRACK_URL(W7.a_2.a(false)),
  DEFAULT_TRACK_URL(W7.a_2.a("https://ads-api.example/adtracker/adkit/v2/track")),
  COF_SYNC_INTERVAL_MINUTES(W7.a_2.a(30L));

  private final W7.a_2<?> delegate;

  AdKitCofConfiguration(W7.a_2<?> delegate) {
    this.delegate = delegate;
  }

  @Override
  public W7.a_2<?> getDelegate() {
    return delegate;
  }

  public V7 getFeature() {
    return V7.COF_LITE;
  }

  @Override
  public String getName() {
    return name();
  }
}
