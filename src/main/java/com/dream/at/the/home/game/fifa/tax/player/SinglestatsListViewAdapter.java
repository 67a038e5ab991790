/*
 * Shows a player's stat list as rows, each with the stat name, a value boosted by the level and
 * build-up bonus taken from the shared SinglePlayerActivity.resultp, and a progress bar. The
 * boosted value picks the text color and bar drawable, while the bar length uses the unboosted
 * value. With the comparison layout, each row also shows a second value and bar from stat_value2.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SinglestatsListViewAdapter extends ArrayAdapter<Player.stats> {
    LayoutInflater vi;
    int Resource;
    ArrayList<HashMap<String,String>> data;
    ArrayList<Player.stats> playerStats;
    Context mContext;

    public SinglestatsListViewAdapter(Context context, int resource,ArrayList<Player.stats> objects){
        super(context, resource, objects);
        mContext = context;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        playerStats = objects;
    }
    @Override
    public View getView(int pos, View convertView, ViewGroup parent){
        // A new view is inflated on every call; convertView is not reused.
        View view = vi.inflate(Resource,null);

        TextView statNameView = (TextView)view.findViewById(R.id.statnameView);
        TextView statnumView1 = (TextView)view.findViewById(R.id.statnumView);
        ProgressBar progressBar1 = (ProgressBar)view.findViewById(R.id.player_progressBar);

        statNameView.setText(playerStats.get(pos).stat.toString());

        // For example, stat_value1 80 with level 3 and build-up 5 gives 80 + 3 + 10 = 93.
        int stat = playerStats.get(pos).stat_value1 + getLevelBuild(pos);

        statnumView1.setText(String.valueOf(stat));
        statnumView1.setTextColor(mContext.getResources().getColor(Utils.getStatColor(stat)));

        progressBar1.setProgressDrawable(mContext.getResources().getDrawable(getProgressDrawer(stat)));
        // The bar shows the base value, not the boosted one, while its drawable follows the
        // boosted value.
        progressBar1.setProgress(playerStats.get(pos).stat_value1);

        // The second value and bar exist only in the comparison layout, so they are looked up only
        // when that resource is in use.
        if (Resource==R.layout.listview_diffplayerstat) {
            TextView statnumView2 = (TextView) view.findViewById(R.id.statnumView2);
            ProgressBar progressBar2 = (ProgressBar) view.findViewById(R.id.player_progressBar2);
            statnumView2.setText(String.valueOf(playerStats.get(pos).stat_value2));

            progressBar2.setProgress(playerStats.get(pos).stat_value2);
        }
        return view;
    }
    /**
     * Both parts read the same shared player, so every row gets the same bonus whatever pos is.
     */
    int getLevelBuild(int pos) {
        return getLevelUp(pos) +getBuildUp(pos);
    }

    int getLevelUp(int pos) {
        return SinglePlayerActivity.resultp.getLevel();
    }
    int getBuildUp( int pos) {

        // Maps the build-up level 0 to 10 to its stat bonus, e.g. 5 gives 10 and 8 gives 17; any
        // other level matches no branch and is returned unchanged.
        int buildR = SinglePlayerActivity.resultp.getBuildup();
        if (buildR == 0) {buildR = 0;}
        else if ( buildR == 1) {buildR = 5;}
        else if ( buildR == 2) {buildR = 6;}
        else if ( buildR == 3) {buildR = 7;}
        else if ( buildR == 4) {buildR = 8;}
        else if ( buildR == 5) {buildR = 10;}
        else if ( buildR == 6) {buildR = 12;}
        else if ( buildR == 7) {buildR = 14;}
        else if ( buildR == 8) {buildR = 17;}
        else if ( buildR == 9) {buildR = 20;}
        else if ( buildR == 10) {buildR = 24;}
        return buildR;
    }

    /**
     * Picks a drawable by tens from 60 to 130: 93 gives progressbar90, 135 gives progressbar130,
     * and anything below 60 gives progressbar50.
     */
    int getProgressDrawer(int stat){

        int getProgressDrawer=R.drawable.progressbar50;
        if (stat>=130) {
            getProgressDrawer=R.drawable.progressbar130;
        }
        else if (stat>=120) {
            getProgressDrawer=R.drawable.progressbar120;
        }
        else if (stat>=110) {
            getProgressDrawer=R.drawable.progressbar110;
        }
        else if (stat>=100) {
            getProgressDrawer=R.drawable.progressbar100;
        }
        else if (stat>=90) {
            getProgressDrawer=R.drawable.progressbar90;
        }
        else if (stat>=80) {
            getProgressDrawer=R.drawable.progressbar80;
        }
        else if (stat>=70) {
            getProgressDrawer=R.drawable.progressbar70;
        }
        else if (stat>=60) {
            getProgressDrawer=R.drawable.progressbar60;
        }
        else
            getProgressDrawer=R.drawable.progressbar50;

        return getProgressDrawer;
    }
    boolean getPosition(String position){
        return true;
    }
}
