/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: its inner workings. */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** TeamService: teams live on the IM server (relay route im/team/create). */
public final class TeamServiceImpl implements TeamService {
    public static final TeamServiceImpl INSTANCE = new TeamServiceImpl();

    private TeamServiceImpl() {
    }

    /**
     * Type and postscript are not sent, so every team is made alike, unlike the SDK, which makes a
     * normal or advanced team by type.
     */
    @Override
    public InvocationFuture<CreateTeamResult> createTeam(final Map<TeamFieldEnum, Serializable> fields,
                                                         TeamTypeEnum type, String postscript,
                                                         final List<String> members) {
        return ImClient.async(() -> {
            ImClient.Session session = ImClient.requireSession();
            Serializable name = fields == null ? null : fields.get(TeamFieldEnum.Name);
            JSONObject team = (JSONObject) ImClient.request("POST", "im/team/create", session.params(
                    "name", name == null ? "" : name.toString(),
                    "members", members == null ? "" : String.join(",", members)));
            final String id = team.getString("id");
            return new CreateTeamResult(new Team() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public String toString() {
                    return "Team(" + id + ")";
                }
            });
        });
    }
}
