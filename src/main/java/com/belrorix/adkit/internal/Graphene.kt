/*
 * An empty class, supplied to the HTTP client through a provider.
 */
package com.belrorix.adkit.internal

class Graphene
