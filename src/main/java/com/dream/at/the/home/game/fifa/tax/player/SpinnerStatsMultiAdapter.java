/*
 * Spinner adapter like SpinnerStatsAdapter but with two number lists: each row shows the first
 * number, the label, then the second number, all taken from the same index. The row count comes
 * from stats alone, and the label's background is chosen by position group: GK yellow, defenders
 * blue, midfielders green, attackers red. Labels outside those groups keep the layout default.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;

import java.util.ArrayList;

public class SpinnerStatsMultiAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> stats;
    ArrayList<String> stats_nums;
    ArrayList<String> stats_nums2;
    LayoutInflater inflter;

    public SpinnerStatsMultiAdapter(Context applicationContext, ArrayList<String> stats, ArrayList<String> stats_nums, ArrayList<String> stats_nums2) {
        this.context = applicationContext;
        this.stats=stats;
        this.stats_nums=stats_nums;
        this.stats_nums2=stats_nums2;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // Counted from stats only, so both number lists must have at least as many entries or
        // getView throws an index exception.
        return stats.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always returns null and getItemId always 0, so a selection has to be read by
        // position from the lists given to the constructor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.spinner_stats_multi_items, null);

        // In this layout textView0 holds the first number, textView1 the label and textView2 the
        // second number, so the ids do not follow display order by name.
        TextView stats_num = (TextView) view.findViewById(R.id.textView0);
        TextView stat = (TextView) view.findViewById(R.id.textView1);
        TextView stats_num2 = (TextView) view.findViewById(R.id.textView2);

        stat.setText(stats.get(i));
        stats_num.setText(stats_nums.get(i));
        stats_num2.setText(stats_nums2.get(i));
        // Matching ignores case, so "st" is red just like "ST"; a label in no group keeps the
        // layout's own background.
        if ("GK".equalsIgnoreCase(stats.get(i))) {
            stat.setBackground(context.getResources().getDrawable(R.drawable.buttonyellow));
        } else if ("SW".equalsIgnoreCase(stats.get(i)) || "RWB".equalsIgnoreCase(stats.get(i)) || "RB".equalsIgnoreCase(stats.get(i)) ||
                "CB".equalsIgnoreCase(stats.get(i)) ||"LB".equalsIgnoreCase(stats.get(i)) ||"LWB".equalsIgnoreCase(stats.get(i))){
            stat.setBackground(context.getResources().getDrawable(R.drawable.buttonblue));
        } else if ("CDM".equalsIgnoreCase(stats.get(i)) || "RM".equalsIgnoreCase(stats.get(i)) ||  "CM".equalsIgnoreCase(stats.get(i)) ||
                "LM".equalsIgnoreCase(stats.get(i)) || "CAM".equalsIgnoreCase(stats.get(i))){
            stat.setBackground(context.getResources().getDrawable(R.drawable.buttongreen));
        } else if ("CF".equalsIgnoreCase(stats.get(i)) || "RW".equalsIgnoreCase(stats.get(i)) ||"ST".equalsIgnoreCase(stats.get(i)) ||
                "LW".equalsIgnoreCase(stats.get(i))){
            stat.setBackground(context.getResources().getDrawable(R.drawable.buttonred));
        }

        return view;
    }
}
