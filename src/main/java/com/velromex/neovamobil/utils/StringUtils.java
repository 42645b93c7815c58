/*
 * Text helpers for display and input. They add thousands separators to integers, apply colored or
 * bold spans to SpannableStringBuilders, test for emptiness (also rejecting "null"), and format
 * phone numbers, card numbers and e-mail addresses. The phone helpers share a 10-digit form
 * starting with 5: isValidPhoneNo accepts it with or without a leading 0, cleanMobilePhone reduces
 * prefixed input to it, and getPhoneNoWithBlanksAndParenthesis formats it for display. Span
 * helpers resolve string and color ids through ResourcesUtils.
 */
package com.velromex.neovamobil.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * Adds '.' thousands separators for values of up to 7 characters. Anything longer passes
     * through unchanged. The minus sign counts toward the length, so -1234 has length 5 and
     * becomes "-1.234", while -123 stays as it is. A null input becomes "null".
     */
    public static String editIntegerShown(Integer integer) {
        String returnValue = String.valueOf(integer);

        // Values of 8 or more characters fall to the default branch and keep no separators, so
        // 10000000 and -1000000 are returned as they are.
        switch (returnValue.length()) {
            case 0: break;
            case 1: return returnValue;
            case 2: return returnValue;
            case 3: return returnValue;
            case 4: returnValue = returnValue.startsWith("-") ? returnValue : returnValue.substring(0, 1) + "." + returnValue.substring(1, returnValue.length()); break; //ex: 1234 -> 1.234, -123 stays
            case 5: returnValue = returnValue.substring(0, 2) + "." + returnValue.substring(2, returnValue.length()); break; //ex: 12345 -> 12.345
            // For a negative value the minus sign takes one of the three leading places: -12345
            // becomes "-12" + "." + "345", which is -12.345.
            case 6: returnValue = returnValue.substring(0, 3) + "." + returnValue.substring(3, returnValue.length()); break; //ex: 123456 -> 123.456
            case 7: returnValue = returnValue.startsWith("-") ? returnValue.substring(0, 4) + "." + returnValue.substring(4, returnValue.length()) : returnValue.substring(0, 1) + "." + returnValue.substring(1, 4) + "." + returnValue.substring(4, returnValue.length()); break; //ex: 1234567 -> 1.234.567, -123456 -> -123.456
            default: break;
        }

        return returnValue;
    }

    /**
     * Resolves the string id first and then delegates; colorId is turned into a color value
     * through ResourcesUtils.getColor.
     */
    public static SpannableStringBuilder setColorToString(Activity activity, int stringId, int colorId, int start, int end) {
        return setColorToString(activity, ResourcesUtils.getString(activity, stringId), colorId, start, end);
    }

    public static SpannableStringBuilder setColorToString(Activity activity, String input, int colorId, int start, int end) {
        SpannableStringBuilder coloredText = new SpannableStringBuilder(input);
        // start and end are character offsets into input, with end exclusive. With
        // INCLUSIVE_INCLUSIVE, text later inserted at either edge of the range also takes the
        // color.
        coloredText.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(activity, colorId)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return coloredText;
    }

    public static SpannableStringBuilder setBoldToString(Activity activity, int stringId, int start, int end) {
        return setBoldToString(activity, ResourcesUtils.getString(activity, stringId), start, end);
    }

    public static SpannableStringBuilder setBoldToString(Activity activity, String input, int start, int end) {
        SpannableStringBuilder boldText = new SpannableStringBuilder(input);
        return setBoldToString(activity, boldText, start, end);
    }

    /**
     * Sets the span on the builder it is given and returns that same object, so bold and color can
     * be stacked on one text. With EXCLUSIVE_EXCLUSIVE, text inserted at the edges stays unbolded.
     */
    public static SpannableStringBuilder setBoldToString(Activity activity, SpannableStringBuilder input, int start, int end) {
        input.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return input;
    }

    public static boolean isEmpty(String input) {
        // The case-insensitive comparison means "NULL" and "Null" count as empty too, as does text
        // made only of spaces.
        return (input == null || input.equalsIgnoreCase("null") || input.trim().equals("") || input.isEmpty());
    }

    /**
     * Adds a leading 0 if missing, then inserts separators at fixed offsets, each counted on the
     * result of the step before: "5321234567" -> "05321234567" -> "0(5321234567" -> "0(532)
     * 1234567" -> "0(532) 123 4567" -> "0(532) 123 45 67". The input needs at least 10 characters
     * once the 0 is present, or a substring call throws StringIndexOutOfBoundsException.
     */
    public static String getPhoneNoWithBlanksAndParenthesis(String phoneNo) {
        String finalPhoneNo;
        if (phoneNo.startsWith("0")) {
            finalPhoneNo = phoneNo; //String already has "0".
        } else {
            finalPhoneNo = "0" + phoneNo; //String doesn't have "0" (5xxxxxx).
        }

        finalPhoneNo = finalPhoneNo.substring(0, 1) + "(" + finalPhoneNo.substring(1, finalPhoneNo.length());
        finalPhoneNo = finalPhoneNo.substring(0, 5) + ") " + finalPhoneNo.substring(5, finalPhoneNo.length());
        finalPhoneNo = finalPhoneNo.substring(0, 10) + " " + finalPhoneNo.substring(10, finalPhoneNo.length());
        finalPhoneNo = finalPhoneNo.substring(0, 13) + " " + finalPhoneNo.substring(13, finalPhoneNo.length());

        return finalPhoneNo;
    }

    /**
     * Both bounds are inclusive, so a length equal to minLength or maxLength passes.
     */
    public static boolean lengthControl(String input, int minLength, int maxLength) {
        return (input.length() <= maxLength && input.length() >= minLength);
    }

    public static boolean isValidPhoneNo(String input) {
        if (StringUtils.isEmpty(input)) {
            return false;
        }

        // Only the length and the leading characters are checked: 11 characters must start with
        // "05", and 10 characters must start with "5".
        if (input.length() == 11) { //05xxxxxxxxx
            String firstChar = String.valueOf(input.charAt(0));
            String secondChar = String.valueOf(input.charAt(1));

            if (Integer.parseInt(firstChar) != 0 || Integer.parseInt(secondChar) != 5) {
                return false;
            }
        } else if (input.length() == 10) {
            String firstChar = String.valueOf(input.charAt(0));

            if (Integer.parseInt(firstChar) != 5) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Removes spaces, then picks which prefix to strip from the total length, so every accepted
     * form ends as the 10-character number starting with 5. For example, "+90 532 123 45 67"
     * becomes "+905321234567" (13 characters) and then "5321234567". Any other length or prefix
     * returns null.
     */
    public static String cleanMobilePhone(String mobilePhone) {
        Pattern fiveRegex = Pattern.compile("5");
        Pattern fiveZeroRegex = Pattern.compile("05");
        Pattern nineZeroFiveRegex = Pattern.compile("905");
        Pattern plusNineZeroFiveRegex = Pattern.compile("\\+905");
        Pattern plusZeroNineZeroFiveRegex = Pattern.compile("\\+0905");
        Pattern plusZeroZeroNineZeroFiveRegex = Pattern.compile("\\+00905");
        Matcher m;

        //De-format the phone no.
        String cleanedNumber = mobilePhone.replaceAll(" ", "");

        // Checked before the switch because length 14 is also where "+0905" is tested.
        // "00905321234567" gives substring(4) = "5321234567", with no check on the digit after
        // "0090".
        if (cleanedNumber.length() == 14 && cleanedNumber.substring(0, 4).equals("0090")) {
            return cleanedNumber.substring(4, cleanedNumber.length());
        }

        switch (cleanedNumber.length()) {
            case 10:
                m = fiveRegex.matcher(cleanedNumber);
                // lookingAt anchors the match at the start but not at the end, so each pattern
                // works as a prefix test.
                if (m.lookingAt()) {
                    return cleanedNumber;
                }
                break;
            case 11:
                m = fiveZeroRegex.matcher(cleanedNumber);
                if (m.lookingAt()) {
                    return cleanedNumber.substring(1);
                }
                break;
            case 12:
                m = nineZeroFiveRegex.matcher(cleanedNumber);
                if (m.lookingAt()) {
                    return cleanedNumber.substring(2);
                }
                break;
            case 13:
                m = plusNineZeroFiveRegex.matcher(cleanedNumber);
                if (m.lookingAt()) {
                    return cleanedNumber.replace("+90", "");
                }
                break;
            case 14:
                m = plusZeroNineZeroFiveRegex.matcher(cleanedNumber);
                if (m.lookingAt()) {
                    return cleanedNumber.replace("+090", "");
                }
                break;
            case 15:
                m = plusZeroZeroNineZeroFiveRegex.matcher(cleanedNumber);
                if (m.lookingAt()) {
                    return cleanedNumber.replace("+0090", "");
                }
                break;
            default:
                break;
        }

        return null;
    }

    /**
     * In the mask, '#' copies the next card digit, 'x' outputs 'x' and skips a card digit, and any
     * other character is copied from the mask. For example, card "1234567812345678" with mask
     * "#### xxxx xxxx ####" gives "1234 xxxx xxxx 5678". A shorter card number ends where its
     * digits run out, so no digit under an 'x' is shown.
     */
    public static String maskCardNumber(String cardNumber, String mask) {

        // format the number
        StringBuilder maskedNumber = new StringBuilder();
        // When the mask asks for more digits than the card has, charAt throws, and the catch
        // returns what was built so far.
        try {
            int index = 0;
            for (int i = 0; i < mask.length(); i++) {
                char c = mask.charAt(i);
                if (c == '#') {
                    maskedNumber.append(cardNumber.charAt(index));
                    index++;
                } else if (c == 'x') {
                    maskedNumber.append(c);
                    // An 'x' still advances index without reading the card, so each later '#'
                    // copies the digit at its own position in the mask.
                    index++;
                } else {
                    maskedNumber.append(c);
                }
            }
            return maskedNumber.toString();
        } catch (StringIndexOutOfBoundsException e) {
            return maskedNumber.toString();
        }
    }

    public static String maskMailAddress(String mail) {
        return mail.replaceAll("(?<=.).(?=[^@]*?.@)", "*");
    }
}
