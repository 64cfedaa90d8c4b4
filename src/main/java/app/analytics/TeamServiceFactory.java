/*
 * Zero-argument supplier that fetches the team service from NIMClient. ImSessionManager wraps it
 * in a lazy, so the lookup happens on the first team request and is then cached.
 */
package app.analytics;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TeamServiceFactory extends Lambda<TeamService> implements Function0<TeamService> {
    public static final TeamServiceFactory INSTANCE = new TeamServiceFactory();

    public TeamServiceFactory() {
        super(0);
    }

    @Override
    public final TeamService invoke() {
        return NIMClient.getService(TeamService.class);
    }
}
