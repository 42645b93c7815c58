/*
 * Builds and shows Android AlertDialogs for an Activity: single-button info dialogs and two-button
 * decision dialogs. The info overloads all end in the String-based showInfoDialog. Resource-id
 * variants resolve their ids through ResourcesUtils.getString. Variants without a listener supply
 * one that dismisses the dialog and, in some cases, also finishes the activity. Title and message
 * are left out when empty, and exceptions thrown by show() are caught and not rethrown.
 */
package com.velromex.neovamobil.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velromex.neovamobil.R;

public final class DialogUtils {

    /**
     * Convenience overload for literal strings whose button only dismisses the dialog.
     */
    public static void showInfoDialog(Activity activity, String title, String description, String buttonText) {
        showInfoDialog(activity, title, description, buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A null id becomes "" in ResourcesUtils.getString, so that title or message is then left out
     * by the String overload.
     */
    public static void showInfoDialog(Activity activity, Integer title, Integer description, String buttonText) {
        showInfoDialog(activity, title, description, buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * StringUtils.isEmpty also treats whitespace-only text and the word "null" in any case as
     * empty, so such a title or message is not set.
     */
    public static void showInfoDialog(Activity activity, String title, String description, String buttonText, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!StringUtils.isEmpty(description)) {
            builder.setMessage(description);
        }

        builder.setPositiveButton(buttonText, okListener);

        // Errors from show() are printed and swallowed, so the caller is never told whether the
        // dialog appeared.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finishActivity is a nullable Boolean, and null counts as false, so the activity is finished
     * only for TRUE, after the dialog is dismissed.
     */
    public static void showInfoDialog(final Activity activity, Integer title, Integer description, String buttonText, final Boolean finishActivity) {
        showInfoDialog(activity, title, description, buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity != null && finishActivity) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Resolves both ids before delegating. Because a null id yields "", a missing title or message
     * is simply omitted.
     */
    public static void showInfoDialog(Activity activity, Integer title, Integer description, String buttonText, DialogInterface.OnClickListener okListener) {
        showInfoDialog(activity, ResourcesUtils.getString(activity, title), ResourcesUtils.getString(activity, description),
                buttonText, okListener);
    }

    /**
     * The title comes from a resource id and the message from a plain String. Only null skips
     * either one, so unlike showInfoDialog an empty message string is still set.
     */
    public static void showTwoButtonDecisionDialogForCustomText(Activity activity, Integer title, String description,
                                                                String okText, String cancelText, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if (title != null) {
            builder.setTitle(ResourcesUtils.getString(activity, title));
        }
        if (description != null) {
            builder.setMessage(description);
        }

        builder.setPositiveButton(okText, okListener);

        builder.setNegativeButton(cancelText, cancelListener);

        // Exceptions from show() are ignored without being printed.
        try {
            builder.show();
        } catch (Exception e) {

        }
    }

    /**
     * Same as the custom-text variant, except that both title and message are resource ids and are
     * resolved only when not null.
     */
    public static void showTwoButtonDecisionDialog(Activity activity, Integer title, Integer description,
                                                   String okText, String cancelText, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if (title != null) {
            builder.setTitle(ResourcesUtils.getString(activity, title));
        }
        if (description != null) {
            builder.setMessage(ResourcesUtils.getString(activity, description));
        }

        builder.setPositiveButton(okText, okListener);

        builder.setNegativeButton(cancelText, cancelListener);

        try {
            builder.show();
        } catch (Exception e) {

        }
    }

    /**
     * Uses fixed resource strings and hard-coded button text, and the click only dismisses,
     * leaving the activity open.
     */
    public static void showInternetConnectionErrorDialog(Activity activity) {
        showInfoDialog(activity, R.string.pop_up_title_internet_connection_lost,
                R.string.pop_up_message_must_check_connection,
                "Tamam",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Same dialog as showInternetConnectionErrorDialog, but the click also finishes the activity,
     * so the screen closes once the user acknowledges.
     */
    public static void showInternetConnectionErrorDialogAndFinishActivity(Activity activity) {
        showInfoDialog(activity, R.string.pop_up_title_internet_connection_lost,
                R.string.pop_up_message_must_check_connection,
                "Tamam",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                });
    }
}
