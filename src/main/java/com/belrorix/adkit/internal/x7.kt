package com.belrorix.adkit.internal

import io.reactivex.rxjava3.functions.Action

fun interface x7 : Action
