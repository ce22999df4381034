/*
 * Extends IBaseMsgView with callbacks that deliver a team type, and a member list together with a
 * manager flag, to a view.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import java.util.List;

import org.zendeto.bsapp.entity.im.IMTeamMemberEntity;
import org.zendeto.bsapp.entity.im.TeamTypeEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseMsgView;

public interface ITeamRequestView extends IBaseMsgView {
    void setTeamType(TeamTypeEntity teamType);

    void setTeamMembers(List<IMTeamMemberEntity> members,boolean isManager);
}
