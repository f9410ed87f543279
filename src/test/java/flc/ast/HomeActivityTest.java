/*
 * Drives HomeActivity and SettingActivity under Robolectric with native graphics, so views can
 * really draw into bitmaps. The first test taps each bottom-bar button in turn and idles the main
 * looper. It then checks the fragment array, prints the shown page's visible texts and saves a
 * screenshot. The second test follows the settings entry into SettingActivity and checks that its
 * switch state carries over to a second instance. The two private helpers only read views and
 * write files, so they leave the state the assertions check unchanged.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

import fdgs.hayh.resjds.R;
import flc.ast.fragment1.Fragment1;
import flc.ast.fragment2.Fragment2;
import flc.ast.fragment3.Fragment3;

/**
 * The start: HomeActivity opens on the video page and the bottom bar switches among the three
 * pages. Run alone (README's start command) it prints each page's texts and saves a PNG of each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Before
    public void storageStats() {
        // The device's storage is the host's part: 64 GB of 4 KB blocks, 16 GB free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 << 20, 4 << 20, 4 << 20);
    }

    @Test
    public void startsOnVideoPageAndBottomBarSwitchesPages() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tabs[i] and pages[i] pair up: tapping the i-th button must show mFragments[i], and that
        // fragment must be of class pages[i].
        int[] tabs = {R.id.rbHome1, R.id.rbHome2, R.id.rbHome3};
        Class<?>[] pages = {Fragment1.class, Fragment2.class, Fragment3.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The tab switch commits a fragment transaction through the main looper; without
            // idling, isVisible would still report the previous page.
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < pages.length; j++) {
                // All three fragments are held at once in mFragments in tab order; for i = 1 only
                // j = 1 counts as visible, while slots 0 and 2 still hold their fragments.
                Fragment page = activity.mFragments[j];
                assertTrue(pages[j].isInstance(page));
                assertEquals(i == j, page.isVisible());
            }
            // requireView throws if the shown page has no view, so this also checks the page was
            // created.
            View shown = activity.mFragments[i].requireView();
            StringBuilder texts = new StringBuilder();
            collectTexts(shown, texts);
            System.out.println("page " + (i + 1) + ": " + texts);
            // Renders the whole window, not just the page, so the bottom bar is in the image too;
            // files go to target/home-page1.png through home-page3.png.
            savePng(activity.getWindow().getDecorView(), new File("target/home-page" + (i + 1) + ".png"));
        }
        // setRgShow hides the bottom bar as GONE rather than INVISIBLE, so it gives up its space,
        // and true brings it back.
        activity.setRgShow(false);
        assertEquals(View.GONE, activity.findViewById(R.id.rgHome).getVisibility());
        activity.setRgShow(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rgHome).getVisibility());
    }

    @Test
    public void settingSwitchFlipsToastsAndKeepsItsState() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tap only records an intent, so the next block builds SettingActivity on its own.
        home.findViewById(R.id.tvSetting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The switch's start state is read, not assumed, because the test needs only the flip.
        boolean before = setting.findViewById(R.id.ivSwitch).isSelected();
        setting.findViewById(R.id.ivSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, setting.findViewById(R.id.ivSwitch).isSelected());
        // The toast follows the new state: if the switch was selected before, it is now off and
        // the closed message shows; otherwise the opened one does.
        assertEquals(setting.getString(before ? R.string.more_pr_closed : R.string.more_pr_opened),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // A fresh instance shows the flipped state, so the click stored it rather than keeping it
        // only in the view.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!before, reopened.findViewById(R.id.ivSwitch).isSelected());
        // Back finishes only the instance it was tapped in; the earlier instance keeps running.
        reopened.findViewById(R.id.ivSettingBack).performClick();
        assertTrue(reopened.isFinishing());
        assertFalse(setting.isFinishing());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A non-visible view is skipped with its whole subtree, so texts inside a hidden container
        // never appear even if the children themselves are VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews, including subclasses such as buttons, are left out; each kept text is
        // written as "[text] ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        // Depth-first in child order, so the printed texts follow the layout's own order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void savePng(View root, File file) {
        try {
            // The decor view is measured and laid out at exactly 1080 by 1920 before drawing; a
            // view with no layout would draw at zero size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            // Any failure, including a missing target directory, is printed and swallowed, so a
            // screenshot problem never fails the test.
            System.out.println("no PNG of " + file + ": " + e);
        }
    }
}
