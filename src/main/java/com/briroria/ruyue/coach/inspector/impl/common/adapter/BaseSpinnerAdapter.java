/*
 * Gives spinners one shared look for their text rows: the same layout serves both the closed
 * spinner and its dropdown rows, and each path sets its own text color before handing the row to
 * the subclass's bindView. Subclasses only turn an item into text, and can override the preset
 * color because bindView runs last.
 */
package com.briroria.ruyue.coach.inspector.impl.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briroria.ruyue.coach.inspector.R;

import java.util.ArrayList;

public abstract class BaseSpinnerAdapter<T> extends ArrayAdapter<T> {

    public BaseSpinnerAdapter(Context context, ArrayList<T> items) {
        // The layout's root must itself be a TextView with id android.R.id.text1, because getView
        // and getDropDownView cast the whole row view to TextView.
        super(context, R.layout.ry_item_spinner_content, android.R.id.text1, items);
        setDropDownViewResource(R.layout.ry_item_spinner_content);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView)view).setTextColor(this.getContext().getResources().getColor(R.color.ry_default_text_color));
        // The false flag tells bindView that this row is the closed spinner's selected item, not a
        // dropdown row.
        bindView(((TextView)view), this.getItem(position), false);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View dropdownView = super.getDropDownView(position, convertView, parent);
        // The dropdown list container gets its background color again each time a row is built.
        parent.setBackgroundColor(this.getContext().getResources().getColor(R.color.ry_default_color));
        ((TextView)dropdownView).setTextColor(this.getContext().getResources().getColor(R.color.ry_main_color_dark));
        bindView(((TextView)dropdownView), this.getItem(position), true);

        return dropdownView;
    }

    protected abstract void bindView(TextView textView, T item, boolean isDropdown);

}
