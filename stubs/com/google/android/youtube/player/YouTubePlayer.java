// Stand-in for the YouTube Android Player API's YouTubePlayer: a(videoId) is the shrunk call that hands it the video; Provider makes players.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void a(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
