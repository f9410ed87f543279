/*
 * Tests the third home tab's storage summary and the six pages its category tiles open: photos,
 * videos, audio, apps, documents and archives. setUp fixes the storage stats, grants storage
 * permission, turns all-files access off and installs TestSupport.Media as the "media" provider
 * before building HomeActivity on that tab. Each test makes files through TestSupport.file, whose
 * third argument decides list order with the largest first, then opens a tile and drives rows and
 * dialogs. Delete and rename work only after TestSupport.allFilesAccess(true); several tests check
 * what happens before and after it. Helpers lay out the window before reading rows, act on the
 * latest dialog, and read item paths by reflection so any adapter type fits.
 */
package flc.ast.fragment3;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
import static flc.ast.TestSupport.file;
import static flc.ast.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.MediaColumns;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import fdgs.hayh.resjds.R;
import flc.ast.HomeActivity;
import flc.ast.TestSupport;
import flc.ast.fragment1.AttributeDialog;
import flc.ast.fragment1.VideoPlayActivity;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Fragment3's storage summary and the six file pages its tiles open. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    /**
     * Built on the third tab in setUp; clickTile and open both start pages from it.
     */
    HomeActivity home;

    @Before
    public void setUp() {
        // 58.2 GB of 4 KB blocks, 20.9 GB available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 15256781, 5478810, 5478810);
        TestSupport.grant(WRITE_EXTERNAL_STORAGE);
        // A storage volume, so Environment.isExternalStorageManager() can answer; access is off.
        TestSupport.allFilesAccess(false);
        // Registers TestSupport.Media for the "media" authority, where the pages' list queries and
        // rename inserts go.
        Robolectric.setupContentProvider(TestSupport.Media.class, "media");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rbHome3).performClick();
        idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void storageSummaryAndTiles() {
        Fragment3 f = (Fragment3) home.mFragments[2];
        // The used figure, percent and arc sweep are all derived from the stats registered in
        // setUp.
        assertEquals("38GB/58GB", f.mDataBinding.tvMemory.getText().toString());
        assertEquals("65%", f.mDataBinding.tvPercent.getText().toString());
        assertEquals(235, f.mDataBinding.circleView.sweepAngle);
        int[] icons = {R.drawable.tupian1, R.drawable.shipin1, R.drawable.yinpin1, R.drawable.yingyong1,
                R.drawable.wendang1, R.drawable.yasuobao1};
        int[] names = {R.string.photo, R.string.video, R.string.audio, R.string.application, R.string.document,
                R.string.compress_pack};
        for (int i = 0; i < 6; i++) {
            // Tiles are checked in order, each row's name and icon resource against the two
            // arrays.
            View r = row(home, f.mDataBinding.rvClassify, i);
            assertEquals(home.getString(names[i]), text(r, R.id.tvName));
            assertEquals(icons[i], res(r, R.id.ivIcon));
        }
    }

    /**
     * Covers storage permission, list order, the edit toggle, the row menu, and the detail page's
     * share and delete with the result fed back.
     */
    @Test
    public void photosListEditMenuAndDetail() throws Exception {
        File old = file("DCIM/old.jpg", 9, 1000000000L);
        // Written directly, not through TestSupport.file, and it still sorts ahead of old.jpg.
        File png = new File(old.getParent(), "new.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes the decoded bytes so the detail page has an image file it can load.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0));
        }
        // Without storage permission the tile opens nothing.
        TestSupport.deny(WRITE_EXTERNAL_STORAGE);
        clickTile(0);
        assertNull(shadowOf(home).getNextStartedActivity());
        TestSupport.grant(WRITE_EXTERNAL_STORAGE);
        PhotoAcActivity a = open(0);
        assertEquals(List.of(png.getPath(), old.getPath()), paths(a.mAdapter.getValidData()));

        // Edit mode shows select marks and the delete bar and hides each row's more button;
        // pressing again restores both.
        a.mDataBinding.tvEdit.performClick();
        View r = row(a, a.mDataBinding.rvList, 0);
        assertEquals(a.getString(R.string.cancel_edit), a.mDataBinding.tvEdit.getText().toString());
        assertEquals(View.VISIBLE, a.mDataBinding.rlDelete.getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.ivSel).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.ivMore).getVisibility());
        a.mDataBinding.tvEdit.performClick();
        r = row(a, a.mDataBinding.rvList, 0);
        assertEquals(a.getString(R.string.edit), a.mDataBinding.tvEdit.getText().toString());
        assertEquals(View.GONE, a.mDataBinding.rlDelete.getVisibility());

        // The row menu's attribute entry opens an AttributeDialog showing the file's path.
        r.findViewById(R.id.ivMore).performClick();
        tap(R.id.tvAttribute);
        assertEquals(png.getPath(), ((AttributeDialog) ShadowDialog.getLatestDialog()).mDataBinding.tvPath.getText().toString());

        r.performClick();
        IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        // The detail page is started for a result with request code 1001, so the list can reload
        // when it returns.
        assertEquals(1001, open.requestCode);
        ImageDetailActivity d = (ImageDetailActivity) start(open.intent);
        assertEquals("new.png", d.mDataBinding.tvTitle.getText().toString());
        // The image loads asynchronously and needs a laid-out view, so each poll lays out again
        // before checking for the drawable.
        TestSupport.idleUntil(() -> {
            layout(d);
            return d.mDataBinding.ivImage.getDrawable() != null;
        });
        d.mDataBinding.ivShare.performClick();
        Intent share = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // Deleting needs all-files access, so it is granted just before the delete tap.
        TestSupport.allFilesAccess(true);
        d.mDataBinding.ivDelete.performClick();
        assertFalse(png.exists());
        assertTrue(d.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // Handing the result back to the list page drops the deleted file from the adapter.
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(List.of(old.getPath()), paths(a.mAdapter.getValidData()));
    }

    @Test
    public void videosBatchDeleteAndPlay() throws Exception {
        File old = file("Movies/old.mp4", 9, 1000000000L);
        File neu = file("DCIM/new.mp4", 9, 2000000000L);
        TestSupport.allFilesAccess(true);
        VideoActivity a = open(1);
        // Videos are found in both DCIM and Movies and ordered new before old.
        assertEquals(List.of(neu.getPath(), old.getPath()), paths(a.mAdapter.getValidData()));
        a.mDataBinding.tvEdit.performClick();
        // In edit mode a row tap ticks it; confirming the dialog deletes only the ticked old.mp4.
        row(a, a.mDataBinding.rvList, 1).performClick();
        a.mDataBinding.rlDelete.performClick();
        tap(R.id.tvConfirm);
        assertFalse(old.exists());
        assertEquals(List.of(neu.getPath()), paths(a.mAdapter.getValidData()));
        // Leaving edit mode makes a row tap start VideoPlayActivity with the item under the "data"
        // extra.
        a.mDataBinding.tvEdit.performClick();
        row(a, a.mDataBinding.rvList, 0).performClick();
        IntentForResult play = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), play.intent.getComponent().getClassName());
        assertEquals(neu.getPath(), ((SelectMediaEntity) play.intent.getSerializableExtra("data")).getPath());
    }

    @Test
    public void audioMenuRenameDeleteAndOpen() throws Exception {
        File old = file("Music/old.mp3", 9, 1000000000L);
        File neu = file("Music/new.m4a", 9, 2000000000L);
        TestSupport.allFilesAccess(true);
        AudioActivity a = open(2);
        assertEquals(List.of(neu.getPath(), old.getPath()), paths(a.mAdapter.getValidData()));
        // A plain row tap opens the file with ACTION_VIEW.
        row(a, a.mDataBinding.rvList, 0).performClick();
        assertOpens(a, neu);
        row(a, a.mDataBinding.rvList, 1).findViewById(R.id.ivMore).performClick();
        tap(R.id.tvRename);
        // "tune" gets old.mp3's extension, and row 1 now points at the renamed path.
        rename("tune");
        File tune = new File(old.getParent(), "tune.mp3");
        assertTrue(tune.exists());
        assertEquals(tune.getPath(), a.mAdapter.getItem(1).getPath());
        row(a, a.mDataBinding.rvList, 0).findViewById(R.id.ivMore).performClick();
        // Delete from the row menu asks for confirmation before removing the file.
        tap(R.id.tvDelete);
        tap(R.id.tvConfirm);
        assertFalse(neu.exists());
        assertEquals(List.of(tune.getPath()), paths(a.mAdapter.getValidData()));
    }

    @Test
    public void appsSelectAndShareNames() throws Exception {
        // Runs Rx work through TestSupport.runRxInPlace so the app list fills during idle().
        TestSupport.runRxInPlace();
        for (String name : new String[]{"Alpha", "Beta", "Gamma"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = "a." + name;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            p.applicationInfo.nonLocalizedLabel = name;
            shadowOf(home.getPackageManager()).installPackage(p);
        }
        // Storage permission is denied here, and the apps page still loads.
        TestSupport.deny(WRITE_EXTERNAL_STORAGE);
        AppActivity a = open(3);
        idle();
        a.mDataBinding.tvEdit.performClick();
        assertEquals(View.VISIBLE, a.mDataBinding.rlShare.getVisibility());
        // Row order is taken from the screen, so later clicks find each app by its label.
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < a.mAdapter.getValidData().size(); i++) {
            View r = row(a, a.mDataBinding.rvApp, i);
            labels.add(text(r, R.id.tvName));
            // Each row shows its item's own icon object, and that icon is set.
            assertSame(a.mAdapter.getItem(i).icon, ((ImageView) r.findViewById(R.id.ivLogo)).getDrawable());
            assertNotNull(a.mAdapter.getItem(i).icon);
        }
        // Beta is clicked twice, so it ends unticked and only Alpha and Gamma stay chosen.
        for (String name : new String[]{"Alpha", "Beta", "Gamma", "Beta"}) {
            row(a, a.mDataBinding.rvApp, labels.indexOf(name)).performClick();
        }
        assertEquals(R.drawable.xaunzhong1, res(row(a, a.mDataBinding.rvApp, labels.indexOf("Alpha")), R.id.ivSel));
        assertEquals(R.drawable.weixuanzhong1, res(row(a, a.mDataBinding.rvApp, labels.indexOf("Beta")), R.id.ivSel));
        a.mDataBinding.rlShare.performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The share text is each chosen label followed by a newline.
        assertEquals("Alpha\nGamma\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Documents wait for all-files access: the page first asks for it and stays empty until the
     * result returns with access on.
     */
    @Test
    public void documentsLoadAfterAccessIconsMenuAndOpen() throws Exception {
        File pdf = file("Download/report.pdf", 9, 1000000000L);
        File doc = file("Documents/notes.docx", 9, 3000000000L);
        File txt = file("Documents/readme.txt", 9, 2000000000L);
        file("Music/song.mp3", 9, 4000000000L);
        DocumentActivity a = open(4);
        IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        // Nothing is listed before access, and song.mp3 never is, since it is not a document type.
        assertTrue(a.mAdapter.getValidData().isEmpty());
        TestSupport.allFilesAccess(true);
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // Order follows the third argument, largest first: notes.docx (3e9), readme.txt (2e9),
        // report.pdf (1e9).
        assertEquals(List.of(doc.getPath(), txt.getPath(), pdf.getPath()), paths(a.mAdapter.getValidData()));
        assertEquals(View.GONE, a.mDataBinding.tvNoData.getVisibility());
        int[] icons = {R.drawable.word, R.drawable.txt, R.drawable.pdf};
        for (int i = 0; i < 3; i++) assertEquals(icons[i], res(row(a, a.mDataBinding.rvDocument, i), R.id.ivCover));
        row(a, a.mDataBinding.rvDocument, 2).performClick();
        assertOpens(a, pdf);
        row(a, a.mDataBinding.rvDocument, 1).findViewById(R.id.ivMore).performClick();
        tap(R.id.tvDelete);
        tap(R.id.tvConfirm);
        assertFalse(txt.exists());
        assertEquals(List.of(doc.getPath(), pdf.getPath()), paths(a.mAdapter.getValidData()));
        // Type tab 2 lists only xls and xlsx files, and none exist here, so the no-data view
        // shows.
        row(a, a.mDataBinding.rvType, 2).performClick();
        assertEquals(View.VISIBLE, a.mDataBinding.tvNoData.getVisibility());
    }

    @Test
    public void archivesListOpenAndEmptyView() throws Exception {
        File zip = file("Download/a.zip", 9, 1000000000L);
        File rar = file("Download/b.rar", 9, 2000000000L);
        file("Download/c.pdf", 9, 3000000000L);
        TestSupport.allFilesAccess(true);
        ZipActivity a = open(5);
        // Only zip and rar count as archives; c.pdf is left out and b.rar, with the larger third
        // argument, comes first.
        assertEquals(List.of(rar.getPath(), zip.getPath()), paths(a.mAdapter.getValidData()));
        assertEquals(View.GONE, a.mDataBinding.emptyView.getVisibility());
        row(a, a.mDataBinding.rvList, 0).performClick();
        assertOpens(a, rar);
        a.mDataBinding.tvEdit.performClick();
        // Ticking both rows and deleting empties the list, which brings up the empty view.
        row(a, a.mDataBinding.rvList, 0).performClick();
        row(a, a.mDataBinding.rvList, 1).performClick();
        a.mDataBinding.rlDelete.performClick();
        tap(R.id.tvConfirm);
        assertFalse(zip.exists() || rar.exists());
        assertEquals(View.VISIBLE, a.mDataBinding.emptyView.getVisibility());
    }

    /** Rule: ticked rows are deleted only with all-files access; without it none is. */
    @Test
    public void batchDeleteNeedsAllFilesAccess() throws Exception {
        // With third arguments 3e9, 2e9 and 1e9 the rows read c, b, a, so rows 0 and 1 are c.jpg
        // and b.jpg.
        File[] f = {file("DCIM/c.jpg", 9, 3000000000L), file("DCIM/b.jpg", 9, 2000000000L),
                file("DCIM/a.jpg", 9, 1000000000L)};
        PhotoAcActivity a = open(0);
        a.mDataBinding.tvEdit.performClick();
        row(a, a.mDataBinding.rvList, 0).performClick();
        row(a, a.mDataBinding.rvList, 1).performClick();
        a.mDataBinding.rlDelete.performClick();
        tap(R.id.tvConfirm);
        IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        // Without access, confirming starts the settings page with request code 100 and deletes
        // nothing.
        assertEquals(100, settings.requestCode);
        assertTrue(f[0].exists() && f[1].exists());
        assertEquals(3, a.mAdapter.getValidData().size());
        TestSupport.allFilesAccess(true);
        // The ticks from before survive, so delete and confirm again removes c and b once access
        // is on.
        a.mDataBinding.rlDelete.performClick();
        tap(R.id.tvConfirm);
        assertFalse(f[0].exists() || f[1].exists());
        assertEquals(List.of(f[2].getPath()), paths(a.mAdapter.getValidData()));
    }

    /** Rule: each type tab lists only its MIME types and is the one marked. */
    @Test
    public void documentTabsFilterByMime() throws Exception {
        String[] names = {"a.doc", "b.docx", "c.xls", "d.xlsx", "e.ppt", "f.pptx", "g.pdf", "h.txt", "i.zip"};
        // Third arguments 9e9 down to 1e9 make the list order match the names array.
        for (int i = 0; i < names.length; i++) file("Documents/" + names[i], 9, 1000000000L * (9 - i));
        TestSupport.allFilesAccess(true);
        DocumentActivity a = open(4);
        // Tab 0 lists every document type but the zip; tabs 1 to 5 each list one family.
        String[][] tabs = {{"a.doc", "b.docx", "c.xls", "d.xlsx", "e.ppt", "f.pptx", "g.pdf", "h.txt"},
                {"a.doc", "b.docx"}, {"c.xls", "d.xlsx"}, {"e.ppt", "f.pptx"}, {"g.pdf"}, {"h.txt"}};
        // Tab 0 is visited last, so it is reached by switching back from another tab, not just
        // seen at first load.
        for (int t : new int[]{1, 2, 3, 4, 5, 0}) {
            row(a, a.mDataBinding.rvType, t).performClick();
            List<String> shown = new ArrayList<>();
            for (String p : paths(a.mAdapter.getValidData())) shown.add(new File(p).getName());
            assertEquals(List.of(tabs[t]), shown);
            int[] icons = {R.drawable.word, R.drawable.word, R.drawable.excle, R.drawable.excle, R.drawable.ppt,
                    R.drawable.ppt, R.drawable.pdf, R.drawable.txt};
            // Icons are checked only on the all-types tab, where the eight rows line up with this
            // array.
            for (int i = 0; t == 0 && i < icons.length; i++) {
                assertEquals(icons[i], res(row(a, a.mDataBinding.rvDocument, i), R.id.ivCover));
            }
            // Exactly one of the six type tabs shows its selection mark, the one just clicked.
            for (int i = 0; i < 6; i++) {
                View sel = row(a, a.mDataBinding.rvType, i).findViewById(R.id.viewSel);
                assertEquals(i == t, sel.getVisibility() == View.VISIBLE);
            }
        }
    }

    /** Rule: rename keeps the extension unless the typed name already has it. */
    @Test
    public void renameKeepsExtension() throws Exception {
        TestSupport.runRxInPlace();
        File img = file("DCIM/IMG_1.jpg", 9, 1000000000L);
        TestSupport.allFilesAccess(true);
        PhotoAcActivity a = open(0);
        String dir = img.getParent() + "/";
        // "trip" gains .jpg while "holiday.jpg" is used as typed, so no doubled extension appears.
        for (String[] c : new String[][]{{"trip", "trip.jpg"}, {"holiday.jpg", "holiday.jpg"}}) {
            row(a, a.mDataBinding.rvList, 0).findViewById(R.id.ivMore).performClick();
            tap(R.id.tvRename);
            rename(c[0]);
            assertTrue(new File(dir + c[1]).exists());
            assertEquals(dir + c[1], a.mAdapter.getItem(0).getPath());
        }
        // Only one file is left in DCIM, so each rename moved the file instead of copying it.
        assertEquals(1, new File(dir).list().length);
    }

    /** Rule: a failed rename keeps the row and adds no media row; a rename that works adds one of the file's kind. */
    @Test
    public void renameFailureKeepsRowAndMediaRowTakesFileKind() throws Exception {
        TestSupport.runRxInPlace();
        TestSupport.allFilesAccess(true);
        // Registers the mp3 MIME type so the audio case can expect audio/mpeg in its insert.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        // Each entry: tile index, folder, extension, list view id, expected media URI and expected
        // MIME type.
        Object[][] pages = {{0, "DCIM/", ".jpg", R.id.rvList, Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg"},
                {2, "Music/", ".mp3", R.id.rvList, Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg"},
                {4, "Documents/", ".pdf", R.id.rvDocument, Files.getContentUri("external"), "application/pdf"},
                {5, "Download/", ".zip", R.id.rvList, Files.getContentUri("external"), "application/zip"}};
        for (Object[] p : pages) {
            // x has the larger third argument, so it is row 0 and is the file renamed.
            File x = file(p[1] + "x" + p[2], 9, 2000000000L);
            File y = file(p[1] + "y" + p[2], 9, 1000000000L);
            Activity a = open((Integer) p[0]);
            RecyclerView rv = a.findViewById((Integer) p[3]);
            List<InsertStatement> inserts = shadowOf(a.getContentResolver()).getInsertStatements();
            int before = inserts.size();
            row(a, rv, 0).findViewById(R.id.ivMore).performClick();
            tap(R.id.tvRename);
            rename("y");
            // Renaming x to y's name fails: both files stay, both rows keep their order, and no
            // insert is recorded.
            assertTrue(x.exists() && y.exists());
            assertEquals(List.of(x.getPath(), y.getPath()), paths(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()));
            assertEquals(before, inserts.size());
            row(a, rv, 0).findViewById(R.id.ivMore).performClick();
            tap(R.id.tvRename);
            rename("z");
            // A successful rename to z records one insert into the file kind's media collection
            // with its MIME type.
            assertEquals(before + 1, inserts.size());
            assertEquals(p[4], inserts.get(before).getUri());
            assertEquals(p[5], inserts.get(before).getContentValues().getAsString(MediaColumns.MIME_TYPE));
        }
    }

    /**
     * Taps tile i in the third tab's category grid and runs queued work.
     */
    private void clickTile(int i) {
        Fragment3 f = (Fragment3) home.mFragments[2];
        row(home, f.mDataBinding.rvClassify, i).performClick();
        idle();
    }

    /** Clicks tile i on Fragment3 and starts the page it opened. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int tile) throws Exception {
        // The cast is unchecked; the caller's declared type must match the page the tile opens.
        clickTile(tile);
        return (T) start(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Builds whatever activity the intent names by loading its class from the component name.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Measures and lays out the window at exactly 1080x1920.
     */
    private static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    /**
     * Idles, then lays out, so the adapter's latest data is bound before the holder is fetched.
     */
    private static View row(Activity a, RecyclerView rv, int i) {
        idle();
        layout(a);
        // Returns null, and this line throws, if row i is not laid out at this size.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Clicks a view in the most recently shown dialog, for example a row menu's entry or a
     * confirmation's button.
     */
    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /**
     * Types the new name into the latest dialog's name field and confirms it.
     */
    private static void rename(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText(name);
        tap(R.id.tvConfirm);
    }

    private static void assertOpens(Activity a, File f) {
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the end of the data URI is compared to the file's name, so content and file URIs
        // both pass.
        assertTrue(view.getData().toString().endsWith(f.getName()));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Resource id the ImageView's drawable was made from, read through its Robolectric shadow.
     */
    private static int res(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Calls each item's public getPath() by reflection, so the helper works for every adapter's
     * item type.
     */
    private static List<String> paths(List<?> items) throws Exception {
        List<String> out = new ArrayList<>();
        for (Object o : items) out.add((String) o.getClass().getMethod("getPath").invoke(o));
        return out;
    }
}
