/*
 * Intent that seeds the group screen with its mode, session id, name, topic and member list;
 * equality, hash and text form cover all five fields.
 */
package com.calnonia.yuliyuli.ui.session.group;

import java.util.List;

import XMC.Base.Interface.ComposeHelpers;
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

public final class InitFromIntent extends GroupIntent {
    public final boolean isEditMode;
    public final String sessionId;
    public final String groupName;
    public final String groupTopic;
    public final List<InviteUserItem> members;

    /**
     * sessionId, groupName, groupTopic and members must be non-null, since equals and hashCode
     * dereference each of them.
     */
    public InitFromIntent(boolean isEditMode, String sessionId, String groupName, String groupTopic, List<InviteUserItem> members) {
        super();
        this.isEditMode = isEditMode;
        this.sessionId = sessionId;
        this.groupName = groupName;
        this.groupTopic = groupTopic;
        this.members = members;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InitFromIntent) {
            InitFromIntent initFromIntent = (InitFromIntent) obj;
            // Fields are compared in order and the first mismatch stops the check; members are
            // compared element by element in list order.
            if (this.isEditMode == initFromIntent.isEditMode && this.sessionId.equals(initFromIntent.sessionId) && this.groupName.equals(initFromIntent.groupName) && this.groupTopic.equals(initFromIntent.groupTopic) && this.members.equals(initFromIntent.members)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts from isEditMode's Boolean hash times 31, folds in sessionId, groupName
        // and groupTopic in that order through combineStringHash with 31, then adds the members
        // list hash, so equal instances hash alike.
        return this.members.hashCode() + ComposeHelpers.combineStringHash(ComposeHelpers.combineStringHash(ComposeHelpers.combineStringHash(Boolean.hashCode(this.isEditMode) * 31, 31, this.sessionId), 31, this.groupName), 31, this.groupTopic);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("InitFromIntent(isEditMode=");
        builder.append(this.isEditMode);
        builder.append(", sessionId=");
        builder.append(this.sessionId);
        builder.append(", groupName=");
        PlanetUtils.appendFour(builder, this.groupName, ", groupTopic=", this.groupTopic, ", members=");
        return builder.append(this.members).append(")").toString();
    }
}
