/*
 * Tests the second home tab's transfer features end to end: choosing photos, videos and contacts
 * to send, sending and receiving them between two pages in one process, and browsing received
 * files. A fake contacts provider stands in for the phone book. The sender reads names from it,
 * and the receiver writes imported contacts back into the same map, so one test can check both
 * directions. Rx work is routed through TestSupport.runRxInPlace before each test and reset after
 * it. Private helpers click, lay out a 1080x1920 window and tap RecyclerView rows, because view
 * holders only exist after a layout pass.
 */
package flc.ast.fragment2;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static flc.ast.TestSupport.deny;
import static flc.ast.TestSupport.grant;
import static flc.ast.TestSupport.idle;
import static flc.ast.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TfContactInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import fdgs.hayh.resjds.R;
import flc.ast.HomeActivity;
import flc.ast.TestSupport;
import flc.ast.fragment2.send.ReceiveDataActivity;
import flc.ast.fragment2.send.SendActivity;
import flc.ast.fragment2.send.transfer.*;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import stark.common.basic.utils.FileP2pUtil;

/** Fragment2's jobs: choose what to send, send, receive (both phones over loopback), received records. */
@RunWith(RobolectricTestRunner.class)
public class Fragment2Test {

    /** The phone's contacts (the host's part): raw contacts with a name and a phone, listed by name. */
    public static class Contacts extends ContentProvider {
        /**
         * Rows keyed by raw contact id, each holding {name, phone}; ids are size+1 at insertion,
         * so with no deletes they run 1, 2, 3 in order.
         */
        final Map<Long, String[]> people = new TreeMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Adds a person under the next id; also used by insert to open an empty raw contact that
         * later data rows fill in.
         */
        synchronized void add(String name, String phone) {
            people.put(people.size() + 1L, new String[]{name, phone});
        }

        /**
         * Splits inserts by URI path: a raw_contacts insert creates an empty row and returns its
         * id, and any other insert is a data row that fills in the name or the phone of that row.
         */
        @Override
        public synchronized Uri insert(Uri uri, ContentValues v) {
            if (uri.getPath().startsWith("/raw_contacts")) {
                add(null, null);
                // The id appended is the new size, which equals the key just used by add, so the
                // caller can attach data rows to it.
                return ContentUris.withAppendedId(uri, people.size());
            }
            // Only a StructuredName MIME type writes slot 0; every other data kind, phone
            // included, lands in slot 1 as its DATA1 value.
            boolean name = StructuredName.CONTENT_ITEM_TYPE.equals(v.getAsString(Data.MIMETYPE));
            people.get(v.getAsLong(Data.RAW_CONTACT_ID))[name ? 0 : 1] = v.getAsString(Data.DATA1);
            return uri;
        }

        /**
         * Ignores projection, selection and sort order, and always returns every row as display
         * name and number, sorted by name; for example, Bob then Ann as added come back as Ann,
         * Bob.
         */
        @Override
        public synchronized Cursor query(Uri uri, String[] p, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            people.values().stream().sorted(Comparator.comparing(r -> r[0])).forEach(r -> cursor.addRow(r));
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Instance created by Robolectric for this test, so tests can seed rows and read back inserted
     * contacts directly.
     */
    private Contacts contacts;

    @Before
    public void host() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 << 20, 4 << 20, 4 << 20);
        // Registers the fake under the contacts authority so the app's ContentResolver calls reach
        // it.
        contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        TestSupport.runRxInPlace();
    }

    /**
     * Removes the Rx hooks installed in host() so later test classes see the default schedulers.
     */
    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Checks selection state and the size label across the three tabs, and the order of items kept
     * by TransferableSendManager.
     */
    @Test
    public void choosesPhotosVideosAndContactsAcrossTabs() throws Exception {
        grant(WRITE_EXTERNAL_STORAGE, READ_CONTACTS);
        File photo = TestSupport.file("DCIM/a.jpg", 1000, 1000);
        TestSupport.file("DCIM/b.png", 2000, 2000);
        TestSupport.file("Movies/v.mp4", 3000, 3000);
        contacts.add("Bob", "555");
        contacts.add("Ann", "111");
        Intent intent = open(R.id.tvSend);
        assertEquals(SendActivity.class.getName(), intent.getComponent().getClassName());
        SendActivity send = Robolectric.buildActivity(SendActivity.class, intent).setup().get();
        idle();
        TextView size = send.findViewById(R.id.tvSize), tvSend = send.findViewById(R.id.tvSend);
        assertEquals(View.GONE, send.findViewById(R.id.tvTip).getVisibility());
        assertEquals(2, send.mAdapter1.getData().size());
        // The two images may be listed in either order, so the row is chosen by matching a.jpg's
        // path.
        tap(send, R.id.rvList, send.mAdapter1.getData().get(0).getPath().equals(photo.getPath()) ? 0 : 1);
        // One 1000-byte file shows as 1000.0B, and the send button text turns white once something
        // is chosen.
        assertEquals("已选中共1000.0B", size.getText().toString());
        assertEquals(0xffffffff, tvSend.getCurrentTextColor());

        click(send, R.id.rb2);
        assertEquals(1, send.mAdapter2.getData().size());
        click(send, R.id.rbAll);
        assertTrue(send.mAdapter2.getData().get(0).isChecked());
        // The photo's 1000 bytes plus the video's 3000 make 4000 bytes, which is 4000/1024 =
        // 3.9KB.
        assertEquals("已选中共3.9KB", size.getText().toString());

        click(send, R.id.rb3);
        // Contacts list sorted by name through the fake provider, so row 1 is Bob.
        assertEquals("Ann", send.mAdapter3.getData().get(0).getName());
        tap(send, R.id.rvList, 1);
        // The kept items follow the order of choosing: photo, video, then one TfContactInfo that
        // holds the one chosen contact.
        List<Transferable> items = TransferableSendManager.getInstance().getTransferables();
        assertEquals(3, items.size());
        assertEquals("a.jpg", ((FileInfo) items.get(0)).getName());
        assertEquals("v.mp4", ((FileInfo) items.get(1)).getName());
        assertEquals("Bob", ((TfContactInfo) items.get(2)).getContactInfos().get(0).getName());
        assertEquals(1, ((TfContactInfo) items.get(2)).getContactInfos().size());
        // Choosing a contact leaves the size unchanged, so contacts count no bytes toward it.
        assertEquals("已选中共3.9KB", size.getText().toString());

        click(send, R.id.rb1);
        click(send, R.id.rbAll);
        // Select-all on photos adds b.png: 1000 + 2000 + 3000 = 6000 bytes, or about 5.9KB.
        assertEquals("已选中共5.9KB", size.getText().toString());
        click(send, R.id.rbAll);
        // A second select-all unticks both photos, leaving only the 3000-byte video, about 2.9KB.
        assertEquals("已选中共2.9KB", size.getText().toString());
        assertFalse(send.mAdapter1.getData().get(0).isChecked() || send.mAdapter1.getData().get(1).isChecked());
    }

    /**
     * With storage and contacts permission denied, each tab shows its own tip and sending only
     * toasts.
     */
    @Test
    public void sendPageWithoutPermissionOrContactsShowsTipsAndWillNotSend() {
        deny(WRITE_EXTERNAL_STORAGE, READ_CONTACTS);
        SendActivity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        idle();
        TextView tip = send.findViewById(R.id.tvTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(send.getString(R.string.desc), tip.getText().toString());
        click(send, R.id.tvSend);
        assertEquals(send.getString(R.string.pls_select_translate_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(send).getNextStartedActivity());
        click(send, R.id.rb3);
        assertEquals(send.getString(R.string.desc2), tip.getText().toString());
        // Once contacts are readable but the provider holds nobody, the contacts tab switches to
        // the no-contact tip.
        grant(READ_CONTACTS);
        click(send, R.id.rb3);
        assertEquals(send.getString(R.string.no_contact), tip.getText().toString());
    }

    /**
     * Runs the sender and receiver pages together, passes the QR text from one to the other and
     * checks the copied bytes and the imported contact.
     */
    @Test
    public void sendsAndReceivesPhotoVideoAndContactsOverLoopback() throws Exception {
        grant(WRITE_EXTERNAL_STORAGE, READ_CONTACTS);
        deny(WRITE_CONTACTS, CAMERA);
        // Seeded random bytes make the copies checkable; the sizes add to 170001 bytes, shown as
        // 166.0KB.
        File photo = random("DCIM/p.jpg", 100_000), video = random("Movies/v.mp4", 70_001);
        contacts.add("Ann", "111");
        SendActivity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        idle();
        for (int tab : new int[]{R.id.rb1, R.id.rb2, R.id.rb3}) {
            click(send, tab);
            click(send, R.id.rbAll);
        }
        click(send, R.id.tvSend);
        Intent intent = shadowOf(send).getNextStartedActivity();
        assertEquals(FileSendShowQrActivity.class.getName(), intent.getComponent().getClassName());
        FileSendShowQrActivity qr = Robolectric.buildActivity(FileSendShowQrActivity.class, intent).setup().get();
        assertTrue(qr.getSupportFragmentManager().getFragments().get(0) instanceof FileSendShowQrFragment);
        assertEquals("已选文件大小：166.0KB", ((TextView) qr.findViewById(R.id.tvFileSize)).getText().toString());
        assertTrue(((TextView) qr.findViewById(R.id.tvOpenTip)).getText().toString().contains("视频播放器"));
        ImageView iv = qr.findViewById(R.id.ivQrCode);
        // The QR image is made in the background, so the looper is stepped until the ImageView has
        // a drawable.
        idleUntil(() -> iv.getDrawable() != null);
        assertTrue(onScreen(qr, R.id.ivQrCode));
        Bitmap bmp = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        // Reads the code back with ZXing from the bitmap's ARGB pixels; this text is what a
        // scanning phone would get.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();

        // Receiving needs contacts-write and camera permission; while they are denied, no page
        // starts and a toast explains.
        assertNull(open(R.id.tvReceive));
        assertEquals(qr.getString(R.string.permission_no_granted), ShadowToast.getTextOfLatestToast());
        grant(WRITE_CONTACTS, CAMERA);
        intent = open(R.id.tvReceive);
        assertEquals(FileReceiveScanQrActivity.class.getName(), intent.getComponent().getClassName());
        FileReceiveScanQrActivity scan = Robolectric.buildActivity(FileReceiveScanQrActivity.class, intent).setup().get();
        ViewGroup bar = scan.findViewById(R.id.titleBar);
        assertEquals(scan.getString(R.string.receive_file2), ((TextView) bar.getChildAt(1)).getText().toString());
        // Feeds the decoded text straight to the scan page, skipping the camera, which then starts
        // the receive page.
        scan.onScanResult(text);
        intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(FileReceiveActivity.class.getName(), intent.getComponent().getClassName());
        FileReceiveActivity recv = Robolectric.buildActivity(FileReceiveActivity.class, intent).setup().get();
        // Child 0 of the title bar acts as back and finishes the scan page.
        bar.getChildAt(0).performClick();
        assertTrue(scan.isFinishing());

        Intent[] sent = new Intent[1];
        // The sender's QR page starts FileSendActivity only after the receiver connects, so the
        // loop waits for it.
        idleUntil(() -> (sent[0] = shadowOf(qr).getNextStartedActivity()) != null);
        assertEquals(FileSendActivity.class.getName(), sent[0].getComponent().getClassName());
        FileSendActivity sending = Robolectric.buildActivity(FileSendActivity.class, sent[0]).setup().get();
        // Both ends must finish all three items: the photo, the video and the contact entry.
        for (Activity page : new Activity[]{recv, sending}) {
            idleUntil(() -> "3".equals(((TextView) page.findViewById(R.id.tvCount)).getText().toString()));
            assertEquals("/3", ((TextView) page.findViewById(R.id.tvTotal)).getText().toString());
            assertEquals("100%", ((TextView) page.findViewById(R.id.tvPercent)).getText().toString());
            assertTrue(onScreen(page, R.id.viewComplete));
            assertEquals(View.GONE, page.findViewById(R.id.viewTransferring).getVisibility());
        }
        // Received files land in FileP2pUtil's image and video folders under their original names,
        // byte for byte equal.
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(new File(FileP2pUtil.getImgDir(qr), "p.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(video.toPath()),
                Files.readAllBytes(new File(FileP2pUtil.getVideoDir(qr), "v.mp4").toPath()));
        // Ann already holds id 1, so the imported copy becomes raw contact 2 through the fake
        // provider's insert.
        assertArrayEquals(new String[]{"Ann", "111"}, contacts.people.get(2L));
    }

    /**
     * Works through the received-records page: empty state, reloading per tab, select mode,
     * opening and deleting.
     */
    @Test
    public void receivedRecordsListOpenSelectAndDelete() throws Exception {
        grant(WRITE_EXTERNAL_STORAGE);
        Intent intent = open(R.id.ivRecord);
        assertEquals(ReceiveDataActivity.class.getName(), intent.getComponent().getClassName());
        ReceiveDataActivity rec = Robolectric.buildActivity(ReceiveDataActivity.class, intent).setup().get();
        idle();
        assertEquals(View.VISIBLE, rec.findViewById(R.id.emptyView).getVisibility());
        click(rec, R.id.tvSel);
        // Select mode refuses to start while there is nothing to select.
        assertEquals("暂无照片或视频！", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, rec.findViewById(R.id.selectBar).getVisibility());

        // The files are made after the page has loaded, so they only appear once a tab click
        // reloads the list.
        File p1 = random("ReceivedFiles/Images/p1.jpg", 10), p2 = random("ReceivedFiles/Images/p2.jpg", 20);
        File v1 = random("ReceivedFiles/Videos/v1.mp4", 30);
        click(rec, R.id.rb2);
        assertEquals(v1.getPath(), rec.mAdapter2.getData().get(0).getPath());
        click(rec, R.id.rb1);
        assertEquals(2, rec.mAdapter1.getData().size());
        assertEquals(View.GONE, rec.findViewById(R.id.emptyView).getVisibility());

        click(rec, R.id.tvSel);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.selectBar).getVisibility());
        // In select mode a tap ticks the row instead of opening it.
        tap(rec, R.id.rvMedia, 0);
        assertTrue(rec.mAdapter1.getData().get(0).isChecked());
        assertNull(shadowOf(rec).getNextStartedActivity());
        click(rec, R.id.tvCancel);
        assertEquals(View.GONE, rec.findViewById(R.id.selectBar).getVisibility());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.tvSel).getVisibility());
        // After cancelling select mode, the same tap opens the file with ACTION_VIEW.
        tap(rec, R.id.rvMedia, 0);
        intent = shadowOf(rec).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getData().getPath().endsWith(new File(rec.mAdapter1.getData().get(0).getPath()).getName()));

        click(rec, R.id.tvSel);
        // Select-all on the photo tab deletes only photos; the video file and its row stay.
        click(rec, R.id.rbAll);
        click(rec, R.id.tvDelete);
        assertEquals(0, rec.mAdapter1.getData().size());
        assertFalse(p1.exists() || p2.exists());
        assertTrue(v1.exists());
        assertEquals(1, rec.mAdapter2.getData().size());
        // Switching tabs reloads, and the photo tab now shows the empty view.
        click(rec, R.id.rb2);
        click(rec, R.id.rb1);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.emptyView).getVisibility());
    }

    /** Fragment2 shown in HomeActivity: clicks the view and gives the activity it started, if any. */
    private static Intent open(int id) {
        // A fresh HomeActivity per call; rbHome2 selects the tab whose fragment is mFragments[1].
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rbHome2).performClick();
        idle();
        home.mFragments[1].requireView().findViewById(id).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Clicks and then idles so posted work, such as list reloads, has run before the next assert.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Lays the page out on a 1080x1920 screen. */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Lays the page out: is the view shown, with some height, wholly on the screen? */
    private static boolean onScreen(Activity activity, int id) {
        layOut(activity);
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Counts as on screen only when shown, taller than zero and with its bottom edge within
        // the 1920-pixel height.
        return view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= 1920;
    }

    /** Lays the page out and taps the list's row at pos. */
    private static void tap(Activity activity, int list, int pos) {
        // Layout first, because findViewHolderForAdapterPosition only finds rows the RecyclerView
        // has laid out.
        layOut(activity);
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
    }

    /**
     * Writes size bytes from a Random seeded with size, so equal sizes give equal content on every
     * run.
     */
    private static File random(String path, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        // Created empty through TestSupport.file, then overwritten with the random bytes.
        File file = TestSupport.file(path, 0, 1000);
        Files.write(file.toPath(), bytes);
        return file;
    }
}
