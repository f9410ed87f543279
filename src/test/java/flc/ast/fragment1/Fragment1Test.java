/*
 * Runs Fragment1's features, each scenario on a fresh HomeActivity. Helpers build pages, write
 * dated videos under Movies, follow the intent an action started, and lay out a window so
 * RecyclerView rows exist. Stored state is read back through SPUtil: the play history as a list of
 * SelectMediaEntity, the link list under "lingKey" and the search words under "searchHis". Videos
 * are dated from T in steps of GAP, so each newest-first order can be worked out from the times
 * passed to vid.
 */
package flc.ast.fragment1;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.stark.picselect.entity.SelectMediaEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fdgs.hayh.resjds.R;
import flc.ast.HomeActivity;
import flc.ast.TestSupport;
import stark.common.basic.utils.SPUtil;

/** The video page's jobs as a user runs them from HomeActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class Fragment1Test {
    /**
     * The write-storage permission the page needs before it lists local videos; tests grant it
     * with TestSupport.grant.
     */
    static final String W = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * T is 10^12 ms, and a single GAP of 3*10^9 ms already exceeds Integer.MAX_VALUE (about
     * 2.1*10^9), so the ordering is checked on time differences that do not fit an int.
     */
    static final long T = 1_000_000_000_000L, GAP = 3_000_000_000L; // gaps overflow an int
    /**
     * Set by page() and passed to start, played and row, which read intents and views from that
     * activity.
     */
    HomeActivity home;

    @Before
    public void storage() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 << 20, 4 << 20, 4 << 20);
    }

    /**
     * Each call builds a new HomeActivity, so a page made after granting permission or adding
     * files lists them from its first load.
     */
    Fragment1 page() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return (Fragment1) home.mFragments[0];
    }

    /**
     * Files are 8 bytes long; only their names and modification times matter to these tests.
     */
    static String vid(String name, long time) throws Exception {
        return TestSupport.file("Movies/" + name, 8, time).getPath();
    }

    static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Consumes the next started intent, checks its target, then builds that activity from the
     * intent so its extras are read.
     */
    static <A extends Activity> A start(Activity from, Class<A> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Path of the video the tapped row opened in VideoPlayActivity. */
    static String played(Activity from) {
        // Unlike start, this only consumes the intent and reads its "data" extra; no activity is
        // built.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), i.getComponent().getClassName());
        return ((SelectMediaEntity) i.getSerializableExtra("data")).getPath();
    }

    static View row(Activity a, RecyclerView rv, int pos) {
        // The whole window is laid out at 1080 by 1920 so the RecyclerView binds holders; without
        // a layout pass, findViewHolderForAdapterPosition has no holder to return.
        View d = a.getWindow().getDecorView();
        d.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static List<String> paths(List<SelectMediaEntity> list) {
        List<String> out = new ArrayList<>();
        for (SelectMediaEntity e : list) out.add(e.getPath());
        return out;
    }

    /**
     * The history is read back by its list type; MoreActivityTest reads the same history through
     * MediaListTypeToken.
     */
    static List<String> history() {
        return paths(SPUtil.getObject(RuntimeEnvironment.getApplication(),
                new TypeToken<List<SelectMediaEntity>>() {}.getType()));
    }

    /**
     * Returns null until a search word has been saved, which the search test relies on.
     */
    static List<String> searches() {
        return SPUtil.getStringList(RuntimeEnvironment.getApplication(), "searchHis");
    }

    /** Opens the dropdown, taps the entry and checks the dropdown closed. */
    void menu(Fragment1 f, View entry) {
        // The dropdown rlMore opens from ivMore, and tapping any entry, or the dropdown itself,
        // must close it.
        f.mDataBinding.ivMore.performClick();
        assertEquals(VISIBLE, f.mDataBinding.rlMore.getVisibility());
        entry.performClick();
        assertEquals(GONE, f.mDataBinding.rlMore.getVisibility());
    }

    @Test
    public void localVideosNewestFirstAtMostSixAskPermissionAndMore() throws Exception {
        String[] v = new String[7];
        // The multipliers i*3%7 give 0, 3, 6, 2, 5, 1, 4 for i = 0..6, so v2 is newest (T+6*GAP)
        // and v0 oldest (T); newest lists all seven in that descending order.
        for (int i = 0; i < 7; i++) v[i] = vid("v" + i + ".mp4", T + (i * 3 % 7) * GAP);
        List<String> newest = Arrays.asList(v[2], v[4], v[6], v[1], v[3], v[5], v[0]);
        Fragment1 f = page();
        // Without the permission, the empty-state text asks for it and nothing is listed.
        assertEquals(s(R.string.click_get_permission), f.mDataBinding.tvNone.getText().toString());
        assertTrue(f.mAdapter.getValidData().isEmpty());
        // Tapping it while still denied only toasts and loads nothing.
        f.mDataBinding.tvNone.performClick();
        assertEquals(s(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(f.mAdapter.getValidData().isEmpty());

        TestSupport.grant(W);
        // Once granted, the same tap loads all seven videos, newest first.
        f.mDataBinding.tvNone.performClick();
        assertEquals(newest, paths(f.mAdapter.getValidData()));
        // The adapter holds all seven but shows only six, so v0, the oldest, is not shown on this
        // page.
        assertEquals(6, f.mAdapter.getItemCount());
        assertEquals(GONE, f.mDataBinding.tvNone.getVisibility());
        // Row 1 is the second newest, v4.
        row(home, f.mDataBinding.rvLocal, 1).performClick();
        assertEquals(v[4], played(home));

        f.mDataBinding.tvLocalMore.performClick();
        // tvLocalMore opens the full local list, titled with the local_video string and not cut to
        // six.
        MoreActivity m = start(home, MoreActivity.class);
        assertEquals(s(R.string.local_video), m.mDataBinding.tvTitle.getText().toString());
        assertEquals(newest, paths(m.mAdapter.getValidData()));
        // Row 6 exists only in this full list; it is v0.
        row(m, m.mDataBinding.rvMore, 6).performClick();
        // peek leaves the intent queued so played can still take it, and the same intent is reused
        // to build the player and to hand back the result.
        Intent play = shadowOf(m).peekNextStartedActivity();
        assertEquals(v[0], played(m));
        Robolectric.buildActivity(VideoPlayActivity.class, play).setup(); // the play goes into the history
        shadowOf(m).receiveResult(play, Activity.RESULT_OK, null);
        assertEquals(newest, paths(m.mAdapter.getValidData())); // back from playing: still the local list

        // granted from the start: listed at once
        assertEquals(newest, paths(page().mAdapter.getValidData()));
    }

    @Test
    public void playingPutsVideoFirstInHistoryWithoutDuplicate() throws Exception {
        TestSupport.grant(W);
        // a is the newest, so rows 0, 1 and 2 hold a, b and c.
        String a = vid("a.mp4", T + 2 * GAP), b = vid("b.mp4", T + GAP), c = vid("c.mp4", T);
        Fragment1 f = page();
        VideoPlayActivity p = null;
        // Playing c, b, a gives the history a, b, c; playing b again moves it to the front rather
        // than adding a second b, giving b, a, c.
        for (int pos : new int[]{2, 1, 0, 1}) { // c, b, a: history a,b,c; then b
            row(home, f.mDataBinding.rvLocal, pos).performClick();
            p = start(home, VideoPlayActivity.class);
        }
        assertEquals(Arrays.asList(b, a, c), history());
        // p is the player built for the last play, b; its VideoView was given b's file and
        // started.
        ShadowVideoView video = shadowOf(p.mDataBinding.videoView);
        assertTrue(video.getVideoURIString().endsWith("/b.mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void recentPlaysSkipGoneFilesShowTwoAndShareOneHistory() throws Exception {
        TestSupport.grant(W);
        // Five videos, newest first: x, y, a, b and c in rows 0 to 4.
        String x = vid("x.mp4", T + 4 * GAP), y = vid("y.mp4", T + 3 * GAP);
        String a = vid("a.mp4", T + 2 * GAP), b = vid("b.mp4", T + GAP), c = vid("c.mp4", T);
        Fragment1 f = page();
        assertEquals(GONE, f.mDataBinding.rlRecent.getVisibility());
        // Playing from row 4 up to row 0 makes x the latest play, so the history reads x, y, a, b,
        // c.
        for (int pos = 4; pos >= 0; pos--) {
            row(home, f.mDataBinding.rvLocal, pos).performClick();
            start(home, VideoPlayActivity.class);
        }
        assertEquals(Arrays.asList(x, y, a, b, c), history());
        // The two newest entries are deleted back to back, so the page must skip consecutive
        // missing files, not just one.
        new File(x).delete();
        new File(y).delete(); // two gone entries in a row

        // A new page reads the history again and leaves out entries whose files are gone.
        f = page();
        assertEquals(VISIBLE, f.mDataBinding.rlRecent.getVisibility());
        // Three entries are valid but the page shows two, so row 1 is b and c is reachable only
        // through tvPlayMore.
        assertEquals(Arrays.asList(a, b, c), paths(f.mPlayRecAdapter.getValidData()));
        assertEquals(2, f.mPlayRecAdapter.getItemCount());
        row(home, f.mDataBinding.rvRecent, 1).performClick();
        assertEquals(b, played(home));

        // The full recent list is titled with recently_play and shows all three.
        f.mDataBinding.tvPlayMore.performClick();
        MoreActivity m = start(home, MoreActivity.class);
        assertEquals(s(R.string.recently_play), m.mDataBinding.tvTitle.getText().toString());
        assertEquals(Arrays.asList(a, b, c), paths(m.mAdapter.getValidData()));
        // Hiding a through MoreDialog's tvEncryption changes the stored history, which ends as b,
        // c, with neither a nor the deleted x and y left in it.
        row(m, m.mDataBinding.rvMore, 0).findViewById(R.id.ivMore).performClick();
        ((MoreDialog) ShadowDialog.getLatestDialog()).mDataBinding.tvEncryption.performClick();
        assertEquals(Arrays.asList(b, c), history()); // MoreDialog writes the same history

        // With every history file gone, the recent section is hidden again.
        new File(b).delete();
        new File(c).delete();
        assertEquals(GONE, page().mDataBinding.rlRecent.getVisibility());
    }

    @Test
    public void linkPlayRecordsPreparedUrlOnceAndToastsFailure() {
        Fragment1 f = page();
        // Confirming with an empty box closes the dialog and starts nothing.
        f.mDataBinding.ivLink.performClick();
        LinkPlayDialog d = (LinkPlayDialog) ShadowDialog.getLatestDialog();
        d.mDataBinding.tvConfirm.performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        String url = "http://example.com/clip.mp4";
        // Only url gets media info (5000 ms long, no preparing delay), so it prepares; bad.mp4 has
        // none, and its playback fails.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // url is played twice, then the bad link; the stored list stays [url] throughout, so each
        // link is kept once and the bad link never appears in it.
        for (String u : new String[]{url, url, "http://example.com/bad.mp4"}) {
            f.mDataBinding.ivLink.performClick();
            d = (LinkPlayDialog) ShadowDialog.getLatestDialog();
            d.mDataBinding.etLink.setText(u);
            d.mDataBinding.tvConfirm.performClick();
            assertFalse(d.isShowing());
            SeeVideoActivity p = start(home, SeeVideoActivity.class);
            TestSupport.idle();
            // Every link play gets the link_play_title title, whatever the URL.
            assertEquals(s(R.string.link_play_title), p.videoPlayer.getTitleTextView().getText().toString());
            assertEquals(Arrays.asList(url), SPUtil.getStringList(p, "lingKey"));
        }
        // Exactly one toast is shown, the failure tip, and only bad.mp4 fails.
        assertEquals(s(R.string.video_play_fail_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void linkRecordListsReplaysAndClears() throws Exception {
        TestSupport.grant(W);
        // A local video is needed only because the dropdown opens only when local videos exist.
        vid("a.mp4", T);
        List<String> links = Arrays.asList("http://e.com/1.mp4", "http://e.com/2.mp4");
        // Two links are stored directly under "lingKey" so the record list has data without any
        // playing.
        SPUtil.putStringList(RuntimeEnvironment.getApplication(), "lingKey", links);
        Fragment1 f = page();
        menu(f, f.mDataBinding.tvLinkRec);
        LinkPlayRecActivity r = start(home, LinkPlayRecActivity.class);
        assertEquals(links, r.mAdapter.getValidData());
        // A row tap hands the URL and the title to SeeVideoActivity through its static fields
        // seeVideoPath and seeVideoName.
        row(r, r.mDataBinding.rvLink, 1).performClick();
        assertEquals(SeeVideoActivity.class.getName(),
                shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertEquals(links.get(1), SeeVideoActivity.seeVideoPath);
        assertEquals(s(R.string.link_play_title), SeeVideoActivity.seeVideoName);

        // The first clear empties both the list and the store without a toast; clearing again,
        // with nothing left, toasts no_data.
        r.mDataBinding.ivClear.performClick();
        assertTrue(r.mAdapter.getValidData().isEmpty());
        assertTrue(SPUtil.getStringList(r, "lingKey").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        r.mDataBinding.ivClear.performClick();
        assertEquals(s(R.string.no_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsMatchesAndKeepsHistoryOfFoundWords() throws Exception {
        TestSupport.grant(W);
        // k2 is newer than k1, and plum has the same time as k1.
        String k1 = vid("kiwi1.mp4", T), k2 = vid("kiwi2.mp4", T + GAP), p = vid("plum.mp4", T);
        Fragment1 f = page();
        menu(f, f.mDataBinding.tvSearch);
        SearchActivity a = start(home, SearchActivity.class);
        // An empty search saves nothing, so the stored list is still null.
        a.mDataBinding.tvSearch.performClick(); // empty box
        assertNull(searches());
        // The history area is hidden while the box has text; only zzq, which matches no file,
        // shows tvNoData.
        for (String w : new String[]{"zzq", "plum", "kiwi"}) {
            a.mDataBinding.etSearch.setText(w);
            assertEquals(GONE, a.mDataBinding.llHistory.getVisibility());
            a.mDataBinding.tvSearch.performClick();
            assertEquals(w.equals("zzq") ? VISIBLE : GONE, a.mDataBinding.tvNoData.getVisibility());
        }
        // The results show only the last search, kiwi, newest first: k2 then k1.
        assertEquals(Arrays.asList(k2, k1), paths(a.mAdapter.getValidData()));
        // Words are kept newest first and only when something was found, so zzq is not stored.
        assertEquals(Arrays.asList("kiwi", "plum"), searches());
        row(a, a.mDataBinding.rvResult, 1).performClick();
        assertEquals(k1, played(a));

        // Emptying the box brings back the history and clears the old results.
        a.mDataBinding.etSearch.setText("");
        assertEquals(VISIBLE, a.mDataBinding.llHistory.getVisibility());
        assertEquals(Arrays.asList("kiwi", "plum"), a.mSearchHisAdapter.getValidData());
        assertTrue(a.mAdapter.getValidData().isEmpty());
        // Tapping a history word fills the box and runs the search; plum then moves to the front
        // of the stored words.
        row(a, a.mDataBinding.rvHistory, 1).performClick();
        assertEquals("plum", a.mDataBinding.etSearch.getText().toString());
        assertEquals(Arrays.asList(p), paths(a.mAdapter.getValidData()));
        assertEquals("plum", searches().get(0));

        // ivClear removes the words from both the list and storage.
        a.mDataBinding.ivClear.performClick();
        assertTrue(a.mSearchHisAdapter.getValidData().isEmpty());
        assertTrue(searches().isEmpty());
    }

    /**
     * Two digits, for tvSwi1 then tvSwi2, each 1 when that switch is on.
     */
    static String switches(VideoFilterActivity v) {
        return on(v.mDataBinding.tvSwi1) + "" + on(v.mDataBinding.tvSwi2);
    }

    /**
     * A background that is a ColorDrawable of exactly 0x20FFFFFF counts as off (0); any other
     * background, or none, counts as on (1).
     */
    static int on(View v) {
        Drawable d = v.getBackground();
        return d instanceof ColorDrawable && ((ColorDrawable) d).getColor() == 0x20FFFFFF ? 0 : 1;
    }

    @Test
    public void filterSwitchesFlipAndKeepState() throws Exception {
        TestSupport.grant(W);
        vid("a.mp4", T);
        Fragment1 f = page();
        menu(f, f.mDataBinding.tvFilter);
        VideoFilterActivity v = start(home, VideoFilterActivity.class);
        // Both switches start off.
        assertEquals("00", switches(v));
        v.mDataBinding.tvSwi1.performClick();
        assertEquals("10", switches(v));
        // A fresh activity shows 10, so the switch state is stored rather than held only in the
        // view.
        v = Robolectric.buildActivity(VideoFilterActivity.class).setup().get();
        assertEquals("10", switches(v));
        v.mDataBinding.tvSwi1.performClick();
        // Turning switch 1 off and switch 2 on gives 01, which a further new instance reads back.
        v.mDataBinding.tvSwi2.performClick();
        assertEquals("01", switches(v));
        assertEquals("01", switches(Robolectric.buildActivity(VideoFilterActivity.class).setup().get()));
    }

    @Test
    public void dropdownOpensOnlyWithLocalVideosAndCloses() throws Exception {
        Fragment1 f = page();
        // With no local videos, the dropdown does not open and a toast shows instead.
        f.mDataBinding.ivMore.performClick();
        assertEquals(s(R.string.no_local_video), ShadowToast.getTextOfLatestToast());
        assertEquals(GONE, f.mDataBinding.rlMore.getVisibility());

        TestSupport.grant(W);
        vid("a.mp4", T);
        f = page();
        // Tapping the open dropdown's own area closes it, which menu asserts.
        menu(f, f.mDataBinding.rlMore);
        f.mDataBinding.ivMore.performClick();
        assertEquals(VISIBLE, f.mDataBinding.rlMore.getVisibility());
        // Switching to the second tab closes a dropdown left open on the first page.
        home.findViewById(R.id.rbHome2).performClick();
        TestSupport.idle();
        assertEquals(GONE, f.mDataBinding.rlMore.getVisibility());
    }
}
