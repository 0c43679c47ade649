// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player failed; the stand-in player never fails.
package com.google.android.youtube.player;

public class YouTubeInitializationResult {
    private YouTubeInitializationResult() {
    }
}
