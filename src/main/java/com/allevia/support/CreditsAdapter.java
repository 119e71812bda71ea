/*
 * Feeds an array of credit strings to a ListView, one text row each. Rows are inflated from
 * custom_layout_credits on first use and then recycled. Each row keeps a ViewHolder in its tag, so
 * later binds skip the view lookup.
 */
package com.allevia.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CreditsAdapter extends ArrayAdapter {
    Context context;
    String[] creditLines;

    CreditsAdapter(Context c, String[] credits) {
        // getView below inflates its own row layout, so the layout passed here is not what rows
        // are built from.
        super(c, R.layout.activity_credits, R.id.credits_textview, credits);
        this.context = c;
        this.creditLines = credits;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_layout_credits, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(creditLines[position]);
        holder.label.setTag(position);

        return convertView;
    }

    public static class ViewHolder {

        TextView label;

        public ViewHolder(View v) {
            label = v.findViewById(R.id.credits_textview);
        }

    }
}
