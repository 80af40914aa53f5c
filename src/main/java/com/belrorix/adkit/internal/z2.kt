package com.belrorix.adkit.internal

class z2
