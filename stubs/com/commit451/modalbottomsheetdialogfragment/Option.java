// A small replacement, written for this app, of the modal-bottom-sheet-dialog-fragment library
// (com.commit451): only the members the app calls. One row of a ModalBottomSheetDialogFragment.
package com.commit451.modalbottomsheetdialogfragment;

public class Option {
    private final int id;
    private final CharSequence title;
    final int iconRes;

    /** @param iconRes a drawable resource id shown before the title, or 0 for none */
    public Option(int id, CharSequence title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }
}
