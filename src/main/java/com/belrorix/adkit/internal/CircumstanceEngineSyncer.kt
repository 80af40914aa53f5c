/*
 * Posts the device id to the init URL that the settings give. On a 2xx answer it stores the
 * response's configs object in the circumstance engine, then hands the whole body to
 * AdKitConfigurationProvider. The Completable errors on a non-2xx status or on JSON without a
 * configs object, and in either case nothing is stored.
 */
package com.belrorix.adkit.internal

import com.belrorix.adkit.config.AdKitConfigsSetting
import com.belrorix.adkit.config.AdKitConfigurationProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * Syncs the circumstance engine with the server's configs.
 */
class CircumstanceEngineSyncer(
    private val circumstanceEngine: CircumstanceEngine,
    private val httpClient: BaseHttpClient,
    private val configsSetting: AdKitConfigsSetting,
    private val configurationProvider: AdKitConfigurationProvider
) {
    /** Posts the device id as an INIT request; a good answer's configs land in the engine. */
    fun sync(deviceId: Single<String>): Completable = deviceId.flatMap { id ->
        val body = JSONObject().put("device_id", id).toString()
        // Zero retries, so each sync makes one attempt.
        httpClient.issueRequest(AdsRequest(RequestType.INIT, RequestMethod.POST, configsSetting.cofInitUrl, body), 0)
    }.doOnSuccess { response ->
        if (!response.isSuccess) throw HttpStatusException(response.statusCode, response.message)
        val body = JSONObject(response.body)
        val configs = body.getJSONObject("configs")
        circumstanceEngine.storeConfigs(configs.keys().asSequence().associateWith { configs.getString(it) })
        configurationProvider.onInitResponse(body)
    }.ignoreElement()
}
