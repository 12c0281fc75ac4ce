package com.google.common.reflect

/** The stored location choice of a planet region: Unset, ExplicitNone or Prefer(locationId) (app/cache/serializer); they pass 0 (an R8 class-merge id) to the constructor. */
abstract class e_2(@Suppress("UNUSED_PARAMETER") kind: Int)
