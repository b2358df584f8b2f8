/*
 * Drives log-in from a fresh launch through password checks, first-log-in and forgotten-password
 * resets, and PIN creation, entry and reset. Each step asserts which fragment ends up on screen
 * and what was stored in preferences. The route depends on the server's answers: a user flagged
 * for first log-in goes to the password reset, one without a PIN goes to PIN generation, and one
 * with a PIN goes to PIN entry. Preferences outlive a relaunch, so a second launch after a PIN is
 * set opens PIN entry directly.
 */
package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;

import com.calbera.taras.common.Common;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.fragment.login.login.FLogin;
import com.calbera.taras.fragment.login.login.FMpinEnter;
import com.calbera.taras.fragment.login.login.FMpinGenrate;
import com.calbera.taras.fragment.login.login.FMpinReset;
import com.calbera.taras.fragment.login.login.FResetPassword;

import java.util.List;

import org.junit.Test;

/** Log-in jobs, driven from the start as a user would, against the server replacement. */
public class LoginTest extends AppTest {

    private String stored(Common.SP_PARAM key) {
        return Common.getSharedKey(activity, key);
    }

    @Test
    public void logInWithoutPinAsksForOne() {
        // This user has no PIN yet, so log-in stops at PIN generation after storing the user's id,
        // role and name from the server.
        launch();
        logIn("1001", "staff", "staff123");
        assertTrue(screen() instanceof FMpinGenrate);
        assertEquals("103", stored(Common.SP_PARAM.USER_ID));
        assertEquals("2", stored(Common.SP_PARAM.ROLE_ID));
        assertEquals("Carol Staff", stored(Common.SP_PARAM.LOGIN_EMP_NAME));
    }

    @Test
    public void logInIsRefusedAsTheCodeAnswers() {
        launch();
        // Every refusal keeps the log-in screen. The empty password gets its own message, then a
        // wrong password and an unknown account get the server's answers, and no user id is
        // stored.
        logIn("1001", "staff", "");
        assertTrue(shown().contains("You did not enter a password"));
        logIn("1001", "staff", "wrong");
        assertTrue(shown().contains("UserName Or Password Incorrect."));
        logIn("9999", "staff", "staff123");
        assertTrue(shown().contains("InValid AccountId."));
        assertTrue(screen() instanceof FLogin);
        assertNull(stored(Common.SP_PARAM.USER_ID));
    }

    @Test
    public void firstLogInChangesThePassword() {
        launch();
        logIn("1001", "newstaff", "welcome1");
        assertTrue(screen() instanceof FResetPassword);
        // The confirm box differs by one character, so the reset is refused first; only the
        // matching pair moves on to PIN generation.
        type(R.id.edtNewPass, "fresh2026");
        type(R.id.edtConfirmPass, "fresh2027");
        click(R.id.btnReset);
        assertTrue(shown().contains("New Password and Confirm Password Does not Match"));
        type(R.id.edtConfirmPass, "fresh2026");
        click(R.id.btnReset);
        assertTrue(screen() instanceof FMpinGenrate);

        // Putting a new log-in fragment into the main container returns to log-in without a
        // logout, so both passwords can be tried against what the server now holds.
        activity.getFragmentManager().beginTransaction().replace(R.id.f_main, new FLogin()).commit();
        idle();
        logIn("1001", "newstaff", "welcome1");
        assertTrue(shown().contains("UserName Or Password Incorrect."));
        logIn("1001", "newstaff", "fresh2026");
        assertTrue(screen() instanceof FMpinGenrate);
    }

    @Test
    public void forgottenPasswordLeadsToANewOne() {
        launch();
        click(R.id.txtForgotPwd);
        // The dialog is found by its tag, and its fields are set inside the dialog's own views.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("fforgotpassword");
        ((EditText) dialog.getDialog().findViewById(R.id.edtAccountId)).setText("1001");
        ((EditText) dialog.getDialog().findViewById(R.id.edtUserName)).setText("nobody");
        dialog.getDialog().findViewById(R.id.btnSubmit).performClick();
        idle();
        // The message shows inside the dialog's window, so its decor view is searched rather than
        // the activity's. An unknown user name leaves the dialog open.
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("Please Try After Some Time"));
        ((EditText) dialog.getDialog().findViewById(R.id.edtUserName)).setText("staff");
        dialog.getDialog().findViewById(R.id.btnSubmit).performClick();
        idle();
        // A known user closes the dialog and returns to log-in. The server then accepts only the
        // reset password, and that password forces the first-log-in reset.
        assertNull(activity.getFragmentManager().findFragmentByTag("fforgotpassword"));
        assertTrue(screen() instanceof FLogin);

        logIn("1001", "staff", "staff123");
        assertTrue(shown().contains("UserName Or Password Incorrect."));
        logIn("1001", "staff", "reset123");
        assertTrue(screen() instanceof FResetPassword);
    }

    @Test
    public void aNewPasswordKeepsTheUsersPin() throws Exception {
        // Flags the fourth stored user, the manager this test logs in as, for first log-in.
        // Because the manager already has a PIN, the finished reset leads to PIN entry instead of
        // generation.
        server.data.getJSONArray("users").getJSONObject(3).put("firstLogin", true);
        launch();
        logIn("1001", "manager", "manager123");
        type(R.id.edtNewPass, "fresh2026");
        type(R.id.edtConfirmPass, "fresh2026");
        click(R.id.btnReset);
        assertTrue(screen() instanceof FMpinEnter);
    }

    @Test
    public void setPinThenLogInWithIt() {
        launch();
        logIn("1001", "staff", "staff123");
        // Mismatched entries keep the generation screen and store no PIN flag. With the third box
        // of each row emptied, the screen asks for the PIN instead.
        pins("4321", "4322");
        click(R.id.btnGeneratePin);
        assertTrue(screen() instanceof FMpinGenrate);
        assertNull(stored(Common.SP_PARAM.MPIN));
        pins("4321", "4321");
        type(R.id.edtPin3, "");
        type(R.id.edtCPin3, "");
        click(R.id.btnGeneratePin);
        assertTrue(shown().contains("Enter MPIN."));
        assertNull(stored(Common.SP_PARAM.MPIN));
        pins("4321", "4321");
        click(R.id.btnGeneratePin);
        assertTrue(screen() instanceof FMpinEnter);
        // The preference holds the string "true" as a flag, not the PIN itself.
        assertEquals("true", stored(Common.SP_PARAM.MPIN));

        // Relaunching reads that flag and opens PIN entry without asking for the password.
        launch();
        assertTrue(screen() instanceof FMpinEnter);
        pins("4321", null);
        click(R.id.btnLogin);
        assertTrue(screen() instanceof FHome);
    }

    @Test
    public void pinLogInOpensHomeWithTheUsersModules() {
        launch();
        logIn("1001", "manager", "manager123");
        assertTrue(screen() instanceof FMpinEnter);
        pins("9999", null);
        click(R.id.btnLogin);
        // A wrong PIN is reported and leaves the PIN entry screen showing.
        assertTrue(shown().contains("Invalid Pin"));
        assertTrue(screen() instanceof FMpinEnter);

        // an employee code stored by an attendance screen is not the logged-in user's
        Common.saveToSharedPreference(activity, Common.SP_PARAM.EMP_CODE, "E005");
        // A new PIN entry fragment is created after EMP_CODE was stored, yet log-in still succeeds
        // for the user. The session stored afterwards carries the server replacement's cookie
        // prefix.
        activity.getFragmentManager().beginTransaction().replace(R.id.f_main, new FMpinEnter()).commit();
        idle();
        pins("1234", null);
        click(R.id.btnLogin);
        assertTrue(screen() instanceof FHome);
        assertTrue(stored(Common.SP_PARAM.SESSION_VALUE).startsWith("StubSessionId="));
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle();
        // Texts of the whole drawer list are read, so rows are checked with contains, and the
        // manager's role must lack PayRoll.
        List<String> drawer = texts(activity.findViewById(R.id.revDrawer));
        for (String row : new String[] {"Dashboard", "Attendance", "Holiday", "My Records", "Logout"}) {
            assertTrue(row + " in " + drawer, drawer.contains(row));
        }
        assertFalse(drawer.contains("PayRoll"));
    }

    @Test
    public void forgottenPinIsResetInTheSession() {
        launch();
        logIn("1001", "manager", "manager123");
        pins("1234", null);
        click(R.id.btnLogin);
        assertTrue(screen() instanceof FHome);

        // PIN entry is shown again over home, so the forgotten-PIN reset runs while a session
        // exists. Afterwards the old PIN is refused and only the new one opens home.
        activity.getFragmentManager().beginTransaction().replace(R.id.f_main, new FMpinEnter()).commit();
        idle();
        click(R.id.txtForgotMpin);
        assertTrue(screen() instanceof FMpinReset);
        pins("5678", "5678");
        click(R.id.btnResetPin);
        // The message carries the screen and its texts, so a failure shows where the flow stopped.
        assertTrue(String.valueOf(screen()) + shown(), screen() instanceof FMpinEnter);
        pins("1234", null);
        click(R.id.btnLogin);
        assertTrue(shown().toString(), shown().contains("Invalid Pin"));
        pins("5678", null);
        click(R.id.btnLogin);
        assertTrue(screen() instanceof FHome);
    }

    @Test
    public void pinResetWithoutASessionGoesBackToLogIn() {
        launch();
        logIn("1001", "manager", "manager123");
        click(R.id.txtForgotMpin);
        // Only the confirm boxes are filled and the PIN boxes stay empty, so the reset is refused
        // with this message.
        for (int box : new int[] {R.id.edtCPin1, R.id.edtCPin2, R.id.edtCPin3, R.id.edtCPin4}) {
            type(box, "5");
        }
        click(R.id.btnResetPin);
        assertTrue(shown().contains("Enter Mpin."));
        pins("5678", "5678");
        click(R.id.btnResetPin);
        // Without a session, a valid reset ends at log-in rather than PIN entry.
        assertTrue(screen() instanceof FLogin);
    }
}
