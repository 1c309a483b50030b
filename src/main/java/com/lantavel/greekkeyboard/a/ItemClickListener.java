/*
 * Click handler that WordAdapter attaches to each bound row; on a click it finds the TextView with
 * id tv inside the clicked view and writes its text to the error log under the tag "name".
 */
package com.lantavel.greekkeyboard.a;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.Easytyping.GreekKeyboard.inputmethod.R;

class ItemClickListener implements View.OnClickListener {
    final WordAdapter adapter;

        ItemClickListener(WordAdapter wordAdapter) {
            this.adapter = wordAdapter;
        }

        @Override
        public void onClick(View view) {
            Log.e("name", ((TextView) view.findViewById(R.id.tv)).getText().toString());
        }
    }
