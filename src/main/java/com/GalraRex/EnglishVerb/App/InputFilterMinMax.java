/*
 * Android calls filter before every edit. It builds the text the edit would leave and parses it.
 * It returns null to keep the edit, or "" to drop the typed text. Example: with 1..12 and "1"
 * shown, typing 5 gives 15, which is rejected; text that does not parse is rejected too.
 */
package com.GalraRex.EnglishVerb.App;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the number it makes lies within min..max.
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        try {
            int input = Integer.parseInt(result);
            if (input >= min && input <= max)
                return null;
        } catch (NumberFormatException e) {
        }
        return "";
    }
}
