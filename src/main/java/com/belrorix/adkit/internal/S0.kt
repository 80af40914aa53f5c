package com.belrorix.adkit.internal

class S0
