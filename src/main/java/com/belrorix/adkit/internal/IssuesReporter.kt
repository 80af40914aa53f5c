/*
 * An empty class passed to the HTTP client's constructor as a dependency.
 */
package com.belrorix.adkit.internal

class IssuesReporter
