/*
 * Supplies ListView rows for a list of ListModelTracks and reports taps on each row, with its
 * position, to the hosting Music3 activity. getView reuses or inflates a row, sets the title and
 * artist, always shows the bundled music icon instead of a per-track image, slides the row in by
 * scroll direction and attaches three listeners. An empty list is shown as one row with its
 * content hidden. The activity passed in must be a Music3, because each listener casts it when
 * clicked.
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
import com.quanotix.download.mp3.music.Music3;
import com.quanotix.download.mp3.music.R;
import com.quanotix.download.mp3.music.ServiceApi.ListModelTracks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomAdapter4 extends BaseAdapter implements OnClickListener{
	 
    /*********** Declare Used Variables *********/
    private Activity activity;
    /**
     * Refers to the caller's list directly, so later binds read whatever it holds at that moment.
     */
    private ArrayList<?> data;
    public Resources res;
    ListModelTracks tempValues=null;
    int i=0;
    /**
     * Starting at -1 lets the first row, position 0, count as forward movement and slide up from
     * the bottom.
     */
    private int lastPosition = -1;
    View vi;
    private LayoutInflater inflater=null;
    
   

    /*************  CustomAdapter Constructor *****************/
    public CustomAdapter4(Activity activityLocal, ArrayList<?> dataLocal,Resources resLocal) {
 
        /********** Take passed values **********/
        activity = activityLocal;
        data=dataLocal;
        res = resLocal;
        
       /***********  Layout inflator to call external xml layout () **********************/
        inflater = ( LayoutInflater )activity.
                                   getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     
    }
    
    
  /**
   * Stores a row's child views in its tag so that recycling the row avoids repeated findViewById
   * calls.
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
       // Returns 1 for an empty list (size 0 becomes a count of 1), which getView turns into a
       // hidden placeholder row.
       if(data.size()<=0)
           return 1;
       return data.size();
    }
 
    public Object getItem(int button_position) {
        // The position itself is returned as an Integer; the track is not looked up.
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
            // The placeholder row for an empty list is hidden but keeps its space, and it receives
            // no listeners.
            holder.rel_layout.setVisibility(View.INVISIBLE);
        }
        else
        {
            // A recycled placeholder row is shown again now that it holds a track.
            holder.rel_layout.setVisibility(View.VISIBLE);
                        /***** Get each Model object from Arraylist ********/
                try {
                    // Reading past the end of the list raises IndexOutOfBoundsException, caught
                    // below; elements are assumed to be ListModelTracks.
                    tempValues = ( ListModelTracks ) data.get( button_position );
                    String title = tempValues.getTitle();
                    String artist_data = tempValues.getAuthor();
                    // A 24-character title is shown as its first 19 characters plus "...", 22
                    // characters in all; titles of 20 characters or fewer are shown unchanged.
                    if (title.length()>20){
                    String title_new =Return_Trim_String(title);
                    holder.textview_title.setText(title_new);
                }
                else {
                    holder.textview_title.setText(title);
                }
                    holder.textView_artist.setText(artist_data);
                    // The track's own image is never read here, so every row shows the bundled
                    // music icon.
                    Picasso.get().load(R.drawable.music_icon)
                            .placeholder(R.drawable.music_icon)
                            .error(R.drawable.music_icon)
                            .into(holder.image_track);
                	
                	// Row 10 bound after row 9 slides up from the bottom, while row 8 bound after
                	// row 9 slides down from the top.
                	Animation animation = AnimationUtils.loadAnimation(activity, (button_position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
                    vi.startAnimation(animation);
                    lastPosition = button_position;
                    
                    // Listeners are set again on every bind so that a reused row passes on its
                    // current position.
                    vi.setOnClickListener(new OnItemClickListener( button_position ));
                    
                    holder.download_btn.setOnClickListener(new OnClickListener() {
                      @Override
                      public void onClick(View view)
                      {
                      	
                      	// An IndexOutOfBoundsException from the activity's download handler is
                      	// only logged, so the tap has no visible effect.
                      	try {
                      		 ((Music3)activity).onDownloadBtnClick(button_position);
                          }catch (IndexOutOfBoundsException e){
                              e.printStackTrace();
                          }
                          	  
                      }
                  });

                holder.rel_layout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view)
                    {
                    	
                        ((Music3)activity).onPlayButtonClick(button_position);

                    }
                });

                }catch (IndexOutOfBoundsException e){
                    // A null title or a missing track leaves the rest of the binding undone, so a
                    // recycled row can keep the content and listeners of its previous position.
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


        	((Music3)activity).onItemClick(mPosition);
 
        }               
    } 
    /**
     * Needs at least 19 characters; getView calls it only for titles longer than 20.
     */
    public String Return_Trim_String(String text){
        String new_text= text.substring(0, 19);
        return new_text+"...";
    }

	@Override
	public void onClick(View v) {
		
	}
 
}
