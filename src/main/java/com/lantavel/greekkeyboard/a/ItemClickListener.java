package com.lantavel.greekkeyboard.a;

import android.util.Log;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final WordAdapter adapter;

        ItemClickListener(WordAdapter wordAdapter) {
            this.adapter = wordAdapter;
        }

        @Override
        public void onClick(View view) {
            // Reads the shared static currentWord at click time, whichever bind last set it.
            Log.e("name", WordAdapter.currentWord);
        }
    }
