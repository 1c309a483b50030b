package com.lantavel.greekkeyboard.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.FrameLayout;


import com.Easytyping.GreekKeyboard.inputmethod.R;
import com.lantavel.greekkeyboard.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GreekIMETest {
    GreekIME ime;
    EditText field;

    @Before
    public void startInput() {
        ime = Robolectric.buildService(GreekIME.class).create().get();
        View inputView = ime.onCreateInputView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
    }

    private void press(int... codes) {
        for (int code : codes) {
            ime.onKey(code, new int[] {code});
        }
    }

    private void type(String text) {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    private Object keyboard(String name) throws Exception {
        java.lang.reflect.Field f = GreekIME.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(ime);
    }

    @Test
    public void keyboardOpensOnMainKeyboard() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(keyboard("qwertyKeyboard"), GreekIME.keyboardView.getKeyboard());
        assertSame(ime.suggestionList, ime.inputView.findViewById(R.id.recycler));
        assertTrue(ime.inputView.findViewById(R.id.ad_view_container) instanceof FrameLayout);
    }

    @Test
    public void typingCommitsLettersCapitalsDeletesAndEnters() {
        type("ab");
        press(-1);
        type("c");
        press(-1);
        type("d");
        press(-5);
        assertEquals("abC", field.getText().toString());
        assertEquals("abC", ime.inputBuffer.toString());
        press(10, -4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abC\n\n", field.getText().toString());
    }

    @Test
    public void layoutKeysSwitchKeyboardsFromTheKeyboardsThatCarryThem() throws Exception {
        Object[] steps = {-2, "symbolsKeyboard", -97, "symbolsShiftKeyboard", -97, "symbolsKeyboard",
            -99, "qwertyKeyboard", -3, "urduKeyboard", -98, "urduShiftKeyboard", -98, "urduKeyboard",
            -919, "qwertyKeyboard", -94, "smallAlphabetsKeyboard", -94, "qwertyKeyboard", -2, "symbolsKeyboard",
            -10, "smallAlphabetsKeyboard", -2, "symbolsKeyboard", -99, "qwertyKeyboard",
            -84, "translationOffKeyboard", -744, "translationOffShiftKeyboard", -744, "translationOffKeyboard"};
        for (int i = 0; i < steps.length; i += 2) {
            int code = (Integer) steps[i];
            boolean carried = false;
            for (Keyboard.Key key : GreekIME.keyboardView.getKeyboard().getKeys()) {
                carried |= key.codes[0] == code;
            }
            assertTrue("key " + code, carried);
            press(code);
            assertSame(steps[i + 1].toString(), keyboard((String) steps[i + 1]), GreekIME.keyboardView.getKeyboard());
        }
        assertEquals(View.GONE, ime.suggestionList.getVisibility());
        press(-81);
        assertSame(keyboard("qwertyKeyboard"), GreekIME.keyboardView.getKeyboard());
        assertEquals(View.VISIBLE, ime.suggestionList.getVisibility());
    }
}
