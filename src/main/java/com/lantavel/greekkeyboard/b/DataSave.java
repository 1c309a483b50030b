/*
 * Plain holder for one keyboardgreek row, filled by DatabaseHelper.searchWords and read by
 * WordAdapter; since the fields are public, the setters are optional.
 */
package com.lantavel.greekkeyboard.b;

public class DataSave {
    public int id;
    public String word;

    public String getMeaning() {
        return meaning;
    }

    public void setId(int id) {
        this.id = id;
    }



    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String meaning;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        // Prints the id, word and meaning values, labelling word as date and meaning as descipton.
        return "DataSave{" +
                "id=" + id +
                ", date='" + word + '\'' +
                ", descipton='" + meaning + '\'' +
                '}';
    }
}
