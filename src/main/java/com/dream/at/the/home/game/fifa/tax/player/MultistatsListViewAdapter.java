/*
 * Builds one row per stat, showing the stat's base value plus a level and build-up bonus as a
 * number, a text color and a colored progress bar. The bonus for the first column always comes
 * from the static PlayerSearchListFragment.resultp. With the listview_diffplayerstat layout, a
 * second column shows the same stat for PlayerSearchListFragment.resultp2, and two labels show the
 * difference each way.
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
import java.util.HashMap;

public class MultistatsListViewAdapter extends ArrayAdapter<Player.stats> {

    Context mContext;
    LayoutInflater vi;
    int Resource;
    ArrayList<HashMap<String, String>> data;
    ArrayList<Player.stats> playerStats;

    public MultistatsListViewAdapter(Context context, int resource, ArrayList<Player.stats> objects) {
        super(context, resource, objects);
        mContext = context;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        playerStats = objects;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {

        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // from earlier rows.
        View v = vi.inflate(Resource, null);
        // kal2 stays 0 with the single-player layout, so the labels then show the first value and
        // its negative.
        int kal1=0,kal2 = 0;
        TextView statnameView = (TextView) v.findViewById(R.id.statnameView);
        TextView statnumView1 = (TextView) v.findViewById(R.id.statnumView);
        TextView diff1 = (TextView) v.findViewById(R.id.diff1);
        TextView diff2 = (TextView) v.findViewById(R.id.diff2);
        ProgressBar progressBar1 = (ProgressBar) v.findViewById(R.id.player_progressBar);
        statnameView.setText(playerStats.get(pos).stat.toString());
        // For example, base 80, level 2 and build-up step 3 give 80 + 2 + 7 = 89.
        int statint1 = playerStats.get(pos).stat_value1 + getLevelBuild(pos, PlayerSearchListFragment.resultp);
         kal1 = statint1;
        statnumView1.setText(String.valueOf(statint1));
        statnumView1.setTextColor(mContext.getResources().getColor(Utils.getStatColor(statint1)));
        progressBar1.getProgressDrawable().setColorFilter(mContext.getResources().getColor(Utils.getStatColor(statint1)), PorterDuff.Mode.MULTIPLY);
        progressBar1.setProgress(statint1);
        if (Resource == R.layout.listview_diffplayerstat) {

            try {
                TextView statnumView2 = (TextView) v.findViewById(R.id.statnumView2);
                ProgressBar progressBar2 = (ProgressBar) v.findViewById(R.id.player_progressBar2);
                // The second player's stat is looked up at the same position, so both stat lists
                // must be in the same order. If the second list is shorter, the index error is
                // caught, the second column stays as inflated, and kal2 stays 0.
                int statint2 = PlayerSearchListFragment.resultp2.stats.get(pos).stat_value1 + getLevelBuild(pos, PlayerSearchListFragment.resultp2);
                 kal2 = statint2;
                statnumView2.setText(String.valueOf(statint2));
                statnumView2.setTextColor(mContext.getResources().getColor(Utils.getStatColor(statint2)));
                progressBar2.getProgressDrawable().setColorFilter(mContext.getResources().getColor(Utils.getStatColor(statint2)), PorterDuff.Mode.MULTIPLY);
                progressBar2.setProgress(statint2);
            } catch (IndexOutOfBoundsException e) {
                ;
            }
        }

            // diff2 shows first minus second and diff1 shows second minus first. For example, 89
            // against 85 gives "4" in the color for 120 and "-4" in the color for 50. A difference
            // of zero also takes the color for 50.
            int diffkal1 =  kal1 - kal2;
            int diffkal2 =  kal2-kal1;
            diff2.setText(Integer.toString(diffkal1));
            if (diffkal1 > 0) {
                diff2.setTextColor(mContext.getResources().getColor(Utils.getStatColor(120)));
            } else {
                diff2.setTextColor(mContext.getResources().getColor(Utils.getStatColor(50)));
            }
            diff1.setText(Integer.toString(diffkal2));
            if (diffkal2 > 0) {
                diff1.setTextColor(mContext.getResources().getColor(Utils.getStatColor(120)));
            } else  {
                diff1.setTextColor(mContext.getResources().getColor(Utils.getStatColor(50)));
            }

        return v;

    }
    /**
     * Adds the raw level to the bonus for the build-up step.
     */
    int getLevelBuild (int pos, Player result) {
        return (getLevelUp(pos, result) + getBuildUp(pos, result));
    }

    /**
     * The level counts as a one-for-one bonus.
     */
    int getLevelUp (int pos, Player result) {
        return result.getLevel();

    }

    /**
     * Maps a build-up step to a stat bonus: 0→0, 1→5, 2→6, 3→7, 4→8, 5→10, 6→12, 7→14, 8→17, 9→20
     * and 10→24. Any other value is returned unchanged, so 11 gives 11.
     */
    int getBuildUp (int pos, Player result) {
        int buildR = result.getBuildup();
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

    /**
     * Returns true for any input.
     */
    boolean getPosition (String position) {
        return true;
    }

}
