/*
 * Reformats the field after every edit. The text watcher strips all spaces, regroups what is left
 * by the group sizes chosen from the contentType attribute, and writes the result back only when
 * it differs. The constructor sets the allowed characters and the length cap once, both derived
 * from the same type.
 */
package com.dranoren.travel.widget.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.dranoren.travel.R;

/**
 * An EditText that shows what is typed in groups split by spaces: a bank card number in fours,
 * a mobile number as 3-4-4, an ID card number as 6-8-4 (attribute contentType). The text keeps
 * the spaces; callers remove them.
 */
public class ContentWithSpaceEditText extends AppCompatEditText {

    private static final int TYPE_BANK_CARD = 0;
    private static final int TYPE_PHONE = 1;
    private static final int TYPE_ID_CARD = 2;

    /**
     * These are the group widths in order. withSpaces drops characters past their sum, though the
     * length filter normally keeps the text within it.
     */
    private final int[] groups;

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContentWithSpaceEditText);
        // A missing attribute, or any value other than 1 or 2, falls to the bank card grouping.
        int type = a.getInt(R.styleable.ContentWithSpaceEditText_contentType, TYPE_BANK_CARD);
        a.recycle();
        if (type == TYPE_PHONE) {
            groups = new int[]{3, 4, 4};
        } else if (type == TYPE_ID_CARD) {
            groups = new int[]{6, 8, 4};
        } else {
            groups = new int[]{4, 4, 4, 4, 3};
        }
        // digits, the ID card's check letter, and the spaces put in here
        setKeyListener(DigitsKeyListener.getInstance(type == TYPE_ID_CARD ? "0123456789Xx " : "0123456789 "));
        // The cap is the digit count plus one space between each pair of groups: bank card 19 + 4
        // = 23, phone 11 + 2 = 13, ID card 18 + 2 = 20.
        int length = 0;
        for (int g : groups) {
            length += g;
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length + groups.length - 1)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilding from the space-free text undoes any space the user typed or deleted.
                // For example, typing 6222021 becomes "6222 021".
                String spaced = withSpaces(s.toString().replace(" ", ""));
                // The equality check ends the recursion. s.replace fires this watcher again, and
                // the second pass finds the text already spaced and leaves it alone.
                if (!spaced.equals(s.toString())) {
                    s.replace(0, s.length(), spaced);
                }
            }
        });
    }

    /**
     * Takes each group's width in turn from the space-free content, adding a space before every
     * group but the first. A partial last group is kept, and empty input gives an empty string.
     * With the phone groups, 1381234 becomes "138 1234".
     */
    private String withSpaces(String content) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (int g : groups) {
            if (from >= content.length()) {
                break;
            }
            if (from > 0) {
                sb.append(' ');
            }
            int to = Math.min(content.length(), from + g);
            sb.append(content, from, to);
            from = to;
        }
        return sb.toString();
    }
}
