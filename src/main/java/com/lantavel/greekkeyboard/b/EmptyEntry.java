/*
 * Holds no fields or methods; its only shown use is construction inside
 * DatabaseHelper.searchWords.
 */
package com.lantavel.greekkeyboard.b;

public class EmptyEntry {
}
