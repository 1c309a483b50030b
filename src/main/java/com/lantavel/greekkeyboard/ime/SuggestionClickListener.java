/*
 * Handles taps on GreekIME's suggestion strip. It reads the tapped row's text and commits it
 * through commitSuggestionWithAds when a network is connected, or commitSuggestion otherwise.
 */
package com.lantavel.greekkeyboard.ime;

import android.view.View;
import android.widget.TextView;

import com.Easytyping.GreekKeyboard.inputmethod.R;
import com.lantavel.greekkeyboard.RecyclerItemTouchListener;

class SuggestionClickListener implements RecyclerItemTouchListener.ItemClickCallback {
    final GreekIME ime;

    SuggestionClickListener(GreekIME ime) {
        this.ime = ime;
    }

    @Override
    public void onItemClick(View view, int position) {
        TextView tv = ime.suggestionList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv);
        String selectedword = tv.getText().toString();
        if (ime.isConnected()) {
            ime.commitSuggestionWithAds(selectedword);

        } else {
            ime.commitSuggestion(selectedword);

        }
        // After every pick, the candidate list is emptied and the adapter notified.
        ime.wordItems.clear();
        ime.suggestionAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
