/*
 * Sets up two videos and a stub media provider, then opens MoreActivity on the local or the recent
 * list through the "playTypeKey" extra. Each test drives a row's menu through the shared menu
 * helper. Hiding moves a file into appPrivacy, and renaming changes the file and, on the recent
 * list, the stored history. Deleting needs all-files access, and the attributes entry shows path,
 * size and duration. EncryptionListActivityTest reuses menu and paths from here.
 */
package flc.ast.fragment1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.stark.picselect.entity.SelectMediaEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.databinding.RenameDialogBinding;
import app.selector.MediaListTypeToken;
import fdgs.hayh.resjds.R;
import flc.ast.HomeActivity;
import flc.ast.TestSupport;
import stark.common.basic.utils.SPUtil;

/** MoreActivity's row menu: hide in the private folder, rename, delete, attributes. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    /**
     * The running test's application, used to build intents and to read strings and the stored
     * history.
     */
    final Application app = RuntimeEnvironment.getApplication();
    File a, b;

    /**
     * a is 2048 bytes dated 2000 and b is 10 bytes dated 1000, so a is newer and comes first in
     * the local list.
     */
    @Before
    public void files() throws Exception {
        TestSupport.grant("android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 << 20, 4 << 20, 4 << 20);
        a = TestSupport.file("Movies/a.mp4", 2048, 2000);
        b = TestSupport.file("Movies/b.mp4", 10, 1000);
        // Registers TestSupport.Media under the "media" authority, so the media inserts a rename
        // makes have a provider to go to.
        Robolectric.setupContentProvider(TestSupport.Media.class, "media");
    }

    /**
     * The extra holds the string resource's text, not its id; recently_play gives the history list
     * and local_video the local one.
     */
    MoreActivity more(int type) {
        Intent i = new Intent(app, MoreActivity.class).putExtra("playTypeKey", app.getString(type));
        return Robolectric.buildActivity(MoreActivity.class, i).setup().get();
    }

    /** Taps row pos's ivMore, then the menu entry id; gives the dialog shown last. */
    static Dialog menu(Activity act, RecyclerView rv, int pos, int id) {
        // Lays out the window first so the row's view holder exists.
        View root = act.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.ivMore).performClick();
        // The entry is looked up in the menu dialog; the dialog returned afterwards may be one
        // that entry opened, such as the rename dialog or a delete confirm.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idles so work the entry posted to the main looper is done before the caller checks files
        // and rows.
        TestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    static List<String> paths(List<SelectMediaEntity> list) {
        List<String> paths = new ArrayList<>();
        for (SelectMediaEntity e : list) paths.add(e.getPath());
        return paths;
    }

    /**
     * Stores a then b as the play history, the order in which the recent list then shows them.
     */
    void storeHistory() {
        List<SelectMediaEntity> history = new ArrayList<>();
        for (File f : new File[]{a, b}) {
            SelectMediaEntity e = new SelectMediaEntity();
            e.setPath(f.getPath());
            history.add(e);
        }
        // Saved under the same type token that history() reads with.
        SPUtil.putObject(app, history, new MediaListTypeToken().getType());
    }

    List<String> history() {
        return paths(SPUtil.getObject(app, new MediaListTypeToken().getType()));
    }

    @Test
    public void hidingLocalVideoMovesItToPrivateList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment1 f1 = (Fragment1) home.mFragments[0];
        assertEquals(2, f1.mAdapter.getValidData().size());
        f1.mDataBinding.tvLocalMore.performClick();
        // tvLocalMore starts MoreActivity for a result; that intent is reused to build it and to
        // hand back the result.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        MoreActivity m = Robolectric.buildActivity(MoreActivity.class, open).setup().get();
        assertEquals(a.getPath(), m.mAdapter.getItem(0).getPath());
        // Row 0 is a, the newer file.
        menu(m, m.mDataBinding.rvMore, 0, R.id.tvEncryption);
        assertFalse(a.exists());
        assertEquals(List.of(b.getPath()), paths(m.mAdapter.getData()));
        // Hidden files go to appPrivacy under the app's external files path, with a new name that
        // keeps .mp4.
        File[] hidden = new File(PathUtils.getExternalAppFilesPath(), "appPrivacy").listFiles();
        assertEquals(1, hidden.length);
        assertTrue(hidden[0].getName().endsWith(".mp4"));
        EncryptionListActivity list = Robolectric.setupActivity(EncryptionListActivity.class);
        assertEquals(List.of(hidden[0].getPath()), paths(list.mAdapter.getData()));
        // Handing RESULT_OK back makes Fragment1 drop the hidden video from its list.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(List.of(b.getPath()), paths(f1.mAdapter.getValidData()));
    }

    @Test
    public void hidingFromRecentListDropsItFromHistory() {
        storeHistory();
        // The recent list is built from the stored history a, b.
        MoreActivity m = more(R.string.recently_play);
        // Hiding from the recent list deletes the original file and takes it out of the stored
        // history too.
        menu(m, m.mDataBinding.rvMore, 0, R.id.tvEncryption);
        assertFalse(a.exists());
        assertEquals(List.of(b.getPath()), paths(m.mAdapter.getData()));
        assertEquals(List.of(b.getPath()), history());
    }

    @Test
    public void renameOnRecentListKeepsExtensionAndUpdatesHistory() {
        // Renaming needs all-files access, which is turned on here.
        TestSupport.allFilesAccess(true);
        storeHistory();
        MoreActivity m = more(R.string.recently_play);
        RenameDialogBinding r = ((RenameDialog) menu(m, m.mDataBinding.rvMore, 0, R.id.tvRename)).mDataBinding;
        // The dialog opens with the current name, extension included.
        assertEquals("a.mp4", r.etName.getText().toString());
        // A name without an extension gets the old one added, so "c" becomes c.mp4 in a's folder.
        r.etName.setText("c");
        r.tvConfirm.performClick();
        assertEquals(m.getString(R.string.rename_success), ShadowToast.getTextOfLatestToast());
        File c = new File(a.getParent(), "c.mp4");
        assertTrue(c.exists());
        assertFalse(a.exists());
        assertEquals(c.getPath(), m.mAdapter.getItem(0).getPath());
        // The history entry is replaced where it stood, so it stays first.
        assertEquals(List.of(c.getPath(), b.getPath()), history());
    }

    @Test
    public void renameAddsExtensionOnlyWhenMissingAndFailsOnTakenName() {
        TestSupport.allFilesAccess(true);
        // Maps mp4 to video/mp4 so the media row the rename inserts carries a MIME type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        MoreActivity m = more(R.string.local_video);
        List<InsertStatement> inserts = shadowOf(m.getContentResolver()).getInsertStatements();
        RenameDialogBinding r = ((RenameDialog) menu(m, m.mDataBinding.rvMore, 0, R.id.tvRename)).mDataBinding;
        // A name that already ends in .mp4 is used as it is, giving d.mp4 and not d.mp4.mp4.
        r.etName.setText("d.mp4");
        r.tvConfirm.performClick();
        assertTrue(new File(a.getParent(), "d.mp4").exists());
        // One insert, into the external video table, with video/mp4 as its MIME type.
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("video/mp4", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        r = ((RenameDialog) menu(m, m.mDataBinding.rvMore, 1, R.id.tvRename)).mDataBinding;
        // Renaming b to "d" would give d.mp4, which now exists, so the rename fails with a toast.
        r.etName.setText("d");
        r.tvConfirm.performClick();
        assertEquals(m.getString(R.string.rename_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(b.exists());
        assertEquals(b.getPath(), m.mAdapter.getItem(1).getPath());
        // The failed rename adds no media row and leaves b and its row unchanged.
        assertEquals(1, inserts.size());
    }

    @Test
    public void deleteNeedsAllFilesAccessThenRemovesFileAndRow() {
        // Without all-files access, the confirm only opens the settings screen for that access;
        // the file and the rows stay.
        TestSupport.allFilesAccess(false);
        MoreActivity m = more(R.string.local_video);
        menu(m, m.mDataBinding.rvMore, 0, R.id.tvDelete).findViewById(R.id.tvConfirm).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(m).getNextStartedActivity().getAction());
        assertTrue(a.exists());
        assertEquals(2, m.mAdapter.getData().size());
        // Once access is on, the same steps delete a and its row.
        TestSupport.allFilesAccess(true);
        menu(m, m.mDataBinding.rvMore, 0, R.id.tvDelete).findViewById(R.id.tvConfirm).performClick();
        assertFalse(a.exists());
        assertEquals(List.of(b.getPath()), paths(m.mAdapter.getData()));
    }

    @Test
    public void attributeShowsPathSizeAndDuration() {
        // a's duration is set to 65000 ms for the metadata retriever.
        ShadowMediaMetadataRetriever.addMetadata(a.getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        MoreActivity m = more(R.string.local_video);
        Dialog d = menu(m, m.mDataBinding.rvMore, 0, R.id.tvAttribute);
        assertEquals(a.getPath(), ((TextView) d.findViewById(R.id.tvPath)).getText().toString());
        // 2048 bytes is shown as 2048/1024 = 2.00 KB, with two decimals.
        assertEquals("2.00KB", ((TextView) d.findViewById(R.id.tvSize)).getText().toString());
        // 65000 ms is 65 s, shown as 00:01:05 in hours, minutes and seconds.
        assertEquals("00:01:05", ((TextView) d.findViewById(R.id.tvTime)).getText().toString());
    }
}
