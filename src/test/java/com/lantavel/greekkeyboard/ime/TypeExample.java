/*
 * Splits the -Dtype text, or kalimera kosme by default, on single spaces and types each piece
 * followed by a space, so every word is ended the way the space key ends it. An empty piece left
 * by a double space types only a space.
 */
package com.lantavel.greekkeyboard.ime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): types the text given with -Dtype into the keyboard key by key, and prints
 * the field and the suggestion strip after each word.
 */
@RunWith(RobolectricTestRunner.class)
public class TypeExample extends ImeHost {
    @Test
    public void typeTheGivenText() {
        for (String word : System.getProperty("type", "kalimera kosme").split(" ")) {
            type(word + " ");
            System.out.println(word + " -> field: \"" + field.getText() + "\"  strip: " + strip());
        }
    }
}
