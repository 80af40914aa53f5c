/*
 * An empty class that the HTTP client's constructor takes as a dependency.
 */
package com.belrorix.adkit.internal

class AdsConfigurationProvider
