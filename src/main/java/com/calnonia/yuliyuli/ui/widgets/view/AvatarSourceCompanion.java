/*
 * Returns AvatarSource's kotlinx serializer, read on each call from AvatarSource's
 * cached-serializer delegate.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

public final class AvatarSourceCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return (kotlinx.serialization.KSerializer)AvatarSource.$cachedSerializer$delegate.getValue();
   }
}
