/*
 * Companion-style accessor whose serializer() returns
 * ClaimRoleRelationUpgradePopupReqSerializer.INSTANCE as a ph.b_2.
 */
package com.calnonia.yuliyuli.data.message.source.remote;

public final class ClaimRoleRelationUpgradePopupReqCompanion {
   public final ph.b_2 serializer() {
      return ClaimRoleRelationUpgradePopupReqSerializer.INSTANCE;
   }
}
