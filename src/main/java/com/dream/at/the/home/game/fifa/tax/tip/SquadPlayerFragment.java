/*
 * Shows two TwoWayGridViews of squad players and opens PlayerSearchListActivity when a cell is
 * tapped. onCreate keeps the context. onCreateView then inflates the layout, builds a separate
 * list of eleven Squad entries for each grid, wraps each list in its own HorzGridViewAdapter and
 * attaches click listeners. Each click passes the tapped cell's screen position to the started
 * activity as "left" and "top" extras.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.grid.TwoWayAdapterView;
import com.dream.at.the.home.game.fifa.tax.grid.TwoWayGridView;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SquadPlayerFragment extends Fragment{
    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView, so the adapters and
     * intents below get a non-null value.
     */
    private Context mContext;

    private final int OPAQUE = 255;

    public static int displayWidth[];
    public static int displayHeight[];

    public static int column_selected;
    public static final int COLUMN_PORT = 0;
    public static final int COLUMN_LAND = 1;

    /**
     * These are static, so they hold the grids of the most recently created view and are shared by
     * every instance of this fragment.
     */
    public static TwoWayGridView horzGridView;
    private HorzGridViewAdapter horzGridViewAdapter;

    public static TwoWayGridView horzGridView2;
    private HorzGridViewAdapter horzGridViewAdapter2;

    public static TwoWayGridView vertGridView;
    private HorzGridViewAdapter vertGridViewAdapter;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.squadplayer,container,false);

        horzGridView = (TwoWayGridView) view.findViewById(R.id.horz_gridview);
        // This second grid is found by the id vert_gridview but is driven the same way as the
        // first.
        horzGridView2 = (TwoWayGridView) view.findViewById(R.id.vert_gridview);
        // Two calls give two independent lists, so the grids never share Squad objects.
        List<Squad> horzData = generateGridViewObjects();
        List<Squad> horzData2 = generateGridViewObjects();
        // The adapter constructor already sets the row count and schedules the sizing listener,
        // which later sets the adapter again. The setAdapter calls below make the cells available
        // before that first layout.
        horzGridViewAdapter = new HorzGridViewAdapter(mContext, horzData,horzGridView);
        horzGridViewAdapter2 = new HorzGridViewAdapter(mContext, horzData2,horzGridView2);
        horzGridView.setAdapter(horzGridViewAdapter);
        horzGridView2.setAdapter(horzGridViewAdapter2);
        horzGridView.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PlayerSearchListActivity.class);

                // "left" and "top" are the tapped slot's place on the screen.
                int pos[] = new int[2];
                // Fills pos with the x and y of the cell's top-left corner, in screen pixels.
                view.getLocationOnScreen(pos);
                intent.putExtra("left", pos[0]).putExtra("top", pos[1]);
                startActivity(intent);
            }
        });
        // Behaves the same as the first grid's listener.
        horzGridView2.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PlayerSearchListActivity.class);

                int pos[] = new int[2];
                view.getLocationOnScreen(pos);
                intent.putExtra("left", pos[0]).putExtra("top", pos[1]);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Builds eleven Squad entries with key player numbers 1 to 11, each with a position code and a
     * name. The coordinates and other stats keep the Squad defaults, and color stays 0.
     */
    private List<Squad> generateGridViewObjects() {
        List<Squad> allData = new ArrayList<Squad>();
        Random random = new Random();

        Squad squad = new Squad(Squad.LW, 1, "펠레");
        allData.add(squad);
        squad = new Squad(Squad.ST, 2, "호나우두");
        allData.add(squad);
        squad = new Squad(Squad.RW, 3, "호나지뉴");
        allData.add(squad);
        squad = new Squad(Squad.LCM, 4, "발락");
        allData.add(squad);
        squad = new Squad(Squad.RCM, 5, "굴리트");
        allData.add(squad);
        squad = new Squad(Squad.CDM, 6, "비에이라");
        allData.add(squad);
        squad = new Squad(Squad.LB, 7, "말디니");
        allData.add(squad);
        squad = new Squad(Squad.LCB, 8, "스탐");
        allData.add(squad);
        squad = new Squad(Squad.RCB, 9, "이에로");
        allData.add(squad);
        squad = new Squad(Squad.RB, 10, "사네티");
        allData.add(squad);
        squad = new Squad(Squad.GK, 11, "반 데사르");
        allData.add(squad);


        return allData;
    }
}
