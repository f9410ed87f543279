/*
 * Drives the private-folder password overlay on the first home tab through the visible widgets,
 * then checks toasts, stored SPUtil values and the next started activity. Each test builds a fresh
 * HomeActivity in start() and reaches the overlay through open(). open() returns the
 * PasswordFragment binding, and confirm() fills whichever panel is showing. The tests chain these
 * steps, so one test can set a password, reopen the overlay and use the forgot-password panel.
 * Stored keys are galleryPsw for the password and questionKey for the chosen question, with the
 * answer saved under the question text itself.
 */
package flc.ast.fragment1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.media.databinding.PasswordFragmentBinding;
import fdgs.hayh.resjds.R;
import flc.ast.HomeActivity;
import flc.ast.TestSupport;
import stark.common.basic.utils.SPUtil;

/** Private folder password: set it, open with it, reset it through the security question. */
@RunWith(RobolectricTestRunner.class)
public class PasswordFragmentTest {
    /**
     * Two of the security questions the refresh button cycles through; Q1 is the one the tests end
     * up choosing, and it doubles as the SPUtil key its answer is stored under.
     */
    static final String Q0 = "你最喜欢什么运动？", Q1 = "你最喜欢的人是谁？";
    HomeActivity home;
    Fragment1 f1;

    /**
     * Registers 16<<20 blocks with 4<<20 free on external storage before HomeActivity is built, so
     * its start-up storage reads get fixed stats; mFragments[0] is the tab holding the encryption
     * entry.
     */
    @Before
    public void start() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 << 20, 4 << 20, 4 << 20);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        f1 = (Fragment1) home.mFragments[0];
    }

    /**
     * Opens the password overlay and checks that it covers the tab: the bottom radio group hides
     * while the rlFragment container shows, and the fragment is looked up in Fragment1's child
     * manager by that container id.
     */
    PasswordFragmentBinding open() {
        f1.mDataBinding.tvEncryption.performClick();
        // Runs queued main-looper work so the child fragment transaction has committed before it
        // is looked up.
        TestSupport.idle();
        assertEquals(View.GONE, home.findViewById(R.id.rgHome).getVisibility());
        assertEquals(View.VISIBLE, f1.mDataBinding.rlFragment.getVisibility());
        return ((PasswordFragment) f1.getChildFragmentManager().findFragmentById(R.id.rlFragment)).mDataBinding;
    }

    /**
     * Fills the visible panel's fields in order, presses confirm and checks the latest toast; with
     * fewer texts than fields, the later fields keep whatever they held before.
     */
    void confirm(PasswordFragmentBinding b, int toast, String... texts) {
        // The panel is chosen by visibility: setting first, then input, and the forgot panel when
        // neither shows.
        View[] fields = b.llSetting.getVisibility() == View.VISIBLE
                ? new View[]{b.etPsw, b.etConfirmPsw, b.etAnswer}
                : b.llInput.getVisibility() == View.VISIBLE ? new View[]{b.etInputPsw}
                : new View[]{b.etForgetAnswer, b.etNewPsw, b.etConfirmNewPsw};
        for (int i = 0; i < texts.length; i++) ((android.widget.EditText) fields[i]).setText(texts[i]);
        b.tvConfirm.performClick();
        assertEquals(home.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    void assertClosed() {
        assertEquals(View.GONE, f1.mDataBinding.rlFragment.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rgHome).getVisibility());
    }

    /**
     * A correct password both starts EncryptionListActivity and closes the overlay, so both are
     * checked together.
     */
    void assertListOpened() {
        assertEquals(EncryptionListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertClosed();
    }

    @Test
    public void settingPasswordStoresItAndOpensPrivateList() {
        PasswordFragmentBinding b = open();
        assertEquals(View.VISIBLE, b.llSetting.getVisibility());
        // Four refreshes show Q1, a third question, Q0, then Q1 again, so the questions cycle with
        // period three and the fourth click lands back on Q1.
        String[] hints = {Q1, "你初恋叫什么名字？", Q0, Q1};
        for (String hint : hints) {
            b.ivRefresh.performClick();
            assertEquals(hint, b.etAnswer.getHint().toString());
        }
        confirm(b, R.string.setting_success, "123456", "123456", "tom");
        // The password, the chosen question and the answer each go to SPUtil; the answer's key is
        // the question text, not a fixed name.
        assertEquals("123456", SPUtil.getString(home, "galleryPsw", ""));
        assertEquals(Q1, SPUtil.getString(home, "questionKey", ""));
        assertEquals("tom", SPUtil.getString(home, Q1, ""));
        assertListOpened();
    }

    /**
     * Each call fixes the earlier problem and exposes the next, which shows the check order: empty
     * field, then length, then missing answer, then mismatch.
     */
    @Test
    public void settingChecksComeInOrder() {
        PasswordFragmentBinding b = open();
        // Password "123" with an empty confirmation reports "input password" rather than "six
        // digits", so the empty check runs before the length check.
        confirm(b, R.string.pls_input_psw, "123", "", "");
        confirm(b, R.string.pls_input_6_psw, "123", "123456", "");
        // A seven-character password passes the length check, so the mismatch with "123456" only
        // surfaces once the answer is filled in at the next call.
        confirm(b, R.string.pls_input_sec_answer, "1234567", "123456", "");
        confirm(b, R.string.twice_psw_no_same, "1234567", "123456", "tom");
        // None of the four failures stores a password, starts the list or closes the overlay.
        assertEquals("", SPUtil.getString(home, "galleryPsw", ""));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, f1.mDataBinding.rlFragment.getVisibility());
    }

    @Test
    public void storedPasswordOpensPrivateListAndBackCloses() {
        // With a password already stored, the overlay opens on the input panel instead of the
        // setting panel.
        SPUtil.putString(home, "galleryPsw", "123456");
        PasswordFragmentBinding b = open();
        assertEquals(View.VISIBLE, b.llInput.getVisibility());
        assertEquals(View.GONE, b.llSetting.getVisibility());
        // A five-digit entry fails the length check before it is compared; a wrong six-digit entry
        // gives the retry toast, and neither one opens the list.
        confirm(b, R.string.pls_input_6_psw, "12345");
        confirm(b, R.string.psw_error_try_again, "654321");
        assertNull(shadowOf(home).getNextStartedActivity());
        // Back closes the overlay; reopening gives a fresh binding, which is then used to enter
        // the right password.
        b.ivBack.performClick();
        assertClosed();
        b = open();
        b.etInputPsw.setText("123456");
        b.tvConfirm.performClick();
        assertListOpened();
    }

    @Test
    public void forgottenPasswordIsResetWithStoredAnswer() {
        PasswordFragmentBinding b = open();
        // One refresh moves the question from the start to Q1, so Q1 is stored as questionKey for
        // the reset below.
        b.ivRefresh.performClick();
        confirm(b, R.string.setting_success, "123456", "123456", "tom");
        assertListOpened();
        b = open();
        // The forgot panel shows the stored question as its answer hint.
        b.tvForgetPsw.performClick();
        assertEquals(View.VISIBLE, b.llForget.getVisibility());
        assertEquals(Q1, b.etForgetAnswer.getHint().toString());
        // A wrong answer is rejected even though both new passwords match; the correct answer then
        // replaces the password and closes the overlay without opening the list.
        confirm(b, R.string.sec_answer_error, "bob", "654321", "654321");
        confirm(b, R.string.setting_success, "tom", "654321", "654321");
        assertClosed();
        b = open();
        // After the reset the old password fails and only the new one opens the list.
        confirm(b, R.string.psw_error_try_again, "123456");
        b.etInputPsw.setText("654321");
        b.tvConfirm.performClick();
        assertListOpened();
    }
}
