/*
 * Holds the id of the stream to play and drives a StreamRepository with it. Loading a stream posts
 * the id, which remaps player to the repository's player data for that id, while a child coroutine
 * asks the repository to handle the id. User state is collected for the view model's lifetime and
 * sets streamStarted to true for any non-guest state. The remaining methods forward selections,
 * listeners and analytics events to the repository.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.Player
import cz.pelvalin.fortuna.repository.StreamRepository
import melnotro.state2.UserState
import melnotro.userstate.UserStateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class StreamViewModel(
    private val streamRepository: StreamRepository,
    private val userStateRepository: UserStateRepository,
) : ViewModel(), KoinComponent {
    /**
     * Starts with a null value, so once player is observed the repository is first asked for
     * player data with a null id.
     */
    private val streamIdLiveData = MutableLiveData<StreamRepository.StreamId?>(null)
    val playerStateLiveData = streamRepository.getEmbedUrlData()
    var streamStarted: Boolean = false
    val player =
        streamIdLiveData.switchMap { streamId ->
            streamRepository.playerLiveData(streamId)
        }

    init {
        viewModelScope.launch {
            observeUserState()
        }
    }

    /**
     * Suspends for as long as the flow emits, running inside viewModelScope until the view model
     * is cleared.
     */
    private suspend fun observeUserState() {
        userStateRepository.observeDefaultState().collect {
            streamStarted = it !is UserState.Guest
        }
    }

    fun currentStreamId() = streamIdLiveData.value

    fun setStreamSize(size: StreamRepository.StreamSize) {
        streamRepository.setStreamSize(size)
    }

    fun loadStreamById(
        id: Int,
        startPlayer: Boolean = true,
    ) {
        loadStream(StreamRepository.StreamId.LiveStreamId(id), startPlayer)
    }

    fun loadStream(
        streamId: StreamRepository.StreamId,
        startPlayer: Boolean = true,
    ) {
        // postValue is needed because the value is set from an IO thread. withContext returns only
        // after the launched handleStreamId finishes, while the id can reach observers before or
        // after that work.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                streamIdLiveData.also {
                    launch { streamRepository.handleStreamId(streamId, startPlayer) }
                }.postValue(streamId)
            }
        }
    }

    fun loadESportStream(eSportId: String) {
        loadStream(StreamRepository.StreamId.ESportStreamId(eSportId))
    }

    fun loadEvent(event: String) {
        streamRepository.trackAnalyticsEvent(event)
    }

    fun resetStream() {
        streamRepository.refreshPlayerState()
    }

    /**
     * Does nothing before any stream is loaded; otherwise the current id and the flag go to
     * stopStreamIfCurrent.
     */
    fun setPlaying(playing: Boolean = false) {
        streamIdLiveData.value?.let {
            streamRepository.stopStreamIfCurrent(it, playing)
        }
    }

    fun selectAudio(channel: String?) {
        streamRepository.setTwitchChannel(channel)
    }

    fun selectQuality(qualityId: String?) {
        streamRepository.setAnalyticsSource(qualityId)
    }

    fun selectSubtitles(subtitles: String?) {
        streamRepository.setAnalyticsStreamName(subtitles)
    }

    fun releasePlayer() {
        streamRepository.disableAutoResume()
    }

    fun addStreamListener(lis: Player.Listener) {
        streamRepository.setPlayerListener(lis)
    }

    fun addPlayerListener(lis: Player.Listener) {
        streamRepository.addPlayerListener(lis)
    }

    fun removePlayerListener(lis: Player.Listener) {
        streamRepository.removePlayerListener(lis)
    }
}
