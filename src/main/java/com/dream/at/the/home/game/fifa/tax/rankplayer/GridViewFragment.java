/*
 * Loads one page of the data center's player list on a background thread, turns each table row
 * into a GridItem and shows the items in a grid. A tap starts PlayerSearchListActivity with the
 * player's name. onCreateView builds the adapter over mGridData, starts AsyncHttpTask with the URL
 * for the position argument, and shows the progress bar. onPostExecute then runs on the main
 * thread, refills mGridData and hides the bar. mGridData is shared by the adapter and the task's
 * result step, and it changes only on the main thread.
 */
package com.dream.at.the.home.game.fifa.tax.rankplayer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.dream.at.the.home.game.fifa.tax.GridView.GridViewWithHeaderAndFooter;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.live.GridItem;
import com.dream.at.the.home.game.fifa.tax.live.GridViewAdapter;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchDetailFragment;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchListActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One tab of the players-by-position screen: the players the data center lists for the
 * "position" argument (a position code, or "" for all), in its popularity order. A tap opens the
 * player search for that name.
 */
public class GridViewFragment extends Fragment {
    /**
     * The base query; a position filter is appended to it as one more parameter.
     */
    private String URL = "http://fifaonline3.nexon.com/datacenter/player/list.aspx?&ps=60&n1vssr=3";

    private GridViewWithHeaderAndFooter mGridView;
    private ProgressBar mProgressBar;
    private GridViewAdapter mGridAdapter;
    private final ArrayList<GridItem> mGridData = new ArrayList<GridItem>();
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View rootView = inflater.inflate(R.layout.activity_gridview, null);
        // getArguments must be set, or this call throws; a missing key yields "", which means no
        // position filter.
        String position = getArguments().getString("position", "");
        mGridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.gridView);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // The adapter keeps a reference to mGridData, so refilling that list in onPostExecute and
        // notifying is enough to update the grid.
        mGridAdapter = new GridViewAdapter(mContext, R.layout.grid_item_layout, mGridData);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // getItemAtPosition returns the adapter's GridItem for that cell.
                GridItem item = (GridItem) parent.getItemAtPosition(position);
                Intent intent = new Intent(mContext, PlayerSearchListActivity.class);
                // The name shown in the cell, not an id, is what reaches the search screen,
                // together with the search flag set to true.
                intent.putExtra(PlayerSearchDetailFragment.PLAYERNAME, item.getTitle())
                        .putExtra(PlayerSearchDetailFragment.PLAYERSEARCH, true);
                startActivity(intent);
            }
        });
        // An empty position requests the base URL unchanged; otherwise the code is added as the
        // n1pos parameter.
        new AsyncHttpTask().execute(position.isEmpty() ? URL : URL + "&n1pos=" + position);
        // onPostExecute runs on the main thread, so it cannot run before this line; the bar is
        // therefore always hidden by the task's result.
        mProgressBar.setVisibility(View.VISIBLE);
        return rootView;
    }

    /** Reads the player list page: name, image and value of each row. */
    class AsyncHttpTask extends AsyncTask<String, Void, ArrayList<GridItem>> {
        @Override
        protected ArrayList<GridItem> doInBackground(String... url) {
            // Results are collected in a local list, not in mGridData, so the background thread
            // never touches the list the adapter reads.
            ArrayList<GridItem> items = new ArrayList<GridItem>();
            try {
                // Each row of the player table body becomes one item. A failed request ends with
                // an empty list, which clears the grid.
                for (Element row : Jsoup.connect(url[0]).get().select(".playerList tbody tr")) {
                    // The second cell holds the player's details. A row with fewer than two cells
                    // throws here, and only IOException is caught.
                    Element contents = row.select("td").get(1);
                    String icon = contents.select(".view_player_detail span.icon").text();
                    GridItem item = new GridItem();
                    // The link text begins with the icon's text plus one separator character, and
                    // substring drops both. Example: icon "AB" and link text "AB Name" give
                    // substring(3), which is "Name".
                    item.setTitle(contents.select(".view_player_detail").text().substring(icon.length() + 1));
                    item.setImage(contents.select(".thumb img").attr("src"));
                    item.setBoost(contents.select(".value").text());
                    items.add(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<GridItem> items) {
            mGridData.clear();
            mGridData.addAll(items);
            // The same list is passed back, so this call amounts to a refresh notification.
            mGridAdapter.setGridData(mGridData);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
