/*
 * Each test gets a fresh GreekIME bound to a real EditText through its input connection, so
 * commits land in field and tests read text and selection from it. press and type go straight to
 * onKey and skip KeyboardView's touch handling. strip lays out the input view so that the
 * RecyclerView binds its rows before they are read.
 */
package com.lantavel.greekkeyboard.ime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import inputtools.InputToolsServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Does the host's part for GreekIME under Robolectric: starts the transliteration stand-in and
 * points the setting at it, creates the service and its input view, starts input on an EditText
 * in a focused window, and hands keys to onKey as KeyboardView would. AsyncTask work runs inline.
 */
public class ImeHost {
    GreekIME ime;
    EditText field;
    View inputView;

    @Before
    public void startInput() throws Exception {
        // Runs AsyncTask background work on the calling thread, so a key's request is done before
        // press returns; only the posted result waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The property is JVM-wide, so the server starts once and later tests reuse its URL.
        if (System.getProperty("inputtools.url") == null) {
            System.setProperty("inputtools.url", InputToolsServer.start());
        }
        ime = Robolectric.buildService(GreekIME.class).create().get();
        inputView = ime.onCreateInputView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
    }

    void press(int... codes) {
        for (int code : codes) {
            // Each code goes in both as the primary code and as the only entry of the key codes
            // array.
            ime.onKey(code, new int[] {code});
        }
    }

    void type(String text) {
        for (char c : text.toCharArray()) {
            // Each char is passed as its own code, so letters, space (32) and newline (10) reach
            // onKey unchanged.
            press(c);
        }
    }

    /** The words that the suggestion strip shows, once the main looper has run what it holds. */
    List<String> strip() {
        shadowOf(Looper.getMainLooper()).idle();
        // An exact width of 1080 px and an UNSPECIFIED height (spec 0) let the RecyclerView create
        // and bind its rows; without this layout it has no children to read.
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        List<String> words = new ArrayList<>();
        for (int i = 0; i < ime.suggestionList.getChildCount(); i++) {
            words.add(((TextView) ime.suggestionList.getChildAt(i)).getText().toString());
        }
        return words;
    }
}
