// A small replacement, written for this app, of the Pikolo colour picker library (com.madrapps.pikolo):
// only the members the app calls. Receives the colour picked on a ColorPicker.
package com.madrapps.pikolo.listeners;

public abstract class SimpleColorSelectionListener {
    public abstract void onColorSelected(int color);
}
