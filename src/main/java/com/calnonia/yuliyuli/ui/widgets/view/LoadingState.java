/*
 * UiState case carrying an int progress, with value equality on that number.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

public final class LoadingState extends UiState {
   public final int progress;

   public LoadingState(int progress) {
      this.progress = progress;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LoadingState)) {
         return false;
      } else {
         // Equality and hashCode both use progress alone, so LoadingState(40) equals another
         // LoadingState(40) and both hash alike.
         return this.progress == ((LoadingState)other).progress;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.progress);
   }

   @Override
   public final String toString() {
      return "Loading(progress=" + this.progress + ")";
   }
}
