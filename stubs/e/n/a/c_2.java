/*
 * Stand-in for GSYVideoPlayer's video manager (obfuscated e.n.a.c_2; com.shuyu:GSYVideoPlayer, not
 * served): the registry of live players; d() releases them all.
 */
package e.n.a;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class c_2 {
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
    public static void d() {
        ArrayList<StandardGSYVideoPlayer> players;
        synchronized (c_2.class) {
            players = new ArrayList<>(sPlayers);
        }
        for (StandardGSYVideoPlayer player : players) {
            player.release();
        }
    }
}
