package com.valdetra.manger.module.vehicle

/** The gear lever's positions; D1 to D5 are the manual steps of drive. */
enum class Gear { P, D, N, R, S, D1, D2, D3, D4, D5 }
