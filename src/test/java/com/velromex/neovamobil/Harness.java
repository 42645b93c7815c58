package com.velromex.neovamobil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velromex.neovamobil.activities.LoginActivity;
import com.velromex.neovamobil.activities.MainActivity;
import com.velromex.neovamobil.models.CodeName;
import com.velromex.neovamobil.models.UrlPath;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.SoapServer;

/** The app against the stand-in server of stubs/, on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

    protected static SoapServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back with port().
        server = new SoapServer(0, "stubs/data.xml");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // UrlPath is shared by all tests, so it is pointed again before each one.
        point("http://127.0.0.1:" + server.port());
    }

    /** Points UrlPath's three services at base, keeping their paths. */
    public static void point(String base) {
        UrlPath urlPath = UrlPath.getInstance();
        urlPath.policyServicePath = urlPath.policyServicePath.replaceFirst("^https?://[^/]+", base);
        urlPath.mobileServicePath = urlPath.mobileServicePath.replaceFirst("^https?://[^/]+", base);
        urlPath.damageQueryPath = urlPath.damageQueryPath.replaceFirst("^https?://[^/]+", base);
    }

    /** Runs the main looper until the condition holds, while the services answer on their threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds. fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The sleep lets the service threads run. The idle runs the main looper so that their
            // onPostExecute calls happen.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Fills the login screen and taps its button. */
    protected static LoginActivity tapLogin(String number, boolean consent) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editText)).setText(number);
        ((CheckBox) login.findViewById(R.id.checkKvkk)).setChecked(consent);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Logs in as the stand-in's first customer and opens the main screen that the login starts. */
    protected static MainActivity login() throws Exception {
        // The first customer's number, in the spaced form a user may type.
        final LoginActivity login = tapLogin("0532 123 45 67", true);
        // peek leaves the intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // MainActivity is built from the intent that LoginService started, as the app would do.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Chooses a row of the drawer, as a user taps it. */
    protected static void drawerRow(MainActivity main, int position) {
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
    }

    /** Waits until the main screen shows a content screen of the type, and returns it. */
    protected static <T extends Fragment> T screen(final MainActivity main, final Class<T> type) throws Exception {
        // Waits for the view too, since the fragment can be in the container before its view
        // exists.
        waitFor(() -> type.isInstance(main.getFragmentManager().findFragmentById(R.id.container))
                && main.getFragmentManager().findFragmentById(R.id.container).getView() != null);
        return type.cast(main.getFragmentManager().findFragmentById(R.id.container));
    }

    /** Taps the row of an adapter view once its adapter has come. */
    protected static void tapRow(final AdapterView<?> list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Chooses the row of a spinner whose item has the code, once the spinner holds it. */
    protected static void select(final Spinner spinner, final String code) throws Exception {
        // Spinners are filled by services on other threads, so this waits until the code is there.
        waitFor(() -> position(spinner, code) >= 0);
        spinner.setSelection(position(spinner, code));
    }

    private static int position(Spinner spinner, String code) {
        // Gives -1 while the spinner has no adapter or no item with the code.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (((CodeName) spinner.getAdapter().getItem(i)).getCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /** The text of a text view in a view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The message of the newest dialog, or null if none has shown. */
    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}
