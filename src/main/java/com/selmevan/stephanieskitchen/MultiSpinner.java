/*
 * Spinner that opens a multi-choice dialog instead of a dropdown. items and checked are parallel:
 * performClick shows items with checked as their starting state, and onClick writes each toggle
 * back into checked. onCancel joins the checked items into one summary line, or defaultText when
 * none is checked, and shows it as the spinner's only entry. getSelected returns the checked items
 * in order. items and checked must both be set before any of these run.
 */
package com.selmevan.stephanieskitchen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.DialogCancelListener;

public final class MultiSpinner extends AppCompatSpinner implements
        DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * checked[i] marks items.get(i); both need the same length, as getSelected loops over checked
     * and onCancel over items.
     */
    public List<String> items;
    public boolean[] checked;

    /**
     * Shown by onCancel when no item is checked.
     */
    public String defaultText;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNull(context);
    }



    public List<String> getSelected() {
        ArrayList selectedItems = new ArrayList();
        boolean[] checkedItems = this.checked;
        Intrinsics.checkNotNull(checkedItems);
        int count = checkedItems.length;

        for(int index = 0; index < count; ++index) {
            boolean[] currentChecked = this.checked;
            Intrinsics.checkNotNull(currentChecked);
            if (currentChecked[index]) {
                List allItems = this.items;
                Intrinsics.checkNotNull(allItems);
                selectedItems.add(allItems.get(index));
            }
        }

        // Example: items [Eggs, Milk, Salt] with checked [true, false, true] gives [Eggs, Salt],
        // in a list separate from this.items.
        return CollectionsKt.toList(selectedItems);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        boolean foundOne = false;
        StringBuffer spinnerBuffer = new StringBuffer();
        List allItems = this.items;
        Intrinsics.checkNotNull(allItems);
        int count = allItems.size();

        for(int index = 0; index < count; ++index) {
            boolean[] currentChecked = this.checked;
            Intrinsics.checkNotNull(currentChecked);
            if (currentChecked[index]) {
                List currentItems = this.items;
                Intrinsics.checkNotNull(currentItems);
                spinnerBuffer.append((String)currentItems.get(index));
                spinnerBuffer.append(", ");
                foundOne = true;
            }
        }

        String spinnerText;
        if (foundOne) {
            spinnerText = spinnerBuffer.toString();
            // Example: Eggs and Salt checked builds "Eggs, Salt, ", trimmed to "Eggs, Salt"; if
            // the only checked item is empty the buffer is just ", " and stays untrimmed.
            if (spinnerText.length() > 2) {
                String trimmedText = spinnerText.substring(0, spinnerText.length() - 2);
                Intrinsics.checkNotNullExpressionValue(trimmedText, "this as java.lang.String…ing(startIndex, endIndex)");
                spinnerText = trimmedText;
            }
        } else {
            spinnerText = this.defaultText;
        }

        // A fresh one-entry adapter replaces the previous one, so the spinner displays just the
        // summary text.
        ArrayAdapter adaptSpinner = new ArrayAdapter(this.getContext(), android.R.layout.simple_spinner_item, new String[]{spinnerText});
        this.setAdapter(adaptSpinner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        boolean[] checkedItems = this.checked;

        Intrinsics.checkNotNull(checkedItems);

        // which is the row position in the dialog, equal to the index in items since performClick
        // passed them in order.
        checkedItems[which] = isChecked;
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_StephaniesKitchen);
        Collection allItems = this.items;
        Intrinsics.checkNotNull(allItems);
        // The dialog is given the checked array for its starting state, and onClick keeps that
        // same array updated as boxes are toggled.
        builder.setMultiChoiceItems((CharSequence[])allItems.toArray(new String[0]), this.checked, this);
        builder.setPositiveButton("Ok", new DialogCancelListener(3));
        // Cancelling the dialog calls onCancel, which rebuilds the summary from the current
        // checks.
        builder.setOnCancelListener(this);
        builder.show();
        // super.performClick is never called, so the spinner's own dropdown never opens; returning
        // true marks the click as handled.
        return true;
    }
}
