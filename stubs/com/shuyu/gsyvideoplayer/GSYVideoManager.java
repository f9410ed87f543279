/*
 * Stand-in for GSYVideoPlayer's video manager (com.shuyu:GSYVideoPlayer, not served): the
 * registry of live players; releaseAllVideos() releases them all.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager {
    private static final Set<StandardGSYVideoPlayer> sPlayers =
            Collections.newSetFromMap(new WeakHashMap<>());

    /** A player that holds a MediaPlayer. */
    public static synchronized void add(StandardGSYVideoPlayer player) {
        sPlayers.add(player);
    }

    /** A player whose MediaPlayer is released. */
    public static synchronized void remove(StandardGSYVideoPlayer player) {
        sPlayers.remove(player);
    }

    /** Releases every live player's MediaPlayer. */
    public static void releaseAllVideos() {
        ArrayList<StandardGSYVideoPlayer> players;
        synchronized (GSYVideoManager.class) {
            players = new ArrayList<>(sPlayers);
        }
        for (StandardGSYVideoPlayer player : players) {
            player.release();
        }
    }
}
