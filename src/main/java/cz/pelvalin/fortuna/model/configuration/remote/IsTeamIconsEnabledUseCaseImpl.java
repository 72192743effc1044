/*
 * Answers the EnabledCheck query by reading the team-icons flag from the remote configuration
 * repository's current data on every call, so each answer reflects the value held at that moment.
 */
package cz.pelvalin.fortuna.model.configuration.remote;

import fortuna.core.config.data.RemoteConfig;
import fortuna.core.config.data.RemoteConfigRepository;

import app.icon.EnabledCheck;

public final class IsTeamIconsEnabledUseCaseImpl implements EnabledCheck {
    private final RemoteConfigRepository repository;

    public IsTeamIconsEnabledUseCaseImpl(RemoteConfigRepository remoteConfigRepository) {
        this.repository = remoteConfigRepository;
    }

    @Override // app.icon.EnabledCheck
    public boolean invoke() {
        return this.repository.getData().getValue().isTeamIconsEnabled();
    }
}
