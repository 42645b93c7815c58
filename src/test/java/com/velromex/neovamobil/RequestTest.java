/*
 * Fills and sends the three request forms reached from the drawer, and checks the values the
 * server kept, the form's local checks and the phone field's layout. type appends one character at
 * a time so the field's filters see each key. send taps the button, waits for the confirmation
 * dialog and returns the request that was newly kept.
 */
package com.velromex.neovamobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.velromex.neovamobil.activities.MainActivity;
import com.velromex.neovamobil.fragments.KonutYardimFragment;
import com.velromex.neovamobil.fragments.ReplacementVehicleFragment;
import com.velromex.neovamobil.fragments.RequestTowFragment;

import java.util.Map;

import org.junit.Test;

public class RequestTest extends Harness {

    @Test
    public void aTowTruckRequestIsSentAndItsNumberShown() throws Exception {
        View form = open(4, RequestTowFragment.class);
        type(form, R.id.plate_text, "34 ABC 123");
        type(form, R.id.location_text, "Kadıköy iskele önü");
        type(form, R.id.phone_text, "5321234567");

        // The request type and customerKey are not typed into the form: customerKey is the
        // logged-in customer's key, C1001, also checked in LoginTest.
        Map<String, String> request = send(form);
        assertEquals("CEKICI", request.get("requestType"));
        assertEquals("C1001", request.get("customerKey"));
        assertEquals("34 ABC 123", request.get("plateNo"));
        assertEquals("Kadıköy iskele önü", request.get("location"));
        assertEquals("5321234567", request.get("phone"));
    }

    @Test
    public void aReplacementVehicleRequestIsSentForTheChosenCityAndCounty() throws Exception {
        View form = open(5, ReplacementVehicleFragment.class);
        type(form, R.id.plate_text, "06 XY 42");
        // The spinners are chosen by code, and both city 34 and county 34002 must reach the
        // request.
        select((Spinner) form.findViewById(R.id.city_spinner), "34");
        select((Spinner) form.findViewById(R.id.county_spinner), "34002");
        type(form, R.id.phone_text, "5339876543");

        Map<String, String> request = send(form);
        assertEquals("IKAME", request.get("requestType"));
        assertEquals("34", request.get("cityCode"));
        assertEquals("34002", request.get("countyCode"));
        assertEquals("5339876543", request.get("phone"));
    }

    @Test
    public void aHomeAssistanceRequestIsSent() throws Exception {
        View form = open(7, KonutYardimFragment.class);
        type(form, R.id.address_text, "Moda Cad. No: 1 Kadıköy");
        type(form, R.id.description_text, "Su borusu patladı");
        type(form, R.id.phone_text, "5321234567");

        Map<String, String> request = send(form);
        assertEquals("KONUT", request.get("requestType"));
        assertEquals("Su borusu patladı", request.get("description"));
    }

    @Test
    public void anEmptyFieldOrAShortPhoneSendsNothing() throws Exception {
        View form = open(4, RequestTowFragment.class);
        type(form, R.id.plate_text, "34 ABC 123");
        type(form, R.id.phone_text, "5321234567");
        // The kept count is taken before the invalid taps, and neither tap may add a request.
        int kept = server.kept.size();

        // location_text is still empty at this point, so the empty-field warning is expected.
        form.findViewById(R.id.send_button).performClick();
        assertEquals(form.getContext().getString(R.string.warning_empty_field), dialogMessage());

        type(form, R.id.location_text, "Kadıköy");
        ((EditText) form.findViewById(R.id.phone_text)).setText("+90 (532) 12");
        form.findViewById(R.id.send_button).performClick();
        assertEquals(form.getContext().getString(R.string.warning_phone_number), dialogMessage());

        // The pause lets any request that slipped out arrive before the count is compared.
        Thread.sleep(300);
        assertEquals(kept, server.kept.size());
    }

    @Test
    public void thePhoneFieldLaysTheNumberOutAndStopsAtItsEnd() throws Exception {
        View form = open(7, KonutYardimFragment.class);
        // Eleven digits are typed: the first ten are laid out in the +90 pattern and the eleventh
        // is refused.
        type(form, R.id.phone_text, "53212345678");

        assertEquals("+90 (532) 123 45 67", ((EditText) form.findViewById(R.id.phone_text)).getText().toString());
    }

    /**
     * Logs in, taps the given drawer row and returns the root view of the fragment of the given
     * type.
     */
    private static View open(int drawerRow, Class<? extends android.app.Fragment> type) throws Exception {
        MainActivity main = login();
        drawerRow(main, drawerRow);
        return screen(main, type).getView();
    }

    /** Types the text a key at a time, as the keyboard does, so the field's filters see each key. */
    private static void type(View form, int id, String text) {
        EditText field = (EditText) form.findViewById(id);
        for (char key : text.toCharArray()) {
            field.getText().append(key);
        }
    }

    /** Taps send and returns the request that the server kept, once its number is shown. */
    private static Map<String, String> send(View form) throws Exception {
        // With n requests kept before the tap, the new request is at index n and is numbered
        // 100000 + n + 1. For example, the first request of the run is numbered 100001.
        int kept = server.kept.size();
        form.findViewById(R.id.send_button).performClick();
        // The awaited prefix is the start of the request_number text checked in HelpersTest.
        waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("Talebiniz alındı."));

        assertEquals(kept + 1, server.kept.size());
        assertTrue(dialogMessage().endsWith("Talep numaranız: " + (100000 + server.kept.size())));
        return server.kept.get(kept);
    }
}
