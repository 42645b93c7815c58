/*
 * Drives the login screen against the test server through the Harness helpers. A known number
 * reaches MainActivity with the customer's greeting and key, and an unknown one shows the server's
 * error text. The local checks (consent, number length, connectivity) stop the request before
 * anything is sent.
 */
package com.velromex.neovamobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velromex.neovamobil.activities.LoginActivity;
import com.velromex.neovamobil.activities.MainActivity;
import com.velromex.neovamobil.models.Customer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends Harness {

    @Test
    public void aKnownNumberReachesTheMainScreenWithTheGreeting() throws Exception {
        MainActivity main = login();

        assertEquals("Sn. Ayşe Yılmaz", ((TextView) main.findViewById(R.id.customer_text_view)).getText().toString());
        assertEquals("C1001", Customer.getInstance().customerKey);
    }

    @Test
    public void anUnknownNumberShowsTheServersMessageAndHidesTheSpinner() throws Exception {
        LoginActivity login = tapLogin("05550000000", true);
        // The reply comes back asynchronously, so the dialog is awaited before its text is read.
        waitFor(() -> dialogMessage() != null);

        assertEquals("Bu numaraya kayıtlı müşteri bulunamadı.", dialogMessage());
        // Clicking the dialog's button and idling the main looper lets the click's handler run.
        // Only after that is the progress bar expected to be GONE, and no activity may have been
        // started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, login.pb.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theLoginChecksSendNothing() throws Exception {
        // The count of operations asked of the server is taken first, and each of the three
        // rejected taps must leave it unchanged.
        int asked = server.asked.size();
        tapLogin("05321234567", false);
        assertEquals(string(R.string.select_kvkk), dialogMessage());

        // Seven digits are too short for the number check and give the missed-number warning.
        tapLogin("0532123", true);
        assertEquals(string(R.string.warning_missed_number), dialogMessage());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the connectivity check fail on the next tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = tapLogin("05321234567", true);
        assertEquals(string(R.string.no_internet_connection), dialogMessage());

        // The pause gives any stray background request time to reach the server before the count
        // is compared.
        Thread.sleep(300);
        assertEquals(asked, server.asked.size());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Looks up an app string by id through the Robolectric application context.
     */
    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
