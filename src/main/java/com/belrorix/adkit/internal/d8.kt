package com.belrorix.adkit.internal

import io.reactivex.rxjava3.functions.Consumer

fun interface d8 : Consumer<Throwable>
