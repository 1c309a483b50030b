/*
 * Tests GreekIME through ImeHost: each test types into the shared field with press and type, then
 * checks the field's text and cursor, the keyboard on screen, the suggestion strip or the ad
 * views. Keyboards are compared by identity against GreekIME's private keyboard fields, read by
 * reflection. Candidates come from the local InputToolsServer unless a test cuts the network or
 * changes the URL.
 */
package com.lantavel.greekkeyboard.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.Easytyping.GreekKeyboard.inputmethod.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lantavel.greekkeyboard.ShowAdsActivity;
import com.lantavel.greekkeyboard.app.MyApplication;
import com.lantavel.greekkeyboard.b.DataSave;
import com.lantavel.greekkeyboard.b.DatabaseHelper;
import com.lantavel.greekkeyboard.c.AdManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class GreekIMETest extends ImeHost {
    /**
     * Reads a private keyboard field of the IME under test, so a test can assertSame it against
     * what keyboardView shows.
     */
    private Object keyboard(String name) throws Exception {
        java.lang.reflect.Field f = GreekIME.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(ime);
    }

    @Test
    public void keyboardOpensOnMainKeyboard() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(keyboard("qwertyKeyboard"), GreekIME.keyboardView.getKeyboard());
        assertSame(ime.suggestionList, inputView.findViewById(R.id.recycler));
        assertTrue(inputView.findViewById(R.id.ad_view_container) instanceof FrameLayout);
    }

    @Test
    public void typingCommitsLettersCapitalsDeletesAndEnters() {
        type("ab");
        press(-1);
        type("c");
        press(-1);
        type("d");
        // -5 removes one character from both the field and inputBuffer, which the two equal
        // asserts below check.
        press(-5);
        assertEquals("abC", field.getText().toString());
        assertEquals("abC", ime.inputBuffer.toString());
        // Either Enter ends the typed word, so the next word is converted alone.
        press(10);
        // AsyncTask results reach the IME through the main looper. Robolectric's paused mode runs
        // that looper only when idled, so idling here lets each word's work land before the next
        // keys.
        shadowOf(Looper.getMainLooper()).idle();
        type("ne na");
        press(-4);
        shadowOf(Looper.getMainLooper()).idle();
        type("kosme ");
        // abC and na stay Latin because an Enter (10 or -4) ended them. ne and kosme were each
        // ended by a space and became their first candidate, νε and κοσμε.
        assertEquals("abC\nνε na\nκοσμε ", field.getText().toString());
    }

    @Test
    public void layoutKeysSwitchKeyboardsFromTheKeyboardsThatCarryThem() throws Exception {
        // Pairs of a key code and the name of the keyboard field expected after pressing it. For
        // example, -97 pressed twice moves symbolsKeyboard to symbolsShiftKeyboard and back, and
        // -2 reaches symbolsKeyboard from both qwertyKeyboard and smallAlphabetsKeyboard.
        Object[] steps = {-2, "symbolsKeyboard", -97, "symbolsShiftKeyboard", -97, "symbolsKeyboard",
            -99, "qwertyKeyboard", -3, "urduKeyboard", -98, "urduShiftKeyboard", -98, "urduKeyboard",
            -919, "qwertyKeyboard", -94, "smallAlphabetsKeyboard", -94, "qwertyKeyboard", -2, "symbolsKeyboard",
            -10, "smallAlphabetsKeyboard", -2, "symbolsKeyboard", -99, "qwertyKeyboard",
            -84, "translationOffKeyboard", -744, "translationOffShiftKeyboard", -744, "translationOffKeyboard"};
        for (int i = 0; i < steps.length; i += 2) {
            int code = (Integer) steps[i];
            // A code is pressed only if a key on the keyboard now shown carries it as codes[0], so
            // every step is one a user could tap.
            boolean carried = false;
            for (Keyboard.Key key : GreekIME.keyboardView.getKeyboard().getKeys()) {
                carried |= key.codes[0] == code;
            }
            assertTrue("key " + code, carried);
            press(code);
            assertSame(steps[i + 1].toString(), keyboard((String) steps[i + 1]), GreekIME.keyboardView.getKeyboard());
        }
        // The walk ends on translationOffKeyboard, which hides the strip; -81 returns to
        // qwertyKeyboard and shows the strip again.
        assertEquals(View.GONE, ime.suggestionList.getVisibility());
        press(-81);
        assertSame(keyboard("qwertyKeyboard"), GreekIME.keyboardView.getKeyboard());
        assertEquals(View.VISIBLE, ime.suggestionList.getVisibility());
    }

    @Test
    public void spaceOnlineTransliteratesTheWordShowsItsCandidatesAndStoresThem() {
        type("kosme ");
        // The four candidates InputToolsServer builds for kosme, in its order; the first one is
        // committed together with the space.
        List<String> kosme = Arrays.asList("κοσμε", "κοσμαι", "κωσμε", "κωσμαι");
        assertEquals(kosme, strip());
        assertEquals("κοσμε ", field.getText().toString());
        // The candidates are stored under the Latin word as one comma-joined string, the same form
        // that the offline test puts in by hand.
        assertEquals(String.join(",", kosme), new DatabaseHelper(ime).getMeaning("kosme"));
        // A word that the dictionary already holds still shows its own candidates.
        type("na kosme ");
        assertEquals(kosme, strip());
        assertEquals("κοσμε να κοσμε ", field.getText().toString());
        // A word after punctuation is converted, and what stands before it stays.
        type("ne, kosme ");
        assertEquals("κοσμε να κοσμε ne, κοσμε ", field.getText().toString());
    }

    @Test
    public void aWordTypedInsideTheTextReplacesOnlyItselfAndTheCursorStaysAfterIt() {
        type("kosme na ");
        // Index 6 is just after κοσμε and its space (5 letters + 1).
        field.setSelection(6);
        type("thalassa ");
        assertEquals("κοσμε θαλασσα να ", field.getText().toString());
        // θαλασσα and its space are 8 characters inserted at 6, so the cursor ends at 6 + 8 = 14
        // rather than at the end of the text.
        assertEquals(14, field.getSelectionStart());
        type("ne ");
        assertEquals("κοσμε θαλασσα νε να ", field.getText().toString());
    }

    @Test
    public void whenTheServiceFailsTheTypedWordStaysWithItsSpace() {
        String url = System.getProperty("inputtools.url");
        // InputToolsServer answers only under /request, so a request to /none fails. The finally
        // block restores the URL because the property is shared by every later test in the JVM.
        System.setProperty("inputtools.url", url.replace("/request", "/none"));
        try {
            type("kosme ");
            assertEquals(Collections.emptyList(), strip());
        } finally {
            System.setProperty("inputtools.url", url);
        }
        // With the service back, na converts, while the earlier kosme stays as it was typed.
        type("na ");
        assertEquals("kosme να ", field.getText().toString());
    }

    @Test
    public void spaceOfflineTakesTheCandidatesFromTheDictionaryAndKeepsUnknownWords() {
        shadowOf((ConnectivityManager) ime.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DataSave row = new DataSave();
        row.setWord("thalassa");
        // The same comma-joined form that an online lookup stores; it is split back into strip
        // entries in order.
        row.setMeaning("θαλασσα,θαλασα");
        new DatabaseHelper(ime).insertWord(row);
        type("thalassa ");
        assertEquals(Arrays.asList("θαλασσα", "θαλασα"), strip());
        assertEquals("θαλασσα ", field.getText().toString());
        // xyz has no dictionary row, and with no network it stays as typed, with its space.
        type("xyz ");
        assertEquals("θαλασσα xyz ", field.getText().toString());
        field.setSelection(0);
        type("thalassa ");
        assertEquals("θαλασσα θαλασσα xyz ", field.getText().toString());
        // θαλασσα plus its space is 8 characters inserted at 0, so the cursor sits at 8.
        assertEquals(8, field.getSelectionStart());
    }

    @Test
    public void tappingASuggestionCommitsItOnceAndClearsTheStrip() throws Exception {
        type("kosme ");
        assertEquals("κοσμαι", strip().get(1));
        // strip() has just laid out the list 1080 px wide, so row 1 has real bounds for the tap to
        // aim at.
        View row = ime.suggestionList.getChildAt(1);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        ime.suggestionList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down, at the same point, so the detector counts it as
        // a tap rather than a long press.
        ime.suggestionList.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(Collections.emptyList(), strip());
        assertEquals("κοσμε κοσμαι ", field.getText().toString());
        // This is RecyclerView's private list of item touch listeners. Exactly one entry means a
        // single listener handled the tap, so κοσμαι was committed once.
        java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(ime.suggestionList)).size());
    }

    @Test
    public void bannerLoadsInTheAdSpaceWithANetworkAndTheSpaceHidesWithout() {
        FrameLayout adSpace = inputView.findViewById(R.id.ad_view_container);
        assertEquals(View.VISIBLE, adSpace.getVisibility());
        // The banner is the container's first child. Its width is the screen width in dp,
        // truncated; for example, 1080 px at density 3 gives 360.
        AdView banner = (AdView) adSpace.getChildAt(0);
        assertEquals(ime.getString(R.string.admob_id), banner.getAdUnitId());
        DisplayMetrics metrics = ime.getResources().getDisplayMetrics();
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());
        assertNotNull(banner.getRequest());
        // A second start while the network is up must not add another banner.
        ime.onStartInputView(new EditorInfo(), false);
        assertEquals(1, adSpace.getChildCount());
        shadowOf((ConnectivityManager) ime.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ime.onStartInputView(new EditorInfo(), false);
        assertEquals(View.GONE, adSpace.getVisibility());
    }

    @Test
    public void everyEleventhStartShowsTheInterstitialWhichThenLoadsAgain() {
        InterstitialAd interstitial = AdManager.getInstance().getInterstitialAd();
        assertEquals(ime.getString(R.string.admob_interistitial), interstitial.getAdUnitId());
        assertEquals(1, interstitial.getRequests().size());
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // ImeHost's setup was start 1, so this loop makes starts 2 to 10 and the start after it is
        // the eleventh.
        for (int start = 2; start <= 10; start++) {
            ime.onStartInputView(new EditorInfo(), false);
        }
        assertNull(application.getNextStartedActivity());
        ime.onStartInputView(new EditorInfo(), false);
        Intent intent = application.getNextStartedActivity();
        assertEquals(ShowAdsActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs onCreate, which shows the interstitial and finishes. Showing reports the ad
        // closed, and that close leads to the second load checked below.
        assertTrue(Robolectric.buildActivity(ShowAdsActivity.class, intent).setup().get().isFinishing());
        assertEquals(2, interstitial.getRequests().size());
        // The reload reuses the same AdRequest object instead of building a new one.
        assertSame(interstitial.getRequests().get(0), interstitial.getRequests().get(1));
    }
}
