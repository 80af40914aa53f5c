/*
 * An empty class that the HTTP client's constructor takes.
 */
package com.belrorix.adkit.internal

class HeaderInjector
