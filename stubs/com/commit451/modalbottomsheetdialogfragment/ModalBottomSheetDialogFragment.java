// A small replacement, written for this app, of the modal-bottom-sheet-dialog-fragment library
// (com.commit451): only the members the app calls, plus a Builder to make one. A dialog at the bottom of the
// screen listing options as rows; a tapped row dismisses it and goes to the Listener of the parent fragment,
// else of the activity.
package com.commit451.modalbottomsheetdialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ModalBottomSheetDialogFragment extends DialogFragment {
    private static final String ARG_IDS = "option_ids";
    private static final String ARG_TITLES = "option_titles";
    private static final String ARG_ICONS = "option_icons";

    public interface Listener {
        void onModalOptionSelected(String tag, Option option);
    }

    public static class Builder {
        private final List<Option> options = new ArrayList<>();

        public Builder add(Option option) {
            options.add(option);
            return this;
        }

        public ModalBottomSheetDialogFragment build() {
            int n = options.size();
            int[] ids = new int[n];
            int[] icons = new int[n];
            CharSequence[] titles = new CharSequence[n];
            for (int i = 0; i < n; i++) {
                ids[i] = options.get(i).getId();
                titles[i] = options.get(i).getTitle();
                icons[i] = options.get(i).iconRes;
            }
            Bundle args = new Bundle();
            args.putIntArray(ARG_IDS, ids);
            args.putCharSequenceArray(ARG_TITLES, titles);
            args.putIntArray(ARG_ICONS, icons);
            ModalBottomSheetDialogFragment fragment = new ModalBottomSheetDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog pinned to the bottom by gravity, with none of the dragging or
        // swipe-to-dismiss of the Material bottom sheet the library's fragment is built on.
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildList());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private ScrollView buildList() {
        Bundle args = requireArguments();
        int[] ids = args.getIntArray(ARG_IDS);
        int[] icons = args.getIntArray(ARG_ICONS);
        CharSequence[] titles = args.getCharSequenceArray(ARG_TITLES);
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        for (int i = 0; ids != null && i < ids.length; i++) {
            Option option = new Option(ids[i], titles[i], icons[i]);
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setClickable(true);
            if (option.iconRes != 0) {
                ImageView icon = new ImageView(requireContext());
                icon.setImageResource(option.iconRes);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(24), dp(24));
                lp.setMarginEnd(pad);
                row.addView(icon, lp);
            }
            TextView title = new TextView(requireContext());
            title.setText(option.getTitle());
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(title);
            row.setOnClickListener(v -> select(option));
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        return scroll;
    }

    private void select(Option option) {
        Listener listener = null;
        if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        } else if (getActivity() instanceof Listener) {
            listener = (Listener) getActivity();
        }
        String tag = getTag();
        dismiss();
        if (listener != null) listener.onModalOptionSelected(tag, option);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
