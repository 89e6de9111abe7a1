/*
 * Builds the ListView rows for a list of ListModelTracks and passes each row's taps, with its
 * position, to the hosting Music2 activity. Each getView call reuses or inflates a tracksitem_xml
 * row, shows the title, the artist and an image loaded by Picasso, slides the row in by scroll
 * direction and sets three click listeners. When the list is empty, getCount still reports one
 * row, and that row's content is hidden. The constructor's activity has to be a Music2, since each
 * listener casts it on click.
 */
package com.quanotix.download.mp3.music.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quanotix.download.mp3.music.Music2;
import com.quanotix.download.mp3.music.R;
import com.quanotix.download.mp3.music.ServiceApi.ListModelTracks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomAdapter3 extends BaseAdapter implements OnClickListener{
	 
    /*********** Declare Used Variables *********/
    private Activity activity;
    /**
     * Holds the caller's own list rather than a copy, so each bind sees its current contents.
     */
    private ArrayList<?> data;
    public Resources res;
    ListModelTracks tempValues=null;
    int i=0;
    /**
     * The initial -1 makes position 0 count as forward movement, so the first row slides up from
     * the bottom.
     */
    private int lastPosition = -1;
    View vi;
    private LayoutInflater inflater=null;
    
   

    /*************  CustomAdapter Constructor *****************/
    public CustomAdapter3(Activity activityLocal, ArrayList<?> dataLocal,Resources resLocal) {
 
        /********** Take passed values **********/
        activity = activityLocal;
        data=dataLocal;
        res = resLocal;
        
       /***********  Layout inflator to call external xml layout () **********************/
        inflater = ( LayoutInflater )activity.
                                   getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     
    }
    
    
  /**
   * Keeps a row's child views in its tag so that reusing the row needs no findViewById lookups.
   */
  public static class ViewHolder{
        
        public TextView textview_title;
        public TextView textView_artist;
        public RelativeLayout rel_layout;
        public CircleImageView image_track;
        public Button download_btn;
       
    }

    /******** What is the size of Passed Arraylist Size ************/
    public int getCount() {
       // A count of 1 for an empty list (for example, size 0 returns 1) gives getView one
       // placeholder row to hide.
       if(data.size()<=0)
           return 1;
       return data.size();
    }
 
    public Object getItem(int button_position) {
        // Gives back the position itself as an Integer, not the track stored there.
        return button_position;
    }
 
    public long getItemId(int button_position) {
        return button_position;
    }
   
   
    /****** Depends upon data size called for each row , Create each ListView row *****/
    public View getView(final int button_position, View convertView, ViewGroup parent) {
                
        final ViewHolder holder;
        this.vi = convertView;
        
        if(convertView==null){
            vi = inflater.inflate(R.layout.tracksitem_xml, null);
                /****** View Holder Object to contain tracksitem_xml elements ******/

            holder = new ViewHolder();
            
            holder.textview_title=(TextView)vi.findViewById(R.id.tv_title);
            holder.textView_artist=(TextView)vi.findViewById(R.id.tv_artist);
            holder.rel_layout=(RelativeLayout) vi.findViewById(R.id.rl_parent);
            holder.image_track = (CircleImageView) vi.findViewById(R.id.img_track);
            holder.download_btn = (Button) vi.findViewById(R.id.download_btn);
            
                
            vi.setTag( holder );
        }
        else 
            holder=(ViewHolder)vi.getTag();
         
        if(data.size()<=0)
        {
            // The empty-list placeholder keeps its space but hides its content and gets no click
            // listeners.
            holder.rel_layout.setVisibility(View.INVISIBLE);
        }
        else
        {
            // A recycled placeholder row is shown again now that it holds a track.
            holder.rel_layout.setVisibility(View.VISIBLE);
                        /***** Get each Model object from Arraylist ********/
                try {
                    // IndexOutOfBoundsException from a position beyond the list is caught below;
                    // every element is cast to ListModelTracks.
                    tempValues = ( ListModelTracks ) data.get( button_position );
                    String title = tempValues.getTitle();
                    String artist_data = tempValues.getAuthor();
                    String img = tempValues.getImage();
                    // Titles over 20 characters are cut: a 30-character title shows as 19
                    // characters plus "...", 22 characters in all, while a 20-character title
                    // stays whole.
                    if (title.length()>20){
                    String title_new =Return_Trim_String(title);
                    holder.textview_title.setText(title_new);
                }
                else {
                    holder.textview_title.setText(title);
                }
                    holder.textView_artist.setText(artist_data);
                    Picasso.get().load(img)
                            .placeholder(R.drawable.music_icon)
                            .error(R.drawable.music_icon)
                            .into(holder.image_track);
                	
                	// Binding row 4 after row 3 uses up_from_bottom, and binding row 2 after row 3
                	// uses down_from_top, matching the scroll direction.
                	Animation animation = AnimationUtils.loadAnimation(activity, (button_position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
                    vi.startAnimation(animation);
                    lastPosition = button_position;
                    
                    // New listeners on each bind let a recycled row report the position it now
                    // shows, not the one it was inflated for.
                    vi.setOnClickListener(new OnItemClickListener( button_position ));
                    
                    holder.download_btn.setOnClickListener(new OnClickListener() {
                      @Override
                      public void onClick(View view)
                      {
                      	
                      	// IndexOutOfBoundsException thrown by the activity's download handler is
                      	// logged and the tap does nothing else.
                      	try {
                      		 ((Music2)activity).onDownloadBtnClick(button_position);
                          }catch (IndexOutOfBoundsException e){
                              e.printStackTrace();
                          }
                          	  
                      }
                  });

                holder.rel_layout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view)
                    {
                    	
                        ((Music2)activity).onPlayButtonClick(button_position);

                    }
                });

                }catch (IndexOutOfBoundsException e){
                    // A null title or an out-of-range position stops the binding partway, so a
                    // recycled row may still show the text, image and listeners of its previous
                    // position.
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
        
        }
 
       
        return vi;
    }
 
   
    /********* Called when Item click in ListView ************/
    private class OnItemClickListener  implements OnClickListener{           
        private int mPosition;
         
        OnItemClickListener(int button_position){
             
             mPosition = button_position;
       
        }
  
        @Override
        public void onClick(View view) {


        	((Music2)activity).onItemClick(mPosition);
        }               
    }
    
    /**
     * Requires at least 19 characters; getView only calls it with titles longer than 20.
     */
    public String Return_Trim_String(String text){
        String new_text= text.substring(0, 19);
        return new_text+"...";
    }

	@Override
	public void onClick(View v) {
		
	}
 
}
