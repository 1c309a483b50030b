package com.lantavel.greekkeyboard.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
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
        Activity activity = Robolectric.setupActivity(Activity.class);
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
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
}
