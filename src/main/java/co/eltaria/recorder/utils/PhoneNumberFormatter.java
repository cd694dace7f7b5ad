/*
 * Normalizes phone numbers into one comparable form.
 */
package co.eltaria.recorder.utils;

public class PhoneNumberFormatter {

    /**
     * One form for a number however it was written: its digits, after a leading '+' if it had
     * one. Text without digits ("Private number") is kept trimmed, null gives "". Normalizing a
     * normalized number gives it back unchanged.
     */
    public static String normalize(String number) {
        if (number == null) return "";
        String trimmed = number.trim();
        // For example, " +1 (555) 010-4 " keeps the digits 15550104 and, since it starts with '+',
        // gives "+15550104". A '+' anywhere after the start is dropped.
        String digits = trimmed.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return trimmed;
        return trimmed.startsWith("+") ? "+" + digits : digits;
    }
}
