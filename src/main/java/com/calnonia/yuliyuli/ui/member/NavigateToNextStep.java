/*
 * Immutable MemberBaseAction that carries three counts with value equality. equals compares the
 * fields one after another, hashCode folds them with the factor 31, and toString lists them by
 * name.
 */
package com.calnonia.yuliyuli.ui.member;



public final class NavigateToNextStep extends MemberBaseAction {
   public final int conversationCount;
   public final int dreamCount;
   public final int shellCount;

   public NavigateToNextStep(int conversationCount, int dreamCount, int shellCount) {
      this.conversationCount = conversationCount;
      this.dreamCount = dreamCount;
      this.shellCount = shellCount;
   }

   @Override
   public final String toString() {
      return "NavigateToNextStep(conversationCount=" + this.conversationCount + ", dreamCount=" + this.dreamCount + ", shellCount=" + this.shellCount + ")";
   }

   @Override
   public final int hashCode() {
      // Worked example: counts 1, 2 and 3 give ((1*31)+2)*31+3 = 1026. Equal counts always give
      // equal hashes, and large counts wrap in int arithmetic.
      int hash = Integer.hashCode(this.conversationCount) * 31;
      int combined = (hash + Integer.hashCode(this.dreamCount)) * 31;
      return Integer.hashCode(this.shellCount) + combined;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NavigateToNextStep)) {
         return false;
      } else {
         NavigateToNextStep that = (NavigateToNextStep) other;
         if (this.conversationCount != that.conversationCount) {
            return false;
         } else if (this.dreamCount != that.dreamCount) {
            return false;
         } else {
            return this.shellCount == that.shellCount;
         }
      }
   }
}
