/*
 * Exposes remote configuration as LiveData: asLiveData collects the repository's data flow while
 * the LiveData has active observers, and distinctUntilChanged drops any value equal to the one
 * before it, so observers are not notified again for a repeated identical config.
 */
package app.viewmodel;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import fortuna.core.config.data.RemoteConfig;
import fortuna.core.config.data.RemoteConfigRepository;

import androidx.lifecycle.ViewModel;

public final class RemoteConfigState extends ViewModel {
    public final LiveData<RemoteConfig> configData;

    public RemoteConfigState(RemoteConfigRepository remoteConfigRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteConfigRepository, "remoteConfigRepository");
        this.configData = Transformations.distinctUntilChanged(FlowLiveDataConversions.asLiveData(remoteConfigRepository.getData()));
    }

    public final LiveData<RemoteConfig> getConfigData() {
        return this.configData;
    }
}
