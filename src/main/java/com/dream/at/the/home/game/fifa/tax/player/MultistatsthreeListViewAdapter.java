/*
 * Builds each row of a three-player stat comparison. For row pos it shows one stat name, then each
 * player's effective value as coloured text and a progress bar, then each value's difference from
 * the middle of the three. The effective value is the stat's first value plus a level and buildup
 * bonus. The first player's stats list sets the row count. The second and third players are read
 * at the same index from the static PlayerSearchListFragment.resultp2 and resultp3, and the first
 * player's bonus comes from resultp. getLevelBuild, getLevelUp and getBuildUp turn a Player's
 * level and buildup into that bonus.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MultistatsthreeListViewAdapter extends ArrayAdapter<Player.stats> {

		Context mContext;
		LayoutInflater inflater;
		int Resource;
		/**
		 * The list passed to the constructor and to ArrayAdapter, so its size sets the number of
		 * rows; getView reads the first player's stat at pos from it.
		 */
		ArrayList<Player.stats> playerStats;
		ArrayList<HashMap<String, String>> data;


		public MultistatsthreeListViewAdapter(Context context, int resource, ArrayList<Player.stats> objects) {
			super(context, resource, objects);
		
			mContext = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			Resource = resource;
			playerStats = objects;
			

		}

		
		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {


			// convertView is ignored, so each call inflates a new row.
			View v = inflater.inflate(Resource, null);
			// All six start at 0, so if the try block below stops early, the values it never set
			// take part in the middle and difference step as 0.
			int stat=0, stat2=0, stat3=0, diffstat = 0,diffstat2 = 0,diffstat3 = 0;
			TextView statnameView = (TextView)v.findViewById(R.id.statnameView);
			TextView statnumView1 = (TextView)v.findViewById(R.id.statnumView);
			TextView diff1 		  = (TextView)v.findViewById(R.id.diff1);
			TextView diff2 		  = (TextView)v.findViewById(R.id.diff2);
			TextView diff3 		  = (TextView)v.findViewById(R.id.diff3);

            ProgressBar progressBar1 = (ProgressBar)v.findViewById(R.id.player_progressBar);

			// If any of the three stats lists is shorter than pos + 1, get throws
			// IndexOutOfBoundsException. The rest of the block is then skipped, and the row keeps
			// only the values and views set before that point.
			try {
				statnameView.setText(playerStats.get(pos).stat.toString());
				// The effective value is base plus bonus: stat_value1 70 with level 3 and buildup
				// 4 gives 70 + 3 + 8 = 81.
				stat = playerStats.get(pos).stat_value1 + getLevelBuild(pos, PlayerSearchListFragment.resultp);
				statnumView1.setText(String.valueOf(stat));
				// The same Utils.getStatColor result colours the number and tints the bar, so both
				// change together with the value.
				statnumView1.setTextColor(mContext.getResources().getColor(Utils.getStatColor(stat)));
		
				progressBar1.getProgressDrawable().setColorFilter(
						mContext.getResources().getColor(Utils.getStatColor(stat)), PorterDuff.Mode.MULTIPLY);
				
				progressBar1.setProgress(stat);
			
				TextView statnumView2 = (TextView)v.findViewById(R.id.statnumView2);
	            ProgressBar progressBar2 = (ProgressBar)v.findViewById(R.id.player_progressBar2);
		        // The second player is read at the same index as the first player's stat name, so
		        // its stats list must be in the same order for the row to compare like with like.
		        stat2 = PlayerSearchListFragment.resultp2.stats.get(pos).stat_value1 
		        		+ getLevelBuild(pos, PlayerSearchListFragment.resultp2);		          		        
		        statnumView2.setText(String.valueOf(stat2));
		        statnumView2.setTextColor(mContext.getResources().getColor(Utils.getStatColor(stat2)));
		        progressBar2.getProgressDrawable().setColorFilter(
		        		mContext.getResources().getColor(Utils.getStatColor(stat2)), PorterDuff.Mode.MULTIPLY);		        
		        progressBar2.setProgress(stat2);  
				
		        TextView statnumView3 = (TextView)v.findViewById(R.id.statnumView3);
	            ProgressBar progressBar3 = (ProgressBar)v.findViewById(R.id.player_progressBar3);
		        stat3 = PlayerSearchListFragment.resultp3.stats.get(pos).stat_value1
		        		+ getLevelBuild(pos, PlayerSearchListFragment.resultp3);
		        statnumView3.setText(String.valueOf(stat3));
		        statnumView3.setTextColor(mContext.getResources().getColor(Utils.getStatColor(stat3)));
		
		        progressBar3.getProgressDrawable().setColorFilter(
		        		mContext.getResources().getColor(Utils.getStatColor(stat3)), PorterDuff.Mode.MULTIPLY);
		        
		        progressBar3.setProgress(stat3);
		     
	
			} catch (IndexOutOfBoundsException e) {
			}
			
			// mid is the middle value of the three. With 70, 80 and 90, min is 70 and max is 90,
			// and only 80 lies strictly between them, so mid is 80 and the differences are -10, 0
			// and 10.
			int mid = 0;

			List<Integer> num = Arrays.asList(stat, stat2, stat3);
			int min = Collections.min(num);
			int max = Collections.max(num);


				if(stat > min && stat < max) {
					mid = stat;
				}
				else if (stat2 > min && stat2 < max) {
					mid = stat2;
				}
				else if (stat3 > min && stat3 < max) {
					mid = stat3;
				}

				else if(stat >= min && stat < max) {
					mid = stat;
				}
				else if (stat2 >= min && stat2 < max) {
					mid = stat2;
				}
				else if (stat3 >= min && stat3 < max) {
					mid = stat3;
				}

				else if(stat > min && stat <= max) {
					mid = stat;
				}
				else if (stat2 > min && stat2 <= max) {
					mid = stat2;
				}
				else if (stat3 > min && stat3 <= max) {
					mid = stat3;
				}
				// all three values are equal
				else {
					mid = stat;
				}

            // mid always equals one of the three values, so at least one difference shows 0.
            diffstat = stat     - mid;
            diffstat2 = stat2   - mid;
		    diffstat3 = stat3   - mid;
			
			diff1.setText(Integer.toString(diffstat));
			// Positive differences take the colour Utils.getStatColor gives for 120, and zero or
			// negative ones the colour for 50. The same rule repeats for diff2 and diff3.
			if (diffstat > 0)
			{
				diff1.setTextColor(mContext.getResources().getColor(Utils.getStatColor(120)));
			}
			else if (diffstat <= 0){
				diff1.setTextColor(mContext.getResources().getColor(Utils.getStatColor(50)));
			}
	
				
			diff2.setText(Integer.toString(diffstat2));
			
			if (diffstat2 > 0) 
			{
				diff2.setTextColor(mContext.getResources().getColor(Utils.getStatColor(120)));
			}
			else if (diffstat2 <= 0){
				diff2.setTextColor(mContext.getResources().getColor(Utils.getStatColor(50)));
			}
			
			diff3.setText(Integer.toString(diffstat3));			
			if (diffstat3 > 0)
			{
				diff3.setTextColor(mContext.getResources().getColor(Utils.getStatColor(120)));
			}
			else 			if (diffstat3 <= 0)
			{
				diff3.setTextColor(mContext.getResources().getColor(Utils.getStatColor(50)));
			}
			
			return v;
		}


		/**
		 * The bonus added to a base stat is the player's level plus the mapped buildup bonus; pos
		 * is passed along but neither helper reads it.
		 */
		int getLevelBuild(int pos, Player result) {
			return getLevelUp(pos, result)+getBuildUp(pos, result);
		}
		
		int getLevelUp(int pos, Player result) {
			return result.getLevel();
		}    
		
		/**
		 * Maps a buildup step to its bonus: 0 to 0, 1 to 5, then 6, 7, 8, 10, 12, 14, 17, 20, and
		 * 24 for step 10. Any value outside 0 to 10, negatives included, is returned unchanged as
		 * the bonus.
		 */
		int getBuildUp(int pos, Player result) {
			int buildR;
			
			buildR = result.getBuildup();
	
			if (buildR == 0) {
				buildR = 0;
			}
	  		else if (buildR == 1) {
	  			buildR = 5;
	  			 
	        }
	        else if (buildR == 2) {
	        	buildR = 6;
	        	    	  
	        }
	        else if (buildR == 3) {
	        	  buildR = 7;
	        }
	        else if (buildR == 4) {
	        	  buildR = 8;
	        	 
	        }	
	        else if (buildR == 5) {
	        	  buildR = 10;	 
	        }
	        else if (buildR == 6) {
	        	  buildR = 12;
	        	 
	        }	        
	        else if (buildR == 7) {
	      		  buildR = 14;

	        }
	        else if (buildR == 8) {
	  			buildR = 17;

	        }	        
	        else if (buildR == 9) {
	  		  buildR = 20;
	
	        }	        
	        else if (buildR == 10) {
	  		  buildR = 24;
	
	        }

			
			return buildR;
		}

    boolean getPosition(String position) {
        return true;
    }    
}
