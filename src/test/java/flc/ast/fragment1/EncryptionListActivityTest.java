/*
 * Seeds the private folder (appPrivacy under the app's external files path) with an empty .mp4 and
 * an empty .txt, then drives EncryptionListActivity through the shared MoreActivityTest helpers.
 * Moving a file out sends it to appOpen and removes it from the list. Tapping a row starts
 * VideoPlayActivity with that row's entity. Deleting through the confirm dialog removes both the
 * file and the row.
 */
package flc.ast.fragment1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.PathUtils;
import com.stark.picselect.constants.MediaType;
import com.stark.picselect.entity.SelectMediaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Set;

import fdgs.hayh.resjds.R;

/** The private list: every file of appPrivacy as a video; play, move out, delete. */
@RunWith(RobolectricTestRunner.class)
public class EncryptionListActivityTest {

    @Test
    public void privateListPlaysMovesOutAndDeletes() throws Exception {
        File dir = new File(PathUtils.getExternalAppFilesPath(), "appPrivacy");
        dir.mkdirs();
        File v = new File(dir, "v.mp4"), t = new File(dir, "t.txt");
        new FileOutputStream(v).close();
        new FileOutputStream(t).close();
        // setupActivity runs the activity through create, start and resume, so the list is loaded
        // before the first assertion.
        EncryptionListActivity e = Robolectric.setupActivity(EncryptionListActivity.class);
        List<SelectMediaEntity> rows = e.mAdapter.getData();
        assertEquals(Set.of(v.getPath(), t.getPath()), Set.copyOf(MoreActivityTest.paths(rows)));
        // Every file is typed as video whatever its extension, so even t.txt gets the VIDEO type.
        for (SelectMediaEntity row : rows) assertEquals(MediaType.Type.VIDEO, row.getType());
        // Listing order is not asserted, so pv is v's row: 0 if v came first, else 1.
        int pv = rows.get(0).getPath().equals(v.getPath()) ? 0 : 1;

        // In this list the tvEncryption entry moves the file out of the private folder; the dialog
        // shown last is dismissed before the next tap.
        MoreActivityTest.menu(e, e.mDataBinding.rvMore, pv, R.id.tvEncryption).dismiss();
        // After the move only t is left, so row 0 is t whatever the earlier order was.
        e.mDataBinding.rvMore.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(e).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(t.getPath(), ((SelectMediaEntity) play.getSerializableExtra("data")).getPath());
        assertFalse(v.exists());
        // The moved file lands in appOpen under a name that still ends in .mp4.
        File[] open = new File(PathUtils.getExternalAppFilesPath(), "appOpen").listFiles();
        assertEquals(1, open.length);
        assertTrue(open[0].getName().endsWith(".mp4"));
        assertEquals(List.of(t.getPath()), MoreActivityTest.paths(e.mAdapter.getData()));

        // Row 0 is now the only row; the delete entry opens a confirm dialog, and its tvConfirm
        // does the delete.
        View confirm = MoreActivityTest.menu(e, e.mDataBinding.rvMore, 0, R.id.tvDelete).findViewById(R.id.tvConfirm);
        confirm.performClick();
        assertFalse(t.exists());
        assertEquals(0, e.mAdapter.getData().size());
    }
}
