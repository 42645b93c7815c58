/*
 * Checks the app's formatting and resource helpers under Robolectric. It covers the StringUtils
 * number, phone, card and mail formatting and its length check, the date parsing of several
 * list-item models, the spans that the two span helpers attach, and ResourcesUtils lookups with
 * and without an id. The span and resource tests start LoginActivity only to get an Activity
 * context that resolves the app's strings, colors and dimensions.
 */
package com.velromex.neovamobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.velromex.neovamobil.activities.LoginActivity;
import com.velromex.neovamobil.list_items.CollectingItem;
import com.velromex.neovamobil.list_items.DamageQuery;
import com.velromex.neovamobil.list_items.DamageQueryDetail;
import com.velromex.neovamobil.list_items.PaymentItem;
import com.velromex.neovamobil.list_items.PolicyItem;
import com.velromex.neovamobil.models.DamagePaymentItem;
import com.velromex.neovamobil.utils.ResourcesUtils;
import com.velromex.neovamobil.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void stringUtilsRules() {
        // The expected outputs pin the grouping: a dot between each group of three digits, with
        // the sign kept in front, so -1234 gives -1.234.
        assertEquals("123", StringUtils.editIntegerShown(123));
        assertEquals("1.234", StringUtils.editIntegerShown(1234));
        assertEquals("-1.234", StringUtils.editIntegerShown(-1234));
        assertEquals("123.456", StringUtils.editIntegerShown(123456));
        assertEquals("1.234.567", StringUtils.editIntegerShown(1234567));
        assertEquals("12345678", StringUtils.editIntegerShown(12345678));

        // A ten-digit number and the same number with a leading 0 must give the same layout, so
        // the helper must add the leading 0 only when it is missing.
        assertEquals("0(532) 123 45 67", StringUtils.getPhoneNoWithBlanksAndParenthesis("5321234567"));
        assertEquals("0(532) 123 45 67", StringUtils.getPhoneNoWithBlanksAndParenthesis("05321234567"));

        // Both bounds are inclusive: lengths 3 and 5 pass, while 2 and 6 fail.
        assertTrue(StringUtils.lengthControl("abc", 3, 5));
        assertTrue(StringUtils.lengthControl("abcde", 3, 5));
        assertFalse(StringUtils.lengthControl("ab", 3, 5));
        assertFalse(StringUtils.lengthControl("abcdef", 3, 5));

        // Each '#' in the pattern takes the next digit of the number, and other characters are
        // copied as they are. The 15-digit number runs out in the last group, so that group shows
        // only 345.
        assertEquals("1234 xxxx xxxx 5678", StringUtils.maskCardNumber("1234567812345678", "#### xxxx xxxx ####"));
        assertEquals("1234 xxxx xxxx 345", StringUtils.maskCardNumber("123456789012345", "#### xxxx xxxx ####"));

        // The +90 prefix and the blanks are stripped, leaving ten digits, while the shorter
        // landline-style number yields null instead of a partial result.
        assertEquals("5321234567", StringUtils.cleanMobilePhone("+90 532 123 45 67"));
        assertNull(StringUtils.cleanMobilePhone("0212 555 123"));

        // The first and last characters of the local part and the whole domain are kept.
        // ayse.yilmaz has 11 characters, so the 9 in between become stars.
        assertEquals("a*********z@example.com", StringUtils.maskMailAddress("ayse.yilmaz@example.com"));
    }

    @Test
    public void serviceDatesKeepTheNoonHour() {
        // Seven setters across six model types take the same text, and each getter must return
        // exactly the same epoch value. A parser that dropped the time, or read 12 as a
        // 12-hour-clock hour, would fail here.
        String noonText = "2026-01-15T12:30:00";
        long noon = 1768480200000L; // 2026-01-15T12:30:00Z
        PolicyItem policy = new PolicyItem();
        policy.setStartDate(noonText);
        policy.setEndDate(noonText);
        PaymentItem payment = new PaymentItem();
        payment.setVade(noonText);
        CollectingItem collecting = new CollectingItem();
        collecting.setOdemeTarihi(noonText);
        DamageQuery damageQuery = new DamageQuery();
        damageQuery.setDate(noonText);
        DamageQueryDetail damageDetail = new DamageQueryDetail();
        damageDetail.setHasarTarihi(noonText);
        DamagePaymentItem damagePayment = new DamagePaymentItem();
        damagePayment.setOdemeTarihi(noonText);

        assertEquals(noon, policy.getStartDate().getTime());
        assertEquals(noon, policy.getEndDate().getTime());
        assertEquals(noon, payment.getVade().getTime());
        assertEquals(noon, collecting.getOdemeTarihi().getTime());
        assertEquals(noon, damageQuery.getDate().getTime());
        assertEquals(noon, damageDetail.getHasarTarihi().getTime());
        assertEquals(noon, damagePayment.getOdemeTarihi().getTime());
    }

    @Test
    public void spansEndWhereTheyAreAsked() {
        // setupActivity takes LoginActivity through create, start and resume, so its Context
        // resolves R.string, R.color and R.dimen ids.
        Activity activity = Robolectric.setupActivity(LoginActivity.class);

        // The color span covers indices 0 to 3 and is expected to be inclusive at both ends. The
        // bold span below is expected to use exclusive bounds instead.
        SpannableStringBuilder colored = StringUtils.setColorToString(activity, R.string.send, R.color.primary, 0, 3);
        ForegroundColorSpan color = colored.getSpans(0, colored.length(), ForegroundColorSpan.class)[0];
        assertEquals("Gönder", colored.toString());
        // The test expects R.color.primary to resolve to the opaque ARGB value 0xFF1A4F8B.
        assertEquals(0xFF1A4F8B, color.getForegroundColor());
        assertEquals(3, colored.getSpanEnd(color));
        assertEquals(Spannable.SPAN_INCLUSIVE_INCLUSIVE, colored.getSpanFlags(color));

        SpannableStringBuilder bold = StringUtils.setBoldToString(activity, R.string.send, 1, 4);
        StyleSpan style = bold.getSpans(0, bold.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, style.getStyle());
        assertEquals(1, bold.getSpanStart(style));
        assertEquals(4, bold.getSpanEnd(style));
        assertEquals(Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, bold.getSpanFlags(style));
    }

    @Test
    public void resourcesUtilsFallBackOnANullId() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);

        // With a null id each getter returns a neutral value rather than throwing: null for
        // drawables and arrays, an empty string for strings even when format arguments are given,
        // and 0 for colors and dimensions.
        assertNull(ResourcesUtils.getDrawable(activity, null));
        assertEquals("", ResourcesUtils.getString(activity, null));
        assertEquals("", ResourcesUtils.getString(activity, null, "x"));
        assertNull(ResourcesUtils.getStringArray(activity, null));
        assertEquals(Integer.valueOf(0), ResourcesUtils.getColor(activity, null));
        assertEquals(Integer.valueOf(0), ResourcesUtils.getDimen(activity, null));

        // With a real id, the format argument fills the string's placeholder. The dimension comes
        // back as an Integer, 56 for the action bar height at the runner's default density.
        assertEquals("Talebiniz alındı. Talep numaranız: 7", ResourcesUtils.getString(activity, R.string.request_number, 7));
        assertEquals(8, ResourcesUtils.getStringArray(activity, R.array.section_titles).length);
        assertEquals(Integer.valueOf(56), ResourcesUtils.getDimen(activity, R.dimen.abc_action_bar_default_height_material));
    }
}
