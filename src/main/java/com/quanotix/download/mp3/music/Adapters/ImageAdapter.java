/*
 * Fills a grid with one cell per label, each showing its label text and, for three specific
 * labels, a matching bundled icon loaded through Picasso. A cell is rebuilt unless the recycled
 * one already shows the same label. getItem returns null and getItemId returns 0 for every
 * position, so only the position identifies a cell.
 */
package com.quanotix.download.mp3.music.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quanotix.download.mp3.music.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private final String[] labels;
    
    public ImageAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	
        // The inflater is looked up again on every call rather than kept in a field.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;

        // Only a newly inflated cell gets text and an icon, so a recycled convertView is returned
        // unchanged only when it already shows this position's label.
        if (convertView == null || !labels[position].equals(((TextView) convertView
                .findViewById(R.id.grid_item_label)).getText().toString())) {

            // A fresh cell is inflated whenever the recycled one shows a different label, even
            // though a view was available for reuse.
            gridView = inflater.inflate(R.layout.griditem_xml, null);

           
            TextView textView = (TextView) gridView
                    .findViewById(R.id.grid_item_label);
            
            textView.setText(labels[position]);
            
            
            CircleImageView imageView = (CircleImageView)gridView
                    .findViewById(R.id.grid_item_image);
            

            String label = labels[position];
            
            // Labels must match exactly, including case; any other label gets no icon loaded here.
            if (label.equals("DOWNLOADED MUSIC")) {
            	Picasso.get().load(R.drawable.downloaded_music)
        		.into(imageView);
                
            }
            
            if (label.equals("PRIVACY POLICY")) {
            	Picasso.get().load(R.drawable.privacy_icon)
        		.into(imageView);
                
            }
           
            if (label.equals("MORE APPS")) {
            	Picasso.get().load(R.drawable.more_icon)
        		.into(imageView);
                
            }

        } else {
            gridView = convertView;
            
        }

        return gridView;
    }

	@Override
	public int getCount() {
		// There is one cell per label, so an empty array gives an empty grid.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
