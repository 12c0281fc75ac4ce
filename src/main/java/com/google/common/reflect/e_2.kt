package com.google.common.reflect

/** The stored location choice of a planet region: Unset, ExplicitNone or Prefer(locationId) (app/cache/serializer). */
abstract class e_2
