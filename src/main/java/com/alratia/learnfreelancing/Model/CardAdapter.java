/*
 * Binds Card items into a row layout, reusing rows through a holder kept in each row's tag so the
 * three child views are looked up once per inflated row. getView fills the image, title and
 * subtitle from the item at the requested position, then gives the card a fixed background colour
 * for positions 0 to 4. The constructor supplies only the layout, so items arrive through the
 * inherited ArrayAdapter methods.
 */
package com.alratia.learnfreelancing.Model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alratia.learnfreelancing.R;

/**
 * Adapter for Card rows. Each card's background colour is picked by its position.
 */
public class CardAdapter extends ArrayAdapter<Card> {

    /**
     * ArrayAdapter is given only the row layout here, so the adapter starts with no items.
     */
    public CardAdapter(Context context) {
        super(context, R.layout.card_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored as the tag. Otherwise the holder stored earlier is read back, which avoids
        // repeating the three findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.card_item, parent, false);
            holder = new CardViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }
        Card item = getItem(position);
        holder.imageView.setImageResource(item.getImageResource());
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getSubtitle());

        CardView cardView = convertView.findViewById(R.id.cardViewId);

        // Each of positions 0 to 4 has its own colour. The checks are separate ifs, so at most one
        // of them matches a given position.
        if (position == 0){
            cardView.setBackgroundColor(Color.parseColor("#735372"));
        }
        if (position == 1){
            cardView.setBackgroundColor(Color.parseColor("#5DADE2"));
        }
        if (position == 2){
            cardView.setBackgroundColor(Color.parseColor("#52BE80"));
        }
        if (position == 3){
            cardView.setBackgroundColor(Color.parseColor("#F5B041"));
        }
        if (position == 4){
            cardView.setBackgroundColor(Color.parseColor("#566573"));
        }




        return convertView;
    }

    static class CardViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;

        CardViewHolder(View view) {
            imageView = view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.text_title);
            subtitleView = view.findViewById(R.id.text_subtitle);
        }
    }
}
