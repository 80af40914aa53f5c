package com.belrorix.adkit.internal

class Dc
