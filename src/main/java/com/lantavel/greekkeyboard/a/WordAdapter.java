/*
 * Feeds a RecyclerView from a list of DataSave rows. Each row is inflated from recycler_item and
 * shows only its meaning, not its word. Binding also attaches a new ItemClickListener and stores
 * the bound meaning in the static currentWord.
 */
package com.lantavel.greekkeyboard.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Easytyping.GreekKeyboard.inputmethod.R;
import com.lantavel.greekkeyboard.b.DataSave;

import java.util.ArrayList;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<DataSave> items = new ArrayList<>();
    /**
     * Shared by every adapter instance and overwritten on each bind, so after scrolling it holds
     * the meaning of the last row bound, not of a chosen one.
     */
    public static String currentWord;
    private ArrayList<DataSave> originalItems = new ArrayList<>();

    public WordAdapter(Context context, ArrayList<DataSave> rows) {
        this.inflater = LayoutInflater.from(context);
        this.items = rows;
        // Copies the starting rows into a separate list, while items keeps the caller's own list,
        // so later caller edits change what binding and getItemCount see.
        originalItems.addAll(rows);
    }

    @Override
    public WordAdapter.WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item, parent, false);
        return new WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WordAdapter.WordViewHolder holder, int position) {
        currentWord = items.get(position).getMeaning();
        holder.itemView.setOnClickListener(new ItemClickListener(this));
        holder.textView.setText(currentWord);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static  class WordViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public WordViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);

        }
    }
}
