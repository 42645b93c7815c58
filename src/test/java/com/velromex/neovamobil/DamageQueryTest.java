/*
 * Drives the damage file screens of MainActivity against the SOAP server that Harness starts. One
 * test checks a file's info, missing documents and payments, and that row views handed between
 * groups are rebuilt for their new place. The other picks a gallery picture for a missing document
 * and checks the upload request and the reloaded detail. Both open the file through openFile,
 * which also checks the list's first row.
 */
package com.velromex.neovamobil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.velromex.neovamobil.activities.MainActivity;
import com.velromex.neovamobil.fragments.DamageQueryDetailFragment;
import com.velromex.neovamobil.fragments.DamageQueryFragment;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class DamageQueryTest extends Harness {

    @Test
    public void aDamageFileShowsItsInfoMissingDocumentsAndPayments() throws Exception {
        MainActivity main = login();
        final ExpandableListView detail = openFile(main, 0);
        ExpandableListAdapter adapter = detail.getExpandableListAdapter();

        // Group 0 shows the file's info rows, group 1 its missing documents and group 2 its
        // payments.
        View info = adapter.getChildView(0, 1, false, null, detail);
        assertEquals("Sigortalı", text(info, R.id.info_row_label));
        assertEquals("Ayşe Yılmaz", text(info, R.id.info_row_textview));
        assertEquals("03.09.2026", text(adapter.getChildView(0, 2, false, null, detail), R.id.info_row_textview));
        assertEquals("Ruhsat Fotokopisi", text(adapter.getChildView(1, 0, false, null, detail), R.id.file_row_textview));
        View insured = adapter.getChildView(2, 0, false, null, detail);
        assertEquals("Hesap Sahibi", text(insured, R.id.payment_row_title));
        assertEquals("3000.00 TL", text(insured, R.id.txtamount));
        assertEquals("Diğer", text(adapter.getChildView(2, 1, false, null, detail), R.id.payment_row_title));
        // With isLastChild true, the third payment child shows the footer with the total instead
        // of a payment row.
        assertEquals("Toplam Ödeme: 4200.00 TL", text(adapter.getChildView(2, 2, true, null, detail), R.id.damage_detail_footer));

        // The list hands a row of one group back to another, and a file row to another document.
        View fileRow = adapter.getChildView(1, 0, false, null, detail);
        // A document row passed back as the recycled view for group 0 must still come out as an
        // info row with its own label.
        assertEquals("Sigortalı", text(adapter.getChildView(0, 1, false, fileRow, detail), R.id.info_row_label));
        // The same recycled row, given to document 1, must open that document, E02, so the click
        // follows the new position and not the view's first use.
        adapter.getChildView(1, 1, false, fileRow, detail).performClick();
        assertEquals("E02", screen(main, DamageQueryDetailFragment.class).fileCode);
    }

    @Test
    public void aPictureFromTheGalleryIsSentForItsDocumentWhichLeavesTheList() throws Exception {
        MainActivity main = login();
        final ExpandableListView detail = openFile(main, 1);
        final ExpandableListAdapter before = detail.getExpandableListAdapter();
        // File 1 starts with exactly one missing document.
        assertEquals(1, before.getChildrenCount(1));

        // Tapping the document asks first in a dialog; its positive button leads to the gallery
        // pick, and idling the looper lets that intent start.
        before.getChildView(1, 0, false, null, detail).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(main.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Returning the picture starts the upload, and the reload that follows installs a new
        // adapter, so waiting for a different adapter waits for the whole round trip.
        waitFor(() -> detail.getExpandableListAdapter() != before);

        Map<String, String> upload = server.kept.get(server.kept.size() - 1);
        assertEquals("H-5002", upload.get("fileNo"));
        assertEquals("E03", upload.get("documentCode"));
        // The bytes registered for the picture must arrive Base64-encoded in the document value,
        // and the server's answer is shown in the dialog.
        assertEquals("AQID", upload.get("document"));
        assertEquals("Evrakınız alındı.", dialogMessage());
        // Once uploaded, the document is no longer missing, so group 1 ends up empty.
        assertEquals(0, detail.getExpandableListAdapter().getChildrenCount(1));
    }

    /** Opens the damage files from the drawer, checks the list, and opens one file. */
    private static ExpandableListView openFile(MainActivity main, int position) throws Exception {
        drawerRow(main, 1);
        final ListView list = (ListView) screen(main, DamageQueryFragment.class).getView();
        waitFor(() -> list.getAdapter() != null);
        // Both tests rely on these checks: two files are listed, and the first shows its name,
        // file number and date before the chosen row is tapped.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("KASKO HASARI", text(row, R.id.nameTextView));
        assertEquals("Dosya No: H-5001", text(row, R.id.fileNoTextView));
        assertEquals("03.09.2026", text(row, R.id.dateTextView));

        tapRow(list, position);
        final ExpandableListView detail = (ExpandableListView) screen(main, DamageQueryDetailFragment.class).getView();
        waitFor(() -> detail.getExpandableListAdapter() != null);
        return detail;
    }
}
