// Stand-in for the COUI UI library's search bar: an edit field and a functional (cancel) button.
package com.garberex.appcompat.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class COUISearchBar extends LinearLayout {
    private final EditText searchEditText;
    private final TextView functionalButton;
    private int searchAnimateType;

    public COUISearchBar(Context context) {
        this(context, null);
    }

    public COUISearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        functionalButton = new TextView(context);
        functionalButton.setVisibility(View.GONE);
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(functionalButton);
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public TextView getFunctionalButton() {
        return functionalButton;
    }

    public void setSearchAnimateType(int type) {
        searchAnimateType = type;
    }

    public int getSearchAnimateType() {
        return searchAnimateType;
    }

    /** Puts the bar straight into its editing state: the field takes focus. */
    public void openSoftInput() {
        searchEditText.requestFocus();
    }
}
