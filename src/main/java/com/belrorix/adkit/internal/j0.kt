package com.belrorix.adkit.internal

class j0
