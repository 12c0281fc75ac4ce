package com.calnonia.yuliyuli.ui.widgets.view;

public final class AvatarSourceCompanion {
   /**
    * Reads the serializer from AvatarSource's cached delegate on every call.
    */
   public final ph.b_2 serializer() {
      return (ph.b_2)AvatarSource.$cachedSerializer$delegate.getValue();
   }
}
