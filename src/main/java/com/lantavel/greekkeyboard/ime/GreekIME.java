/*
 * Replaces each typed word with a word from an online transliteration request, or offline from a
 * local database, when space is pressed. onKey gathers typed characters in inputBuffer while
 * outputBuffer mirrors the text field. On space, commitCharacter either starts TransliterateTask,
 * which downloads candidates and rewrites the field from outputBuffer, or looks the word up and
 * calls commitSuggestion. Candidates fill a horizontal strip whose taps return through
 * SuggestionClickListener to the commit methods. onCreateInputView must run before anything else
 * because it builds the layouts and buffers; onStartInputView resets the layout, sets up a banner
 * ad and periodically opens ShowAdsActivity.
 */
package com.lantavel.greekkeyboard.ime;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Easytyping.GreekKeyboard.inputmethod.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lantavel.greekkeyboard.ShowAdsActivity;
import com.lantavel.greekkeyboard.RecyclerItemTouchListener;
import com.lantavel.greekkeyboard.a.WordAdapter;
import com.lantavel.greekkeyboard.b.DataSave;
import com.lantavel.greekkeyboard.b.DatabaseHelper;
import com.lantavel.greekkeyboard.b.EmptyEntry;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Listens to its own keyboardView. The synchronized onKey, commitSuggestion and
 * commitSuggestionWithAds all lock this instance, and so does the task's synchronized block, so
 * key handling and field rewrites cannot run at the same time.
 */
public class GreekIME extends InputMethodService implements
        KeyboardView.OnKeyboardActionListener {

    // keyboard
    public static KeyboardView keyboardView;
    private Keyboard qwertyKeyboard;
    public Handler handler = new Handler();
    public LinearLayout inputView;
    private Keyboard urduKeyboard;
    private Keyboard urduShiftKeyboard;
    private Keyboard symbolsKeyboard;
    private Keyboard symbolsShiftKeyboard;
    private Keyboard urduSymbolsKeyboard;
    private Keyboard translationOffShiftKeyboard;
    private Keyboard speakOutKeyboard;
    private Keyboard smallAlphabetsKeyboard;
    private Keyboard translationOffKeyboard;
    /**
     * Horizontal candidate strip; key -84 hides it and key -81 shows it again.
     */
    RecyclerView suggestionList;
    TextView previewText;
    WordAdapter suggestionAdapter;
    ToggleButton toggleButton;
    /**
     * Replaced in onPostExecute with the DatabaseHelper.searchWords results for the typed word.
     */
    public ArrayList<DataSave> suggestions;

    /**
     * inputBuffer collects the characters typed since the last word ended. outputBuffer holds a
     * copy of the field's text, reloaded after every commit and delete, and the commit paths
     * rebuild the field from it.
     */
    StringBuilder inputBuffer,outputBuffer;

    /**
     * Set once a space has been handled and cleared by any ordinary key or delete, so a second
     * space in a row does not run commitCharacter again.
     */
    public static boolean wordCommitted;
    public boolean enabled = false;
    /**
     * Counts onStartInputView calls toward the next ShowAdsActivity launch.
     */
    private int startCount;
    /**
     * Field snapshot taken at the start of onKey; commitCharacter rebuilds outputBuffer from it,
     * so it must be fresh before the space case runs.
     */
    ExtractedText et;
    /**
     * Toggled by the shift key. The default case uppercases letters whenever it is on, on any
     * layout, though only qwertyKeyboard is drawn shifted.
     */
    private boolean shiftOn = false;
    String lastWord = "";
    /**
     * Candidates from the latest response, after brackets and quotes are stripped and the string
     * is split on commas.
     */
    public String[] words;
    String pendingText = "";

    /**
     * cursorPosition is the absolute cursor offset, startOffset plus selectionStart of the
     * extracted text. bufferLength is outputBuffer's length at the last sync. Comparing them tells
     * whether the cursor sits before the end of the mirrored text.
     */
    public int cursorPosition, bufferLength;
    /**
     * First candidate of the latest response. TransliterateTask treats an empty value as no
     * result, and onPostExecute clears it so a later request cannot reuse it.
     */
    public String currentWord;
    /**
     * Trimmed inputBuffer taken at each onKey; parseSuggestions sets it to an empty string after
     * storing a new word.
     */
    public String typedWord;
    private FrameLayout adContainer;


    /**
     * Refreshed from getCurrentInputConnection at the start of onKey, and again in each commit
     * path before the field is rewritten.
     */
    public InputConnection ic;

    AdView adView;


    /**
     * Streams the response of url into text.txt in the private filesdir directory, deleting any
     * older copy first so a successful call leaves only this response in the file. Returns true
     * only when the whole body was written, and false on any exception.
     */
    public boolean downloadSuggestions(String url)
    {
        try {
            URL mUrl = new URL(url);
            URLConnection conn = mUrl.openConnection();
            InputStream in = conn.getInputStream();

            BufferedInputStream buf_stream = new BufferedInputStream(in, 5 * 1024);
            File file = new File(getDir("filesdir", Context.MODE_PRIVATE) + "/" + "text.txt");

            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            FileOutputStream file_output = new FileOutputStream(file);
            byte[] buffer = new byte[5 * 1024];
            int len = 0;


            // Copies in 5 KB chunks until read returns -1 at end of stream; a chunk can be shorter
            // than the buffer, so only len bytes are written each pass.
            while ((len = buf_stream.read(buffer)) != -1)
        {
            file_output.write(buffer, 0, len);
        }

            // Flushed and closed before returning, so readCachedText sees the whole body.
            file_output.flush();
            file_output.close();
            buf_stream.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exce", e.toString());
        }
        return false;
    }
    /**
     * Downloads the response for url and takes the candidate list from element [1][0][1] of the
     * top-level JSON array. Its first entry becomes currentWord, and wordItems gets every entry.
     * typedWord is stored with the whole candidate string in DatabaseHelper if it is not there
     * yet. If the download or parse fails, currentWord is left unchanged.
     */
    public void parseSuggestions(String url)
    {


        ArrayList<String> list = new ArrayList<>();
        translations = new EmptyEntry();
        ArrayList<DataSave> s = new ArrayList<>();

        // Lifts every StrictMode check for the calling thread before the blocking download.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        if(downloadSuggestions(url)) {

            // The cached file is the only hand-off between download and parse.
            String json = readCachedText();


            JSONArray array = null;
            try {
                array = new JSONArray(json);
                // An empty top-level array yields no candidates and leaves currentWord as it was.
                if (array.length() > 0) {
                    // Element 1 must itself be an array whose element 0 is an array; any other
                    // shape throws JSONException, which is caught below.
                    JSONArray word_Array = array.getJSONArray(1);


                    JSONArray word = word_Array.getJSONArray(0);

                    for (int j = 0; j < word.length(); j++) {


                        // Element 0 is only logged, element 1 holds the candidates, and the loop
                        // stops at element 2.
                        if (j == 0) {
                            Log.e("ZWord", j + "=" + word.getString(j));
                        } else if (j == 1) {
                            String str = word.getString(j);
                            // Strips brackets and quotes, so a value like ["ab","cd"] becomes
                            // ab,cd, which the split turns into two candidates.
                            str = str.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "").replaceAll("\"", "");
                            words = str.split(",");



                            for (int k = 0; k < words.length; k++) {
                                if (k == 0) {
                                    // The first candidate becomes the word that replaces the typed
                                    // one.
                                    currentWord = words[k];


                                    list.add(words[k]);
                                    Log.e("TargetWord", j + "=" + words[k]);

                                    DatabaseHelper mHelper = new DatabaseHelper(GreekIME.this);
                                    Arrays.toString(words);
                                    // Rebuilds wordItems with one DataSave per comma-separated
                                    // candidate, in response order; onPostExecute shows them in
                                    // the strip.
                                    for (int l = 0; l<str.length(); l++)
                                    {
                                        String[] meanings = str.split(",");
                                         wordItems = new ArrayList<DataSave>();
                                        for(String item:meanings)
                                        {
                                            DataSave savedModel = new DataSave();
                                            savedModel.setMeaning(item);
                                            wordItems.add(savedModel);
                                        }

                                    }
                                    // Stores the typed word with the full comma-separated string
                                    // only on first sight, so the offline path in commitCharacter
                                    // can later split it into the same candidates. typedWord is
                                    // then cleared.
                                    if (!(mHelper.containsWord(typedWord))) {

                                        currentEntry.setWord(typedWord);
                                        currentEntry.setMeaning(str);
                                        mHelper.insertWord(currentEntry);
                                        mHelper.close();
                                        typedWord = "";

                                    }


                                }


                            }
                        } else {
                            break;
                        }

                    }


                }

            }

            catch(JSONException e1)
            {
                e1.printStackTrace();
            }



        }

    }

    /**
     * Candidate list behind the suggestion strip, rebuilt from each candidate string and emptied
     * after a pick.
     */
    ArrayList<DataSave> wordItems;
    /**
     * Created fresh by each TransliterateTask for parseSuggestions to fill and store.
     */
    public DataSave currentEntry;
    public EmptyEntry translations;
    public ArrayList<DataSave>  recentWords = new ArrayList<>();

    /**
     * Replaces the word before the cursor with suggestion plus a space. It rebuilds the text in
     * outputBuffer and commits it whole, then reloads outputBuffer and cursorPosition from the
     * field. Used by commitCharacter offline, and by SuggestionClickListener when no network is
     * connected.
     */
    public synchronized void commitSuggestion(String suggestion)
    {

        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        cursorPosition = et.startOffset+et.selectionStart;
        bufferLength = outputBuffer.length();
        // Length measured before the typed word is removed; the later delete uses it to clear the
        // text before the cursor that the committed outputBuffer replaces.
        CharSequence preword = ic.getTextBeforeCursor(1024,0);
        int delWordLength = preword.length();
        // Delete the typed word
        ic.deleteSurroundingText(typedWord.length(), 0);

        // How far back from the cursor the suggestion goes into outputBuffer.
        int deletelength = typedWord.length();


        ic = this.getCurrentInputConnection();
        // The cursor is before the end of the mirrored text, so the suggestion is spliced into the
        // middle. The text after the cursor must also be removed and the whole buffer
        // re-committed.
        if (bufferLength > cursorPosition) {

            CharSequence sequence = ic.getTextAfterCursor(1024, 0);
            int afterWordLength = sequence.length();
            ic.deleteSurroundingText(delWordLength, 0);


            Log.i("Committed", "Before insertion " + outputBuffer.toString());

            // For example, a cursor at 10 after a 3-letter typed word puts the suggestion at
            // offset 7.
            outputBuffer.insert(cursorPosition - deletelength, suggestion + " ");
            Log.i("Committed", "After Committed text " + outputBuffer.toString());

            String insertedText = outputBuffer.toString();

            CharSequence chars = ic.getExtractedText(new ExtractedTextRequest(), 0).text;

            String sequenceText = chars.toString();
            int sequenceLength = sequenceText.length();


            CharSequence seq = ic.getTextAfterCursor(sequenceLength, 0);
            sequenceLength = seq.length();

            // Clears everything after the cursor, so the committed buffer, which already contains
            // that tail, does not duplicate it.
            ic.deleteSurroundingText(0, sequenceLength);
            ic.commitText(insertedText, 0);
            // commitText with 0 leaves the cursor before the inserted text, so it is moved to just
            // after the suggestion and its space. For cursor 10, typed length 3 and a 4-letter
            // suggestion: 10 - 3 + 4 + 1 = 12.
            ic.setSelection(cursorPosition - deletelength + suggestion.length() + 1, cursorPosition - deletelength + suggestion.length() + 1);
        }

       else
            {
                // The cursor is at the end, so the text before it is cleared and the buffer is
                // committed with the suggestion and a space appended, leaving the cursor after it.
                ic.deleteSurroundingText(delWordLength, 0);
                outputBuffer.append(suggestion+" ");
                ic.commitText(outputBuffer.toString(), 1);
            }


        // Drops the rebuilt text and reloads the field's actual content, so outputBuffer,
        // cursorPosition and bufferLength agree with the editor for the next key.
        outputBuffer.delete(0, outputBuffer.length());



        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        String text = et.text.toString();
        outputBuffer.append(text);
        cursorPosition = et.startOffset+et.selectionStart;
        bufferLength = outputBuffer.length();



    }

    /**
     * Asks AdMob for an anchored adaptive banner as wide as the display in the current
     * orientation.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels to density-independent units: a 1080-pixel-wide display at density 2.75 gives
        // (int) 392.7 = 392.
        int adWidth = (int) (widthPixels / density);

        // Get the ad size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * Shows the ad container with a new AdView and starts a load when any network is active;
     * otherwise hides the container. Runs on every onStartInputView.
     */
    private void setupAds()

    {
        if (hasActiveNetwork())
        {
            adContainer = inputView.findViewById(R.id.ad_view_container);
            adContainer.setVisibility(View.VISIBLE);

            //initialize ad view here
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_id));
            // Keeps the container at a single AdView across repeated starts.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            loadAd();

        }

        else {

            adContainer = inputView.findViewById(R.id.ad_view_container);

            adContainer.setVisibility(View.GONE);
        }


        // adView can remain from an earlier online start even when this start was offline, so the
        // listener is attached whenever one exists.
        if (adView != null) {
            adView.setAdListener(new AdStatusListener(this));
        }


    }

    /**
     * Only checks that an active network is reported; isConnected also requires it to be connected
     * and available.
     */
    private boolean hasActiveNetwork() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }


    // create the keyboards from XML
    private void createKeyboards() {

        // Each layout is built once here and swapped by reference in onKey, whose equals checks
        // compare against these same instances.
        qwertyKeyboard = new Keyboard(this, R.xml.qwerty);
        urduKeyboard = new Keyboard(this, R.xml.urdu_layout);
        urduShiftKeyboard = new Keyboard(this, R.xml.shift_urdu_layout);
        symbolsKeyboard = new Keyboard(this, R.xml.symbols);
        symbolsShiftKeyboard = new Keyboard(this, R.xml.symbols_shift);
        urduSymbolsKeyboard = new Keyboard(this, R.xml.urdu_symbols);
        translationOffShiftKeyboard = new Keyboard(this, R.xml.translationoffshift);
        speakOutKeyboard = new Keyboard(this, R.xml.speakout);
        smallAlphabetsKeyboard = new Keyboard(this,R.xml.smallalphabets);
        translationOffKeyboard = new Keyboard(this,R.xml.translationoff);
    }







    @Override
    public boolean isFullscreenMode() {
        return super.isFullscreenMode();
    }

    /**
     * Builds the keyboards, both buffers and the view tree that every later callback uses. The
     * view starts on urduKeyboard, though onStartInputView switches it to qwertyKeyboard.
     */
    @Override
    public View onCreateInputView() {


        createKeyboards();

        previewText = new TextView(this);
        toggleButton = new ToggleButton(this);
        inputBuffer = new StringBuilder();
        outputBuffer = new StringBuilder();
        inputView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.keyboard, null);
        keyboardView = inputView.findViewById(R.id.keyboard);
        keyboardView.setKeyboard(urduKeyboard);

        keyboardView.setOnKeyboardActionListener(this);



        suggestionList = inputView.findViewById(R.id.recycler);
        // Horizontal, so candidates line up in one row; taps go through RecyclerItemTouchListener
        // to SuggestionClickListener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        suggestionList.setLayoutManager(linearLayoutManager);
        RecyclerItemTouchListener listener = new RecyclerItemTouchListener(GreekIME.this, suggestionList, new SuggestionClickListener(GreekIME.this));
           suggestionList.addOnItemTouchListener(listener);








        return inputView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
     */
    void launchAdActivity()
    {
        Intent intent = new Intent(this, ShowAdsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // simulate a key press (a key is a part of the keyboard)
    private void sendKeyPress(int keyValue) {
      // Sends a matching down and up pair so the editor sees a complete key press.
      getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyValue));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyValue));
    }


    /**
     * Needs the AdView created in setupAds; its size is set before loadAd is called.
     */
    private void loadAd() {


        AdRequest.Builder builder = new AdRequest.Builder();

        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = builder.build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);



    }

    @Override
    public void onPress(int primaryCode) {


    }

    @Override
    public void onRelease(int primaryCode)
    {

    }

    /**
     * Same rewrite as commitSuggestion, used when a network is connected. The typed word is not
     * deleted first. The insert offset backs off by the suggestion's own length rather than the
     * typed word's. The cursor is not moved afterwards, so it stays where commitText with 0 leaves
     * it.
     */
    public synchronized void commitSuggestionWithAds(String suggestion)
    {


        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        cursorPosition = et.startOffset+et.selectionStart;
        bufferLength = outputBuffer.length();
        CharSequence preword = ic.getTextBeforeCursor(1024,0);
        int delWordLength = preword.length();

        // With the cursor at 10 and a 4-letter suggestion, the insert lands at offset 6.
        int deletelength = suggestion.length();

        ic = this.getCurrentInputConnection();
        if (bufferLength > cursorPosition) {

            CharSequence sequence = ic.getTextAfterCursor(1024, 0);
            int afterWordLength = sequence.length();
            ic.deleteSurroundingText(delWordLength, 0);
           Log.i("Committed", "Before insertion " + outputBuffer.toString());
            outputBuffer.insert(cursorPosition - deletelength, suggestion+" ");
            Log.i("Committed", "After Committed text " + outputBuffer.toString());

            String insertedText = outputBuffer.toString();

            CharSequence chars = ic.getExtractedText(new ExtractedTextRequest(), 0).text;

            String sequenceText = chars.toString();
            int sequenceLength = sequenceText.length();


            CharSequence seq = ic.getTextAfterCursor(sequenceLength, 0);
            sequenceLength = seq.length();

            ic.deleteSurroundingText(0, sequenceLength);
            ic.commitText(insertedText, 0);
        }

        else
        {
            ic.deleteSurroundingText(delWordLength, 0);
            outputBuffer.append(suggestion+" ");
            ic.commitText(outputBuffer.toString(), 1);
        }

        // Reload the mirror and cursor from the field, as in commitSuggestion.
        outputBuffer.delete(0, outputBuffer.length());



        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        String text = et.text.toString();
        outputBuffer.append(text);
        cursorPosition = et.startOffset+et.selectionStart;
        bufferLength = outputBuffer.length();

    }

    /**
     * Every key first takes a fresh field snapshot and typedWord, because commitCharacter and the
     * commit methods depend on both.
     */
    @Override
    public synchronized void onKey(int primaryCode, int[] keyCodes)
    {

        ic = getCurrentInputConnection();
        char code = (char) primaryCode;


        Log.i("positionsxx", "Old Cursor position " + String.valueOf(cursorPosition));


        Log.i("positionsxx", "New Cursor position " + String.valueOf(cursorPosition));

        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        // An empty field makes any earlier mirror stale, so outputBuffer is cleared.
        if (et.text.toString().length() == 0) {
            outputBuffer.delete(0, outputBuffer.length());
        }

        cursorPosition = et.startOffset+et.selectionStart;
        Log.i("postionupdated", String.valueOf(cursorPosition));


        // trim drops the space that commitCharacter may leave in inputBuffer, so typedWord holds
        // only the word's characters.
        typedWord = inputBuffer.toString().trim();

        switch (primaryCode) {
            case 32:
                // Only the first space after other input is handled. commitCharacter commits the
                // space itself, or the task's replacement word ends with one.
                if (!wordCommitted) {
                    commitCharacter(code);
                    wordCommitted = true;
                }
                break;

            case -97: // toggle between the symbols and the shifted symbols
                if (keyboardView.getKeyboard().equals(symbolsShiftKeyboard)) {
                    keyboardView.setKeyboard(symbolsKeyboard);
                } else {
                    keyboardView.setKeyboard(symbolsShiftKeyboard);
                }
                break;

            case -99: // change keyboard layout main
                keyboardView.setBackgroundResource(R.color.gray);
                keyboardView.setKeyboard(qwertyKeyboard);
                break;

            case -98: // toggle between the Urdu layout and its shifted layout
                if (keyboardView.getKeyboard().equals(urduShiftKeyboard)) {
                    keyboardView.setKeyboard(urduKeyboard);
                } else {
                    keyboardView.setKeyboard(urduShiftKeyboard);
                }
                break;

            case -94: // toggle between the main layout and the small alphabets
                if (keyboardView.getKeyboard().equals(qwertyKeyboard)) {
                    keyboardView.setKeyboard(smallAlphabetsKeyboard);
                } else {

                    keyboardView.setKeyboard(qwertyKeyboard);
                }
                break;


            case -919: // change keyboard layout to main
                 keyboardView.setBackgroundResource(R.color.gray);
                 keyboardView.setKeyboard(qwertyKeyboard);
                break;

            case Keyboard.KEYCODE_SHIFT: // turn on shift key




                // Flips shiftOn and marks qwertyKeyboard shifted; invalidateAllKeys redraws the
                // labels.
                shiftOn = !shiftOn;
                qwertyKeyboard.setShifted(shiftOn);
                keyboardView.invalidateAllKeys();
                break;
            case -744: // toggle the shifted layout while translation is off
                if (keyboardView.getKeyboard().equals(translationOffKeyboard)) {
                    keyboardView.setKeyboard(translationOffShiftKeyboard);
                } else {
                    keyboardView.setKeyboard(translationOffKeyboard);
                }
                break;
            case -84: // turn translation off and hide the suggestions
                    keyboardView.setKeyboard(translationOffKeyboard);
                suggestionList.setVisibility(View.GONE);

                break;

            case -81: // turn translation on and show the suggestions
                keyboardView.setKeyboard(qwertyKeyboard);
                suggestionList.setVisibility(View.VISIBLE);

                break;



            case -3: // change keyboard layout to Urdu
                keyboardView.setKeyboard(urduKeyboard);
                break;

            case Keyboard.KEYCODE_DONE: // handle new line as a multi line box
                // Adds the platform line separator to the mirror and ends the current word, so the
                // next space has nothing to replace.
                outputBuffer.append(System.getProperty("line.separator"));
                inputBuffer.delete(0, inputBuffer.length());

                KeyEvent ev = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
               ic.sendKeyEvent(ev);

               break;

            case Keyboard.KEYCODE_DELETE: // delete one character

                // Lets the next space run commitCharacter again.
                wordCommitted = false;

                // Removes one character before the cursor in the field; the buffers are adjusted
                // to match below.
                ic.deleteSurroundingText(1, 0);

                // remove last character from input buffer

                if (inputBuffer.length()>0)
                {
                    // Drops the last typed character, so typedWord shrinks along with the editor.
                    String tmp = inputBuffer.toString();
                    tmp = tmp.substring(0, inputBuffer
                            .length() - 1);
                    inputBuffer.delete(0, inputBuffer.length());

                    inputBuffer.append(tmp);
                }
                else
                {
                    inputBuffer.delete(0,inputBuffer.length());
                }

                if (outputBuffer.length()>0) {
                    String tmp = outputBuffer.toString();
                    tmp = tmp.substring(0, outputBuffer
                            .length() - 1);
                    outputBuffer.delete(0, outputBuffer.length());
                    outputBuffer.append(tmp);

                    if (outputBuffer.length() != 0) {
                        outputBuffer.setLength(outputBuffer.length() - 1);

                    }
                }
                else
                {
                    outputBuffer.delete(0, outputBuffer.length());
                }



                // Reloads the field after the deletion, so outputBuffer, cursorPosition and
                // bufferLength match the editor whatever the trimming above produced.
                et = ic.getExtractedText(new ExtractedTextRequest(), 0);
                String text = et.text.toString();

                outputBuffer.delete(0, outputBuffer.length());
                outputBuffer.append(text);
                cursorPosition = et.startOffset+et.selectionStart;
                bufferLength = outputBuffer.length();






                Log.i("++++","Input "+inputBuffer.toString());
                Log.i("++++","Output "+outputBuffer.toString());

                break;
            case Keyboard.KEYCODE_MODE_CHANGE: // change keyboard layout to symbols
                keyboardView.setBackgroundResource(R.color.gray);
                keyboardView.setKeyboard(symbolsKeyboard);
                break;

            case -10:

                keyboardView.setBackgroundResource(R.color.gray);
                keyboardView.setKeyboard(smallAlphabetsKeyboard);
                break;


            // Code 10 ends the word and sends a full ENTER press.
            case 10:
                inputBuffer.delete(0, inputBuffer.length());
                sendKeyPress(KeyEvent.KEYCODE_ENTER);
                break;

            default:
                // Any ordinary key re-arms space handling.
                wordCommitted = false;
                if (Character.isLetter(code) && shiftOn) {
                    code = Character.toUpperCase(code);
                }

                // Committed straight to the field and recorded in inputBuffer, which collects the
                // word the next space acts on.
                ic.commitText(String.valueOf(code), 1);
                inputBuffer.append(String.valueOf(code));


        }





    }

    /**
     * Handles space. It empties inputBuffer and removes the typed word from the mirror. Then it
     * commits the plain space, starts an online lookup, or substitutes an offline match. Any
     * exception is printed.
     */
    private void commitCharacter(char code) {

           inputBuffer.delete(0, inputBuffer.length());


        try {
            // the text without the typed word, which the committed word replaces
            outputBuffer.replace(0, outputBuffer.length(), et.text.toString()).delete(cursorPosition - typedWord.length(), cursorPosition);
            // For example, field "ab cat" with cursor 6 and typed word "cat" leaves outputBuffer
            // "ab " and bufferLength 3.
            bufferLength = outputBuffer.length();

            // Words that are not all ASCII letters, all digits or a single listed symbol get only
            // the space. An empty typedWord also matches isNotSimpleToken, so it lands here too.
            if (isNotSimpleToken(typedWord) || typedWord == null  || typedWord.length() <= 0) {
                inputBuffer = inputBuffer.append(" ");
                ic.commitText(String.valueOf(code), 1);



            } else {
                if (isConnected()) {

                    // Only the qwerty and small-alphabet layouts trigger an online lookup; on
                    // other layouts the space is committed as typed.
                    if (keyboardView.getKeyboard() == qwertyKeyboard || keyboardView.getKeyboard()==smallAlphabetsKeyboard) {
                        typedWord = typedWord.trim();
                        // The inputtools.url system property overrides the endpoint. No space is
                        // committed on this path, because the task's replacement ends with one and
                        // its error path commits one.
                        String url = System.getProperty("inputtools.url", "https://www.google.com/inputtools/request") + "?ime=transliteration%5Fen%5Fel&text=" + typedWord + "&num=5&cp=0&cs=0&ie=utf-8&oe=utf-8&nocache=1355671585459";
                        // Runs off the UI thread; params[0] is the request URL and params[1] the
                        // word it replaces.
                        new TransliterateTask().execute(url, typedWord);

                    }

                    else
                    {

                        if (Character.isLetter(code) && shiftOn)
                            code = Character.toUpperCase(code);
                        ic.commitText(String.valueOf(code), 1);
                    }


                } else {
                    // Offline, a word seen online before is replaced by the first of its stored
                    // comma-separated meanings, and all of them fill the strip.
                    DatabaseHelper mHelper = new DatabaseHelper(this);
                    if (mHelper.containsWord(typedWord)) {
                        String suggestionString = "";

                        String meaning = mHelper.getMeaning(typedWord);

                        for (int i = 0; i < meaning.length(); i++) {
                            String[] meanings = meaning.split(",");
                           // Only the first meaning is committed; the rest are shown as
                           // alternatives.
                           suggestionString = meanings[0];  // to display
                            wordItems = new ArrayList<DataSave>();


                            for(String item:meanings)
                            {
                                DataSave s = new DataSave();
                                s.setMeaning(item);
                                wordItems.add(s);

                            }


                        }
                        commitSuggestion(suggestionString);
                        suggestionAdapter = new WordAdapter(GreekIME.this,wordItems);
                        suggestionList.setAdapter(suggestionAdapter);



                    } else {
                        // Unknown word offline: just the space.
                        ic.commitText(String.valueOf(code), 1);
                    }


                    return;
                }

            }

           }
      catch (Exception e)
      {
         e.printStackTrace();
      }

    }




    /**
     * Decides whether commitCharacter tries an online lookup and which commit method a tapped
     * suggestion uses.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)

                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isConnected()
                && activeInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Reads back the file written by downloadSuggestions. Lines are joined without line breaks; on
     * a read error the exception is printed and what was read so far is returned.
     */
    public String readCachedText()

    {
        StringBuilder sb = new StringBuilder();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new FileReader(new File(getDir("filesdir", Context.MODE_PRIVATE) + "/" + "text.txt")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        }
        String line;

        try {
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
    /**
     * Runs each time the keyboard is shown for a field. It clears the typed word, switches to
     * qwertyKeyboard without key previews, refreshes the ad and counts toward ShowAdsActivity.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {

        super.onStartInputView(attribute, restarting);
        inputBuffer.delete(0,inputBuffer.length());
        keyboardView.setBackgroundResource(R.color.gray);
        keyboardView.setPreviewEnabled(false);
        // Apply the selected keyboard to the input view.
        keyboardView.setKeyboard(qwertyKeyboard);
        setupAds();
        LinearLayout.LayoutParams rl3Param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        rl3Param.gravity = Gravity.CENTER;
        int mh = (int) getResources().getDimension(R.dimen._5sdp);


            // startCount climbs from 1 to 10 over ten starts; the eleventh start resets it to 0
            // and opens ShowAdsActivity.
            if (startCount == 10) {
                startCount = 0;
                launchAdActivity();
            } else {
                startCount++;
            }

    }

    @Override
    public void onText(CharSequence text) {

    }

    /**
     * Returns false for a run of ASCII letters, a run of digits, or exactly one of the listed
     * symbols, and true otherwise. "hello" and "42" give false; "héllo", "a1" and an empty string
     * give true.
     */
    public boolean isNotSimpleToken(String token) {

        return !token.matches("[a-zA-Z]+") && !token.matches("[0-9]+")
                && !token.matches("[!@#$%&*()_+=|<>?{}\\[\\]~-]");
    }


    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeRight() {

    }


    /**
     * Downloads and parses candidates off the UI thread, then replaces the typed word in the
     * field. onPostExecute, on the UI thread, shows the candidates or commits a space on failure.
     */
    public class TransliterateTask extends AsyncTask<String, String, String> {
        /**
         * Carries any exception from doInBackground to onPostExecute.
         */
        private Exception error;

        @Override
        protected void onPreExecute()

        {
            super.onPreExecute();
        }

        @Override
        protected  String doInBackground(String... params) {
            try
            {
                currentEntry = new DataSave();
                //getting response for transliteration
                parseSuggestions(params[0]);
                // An empty currentWord means no candidate arrived; it is turned into an error so
                // onPostExecute commits the withheld space.
                if (TextUtils.isEmpty(currentWord)) {
                    throw new IOException("No transliteration for " + params[1]);
                }

                // the keys wait while the text and its buffers are edited here
                synchronized (GreekIME.this) {
                //deleting the typed word
                CharSequence preword = ic.getTextBeforeCursor(1024,0);
                // Taken before the typed word is removed; used below to clear the text before the
                // cursor.
                int delWordLength = preword.length();
                ic.deleteSurroundingText(typedWord.length(), 0);

                //reading length of the typed word, which the transliterated word replaces
                int deletelength = params[1].length();

                ic = getCurrentInputConnection();
                // Same splice-or-append choice as commitSuggestion, but measured against the
                // cursor minus the replaced word, since bufferLength already excludes it. Field
                // "ab cat", cursor 6, word "cat": 3 > 3 is false, so the append branch runs. Field
                // "cat ab", cursor 3: 3 > 0, so the word is spliced in at offset 0.
                if (bufferLength > cursorPosition - deletelength) {

                    CharSequence sequence = ic.getTextAfterCursor(1024, 0);
                    int afterWordLength = sequence.length();
                    
                    ic.deleteSurroundingText(delWordLength, 0);

                    Log.i("Committed", "Before insertion " + outputBuffer.toString());

                    outputBuffer.insert(cursorPosition - deletelength, currentWord+" ");
                    Log.i("Committed", "After Committed text " + outputBuffer.toString());

                    String insertedText = outputBuffer.toString();

                    CharSequence chars = ic.getExtractedText(new ExtractedTextRequest(), 0).text;

                    String sequenceText = chars.toString();
                    int sequenceLength = sequenceText.length();


                    CharSequence seq = ic.getTextAfterCursor(sequenceLength, 0);
                    sequenceLength = seq.length();

                    ic.deleteSurroundingText(0, sequenceLength);
                    ic.commitText(insertedText, 0);
                    // Places the cursor after the new word and its space.
                    ic.setSelection(cursorPosition - deletelength + currentWord.length() + 1, cursorPosition - deletelength + currentWord.length() + 1);
                }

                else
                {
                    ic.deleteSurroundingText(delWordLength, 0);
                    outputBuffer.append(currentWord+" ");
                    ic.commitText(outputBuffer.toString(), 1);

                }

                // Reload the mirror and cursor from the field for the next key.
                outputBuffer.delete(0, outputBuffer.length());



                et = ic.getExtractedText(new ExtractedTextRequest(), 0);
                String text = et.text.toString();
                outputBuffer.append(text);
                cursorPosition = et.startOffset+et.selectionStart;
                bufferLength = outputBuffer.length();


                Log.i("updated-Strings","Cursor position "+ String.valueOf(cursorPosition));
                Log.i("updated-Strings","Builder Length "+ bufferLength);
                }







            }
            catch (Exception e)
            {
                error = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);
            // On failure, the space withheld by commitCharacter is committed so the typed word is
            // still followed by one.
            if (error != null) {
                Log.e("exce", error.toString());
                ic.commitText(" ", 1);
                return;
            }

            // Shows the wordItems built by parseSuggestions in the strip.
            suggestionAdapter = new WordAdapter(GreekIME.this,wordItems);
         suggestionList.setAdapter(suggestionAdapter);
            DatabaseHelper mHelper = new DatabaseHelper(GreekIME.this);
            suggestions = new ArrayList<DataSave>();

            // Replaces suggestions with the stored entries matching typedWord.
            suggestions = mHelper.searchWords(typedWord);
            // Cleared so the next request's empty-result check is not satisfied by this word.
            currentWord = "";

        }

    }

}
