/*
 * Static helpers used by the activities: Turkish-aware title casing, a connectivity check that
 * warns through a shared dialog, and a phone-number input filter whose formatting removeExtraChars
 * strips again. The dialog's OK button also resets the login screen's busy state, so the check can
 * be called straight from a login tap.
 */
package com.velromex.neovamobil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.velromex.neovamobil.activities.LoginActivity;

import java.util.Locale;

public class Utility {

    /**
     * Lowercases everything, then uppercases index 0 and each character after a space: "KARA
     * deniz" becomes "kara deniz", then "Kara deniz", then "Kara Deniz".
     */
    public static String toTitleCase(String s) {

        if (s == null)
            return null;

        s = s.trim();
        String tr = s.toLowerCase(new Locale("tr"));

        StringBuilder sb = new StringBuilder(tr);
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));

        int lastIndex = 0;

        // Capitalize the first letter after every space
        while ( s.indexOf(" ", lastIndex) != -1) {
            // Moving past each found space lets the next search go on; a second consecutive space
            // only uppercases a space, which changes nothing.
            lastIndex = s.indexOf(" ", lastIndex);
            if (s.length() > lastIndex) {
                lastIndex++;
                sb.setCharAt(lastIndex, Character.toUpperCase(sb.charAt(lastIndex)));
            }
        }

        return sb.toString();

    }

    /**
     * A false result means the warning dialog is already on screen, so callers only need to branch
     * on it.
     */
    public static boolean checkConnection(final Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        if (!isConnected) {

            String message = context.getString(R.string.no_internet_connection);
            showMessageDialog(context, message);

            return false;

        }

        return true;

    }

    public static void showMessageDialog(final Context context, final String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(context.getResources().getString(R.string.header_warning));

        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(context.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

                // When the dialog sits on the login screen, OK also hides its spinner and shows
                // its image, undoing the busy state set on the login tap.
                if (context instanceof LoginActivity) {

                    LoginActivity loginActivity = (LoginActivity) context;
                    loginActivity.pb.setVisibility(View.GONE);
                    loginActivity.img1.setVisibility(View.VISIBLE);

                }

            }

        });

        alertDialog.show();

    }

    /**
     * Formats by rewriting the whole field at fixed lengths and returning "" to drop the
     * keystroke, while null keeps it as typed. Assuming a 3-character prefix and one character per
     * key, lengths 3, 7, 13 and 16 insert " (", ") " and spaces, giving prefix (ddd) ddd dd dd,
     * and length 19 blocks more input.
     */
    public static InputFilter createFilterForPhoneNumber(final EditText editText) {

        return new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                boolean isDeleting = source.equals("") && start == end && start == 0;

                if (isDeleting) {

                    // Deleting when only 3 characters remain restores the same text and cancels
                    // the edit, so the prefix stays.
                    if (dest.length() == 3) {

                        editText.setText(dest);
                        int textLength = editText.getText().length();
                        editText.setSelection(textLength);
                        return "";

                    }

                } else {

                    if (dest.length() == 3) {

                        editText.setText(String.format("%s (%s", dest, source));
                        // setText moves the cursor, so it is put back at the end for typing to
                        // continue.
                        int textLength = editText.getText().length();
                        editText.setSelection(textLength);
                        return "";

                    } else if (dest.length() == 7) {

                        editText.setText(String.format("%s%s) ", dest, source));
                        int textLength = editText.getText().length();
                        editText.setSelection(textLength);
                        return "";

                    } else if (dest.length() == 13 || dest.length() == 16) {

                        editText.setText(String.format("%s %s", dest, source));
                        int textLength = editText.getText().length();
                        editText.setSelection(textLength);
                        return "";

                    } else if (dest.length() == 19) {

                        return "";
                    }

                }

                return null;

            }

        };

    }

    /**
     * Example: "+90 (123) 456 78 90" becomes "1234567890".
     */
    public static String removeExtraChars(String phoneNumber) {

        return phoneNumber.replace("+90", "").replace("(", "").replace(")", "").replace(" ", "");

    }

}
