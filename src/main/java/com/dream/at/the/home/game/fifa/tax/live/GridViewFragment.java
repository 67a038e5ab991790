/*
 * Shows a grid of players for one league, scraped from a web page for the date held in
 * LiveBoostFragment.mtoday. onCreateView reads the "league" argument, binds an empty list to the
 * adapter, and sets a click handler that opens PlayerSearchListActivity with the tapped
 * thumbnail's screen bounds, title and image. Each onResume starts an AsyncHttpTask. Its
 * doInBackground fills its own rows list off the UI thread, and its onPostExecute swaps that list
 * into mGridData and the adapter, then sets the visibility of the grid and progress bar.
 */
package com.dream.at.the.home.game.fifa.tax.live;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.at.the.home.game.fifa.tax.GridView.GridViewWithHeaderAndFooter;
import com.dream.at.the.home.game.fifa.tax.MainFragment;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchDetailFragment;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchListActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class GridViewFragment extends MainFragment {

    private TextView mNoData;
    private GridViewWithHeaderAndFooter mGridView;
    private ProgressBar mProgressBar;
    private GridViewAdapter mGridAdapter;
    private ArrayList<GridItem> mGridData;
    private static final String TAG = GridViewFragment.class.getSimpleName();
    /**
     * League key taken from the arguments; it is spliced into the selector div[id*=...], so only
     * divs whose id contains it are scraped.
     */
    String mLeague;
    String id = "";
    Context mContext;
    private String FEED_URL = "http://fifaonline3.nexon.com/community/common/search/liveboostsearch.aspx?strSearchDate=2017-06-14";
    /**
     * Live boost search page, followed by the date to look up
     */
    private String URL = "http://fifaonline3.nexon.com/community/common/search/liveboostsearch.aspx?strSearchDate=";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mContext = getContext();
        View rootView = inflater.inflate(R.layout.activity_gridview, null);
        // getArguments() must be non-null here; LiveBoostFragment.MyAdapter.getItem supplies a
        // bundle with a league for positions 0 to 5.
        mLeague = getArguments().getString("league");

        mNoData = (TextView) rootView.findViewById(R.id.noData);
        mGridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.gridView);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        //Initialize with empty data
        mGridData = new ArrayList<>();
        // The adapter starts on this empty list; onPostExecute later hands it a new list through
        // setGridData.
        mGridAdapter = new GridViewAdapter(mContext, R.layout.grid_item_layout, mGridData);
        mGridView.setAdapter(mGridAdapter);

        //Grid view click event
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                //Get item at position
                GridItem item = (GridItem) parent.getItemAtPosition(position);

                Intent from_right_to_left = new Intent(mContext,PlayerSearchListActivity.class);

                // The thumbnail's on-screen position and size, in pixels, go to the opened
                // activity as the left, top, width and height extras.
                ImageView imageView=(ImageView) v.findViewById(R.id.grid_item_image);
                int[] loc = new int[2];
                imageView.getLocationOnScreen(loc);
                int viewLeft = loc[0];
                int viewTop = loc[1];
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                from_right_to_left.putExtra("left", viewLeft).putExtra("top", viewTop).putExtra("width", width)
                        .putExtra("height", height).putExtra(PlayerSearchDetailFragment.PLAYERNAME, item.getTitle())
                        .putExtra("image", item.getImage());

                from_right_to_left.putExtra(PlayerSearchDetailFragment.PLAYERSEARCH,true);
                startActivity(from_right_to_left);
            }
        });
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Start download for the date LiveBoostFragment holds now. LiveBoostFragment calls this
        // again after the date changes; the grid keeps the last date's players until it ends.
        new AsyncHttpTask().execute(URL+LiveBoostFragment.mtoday);
        // Shown right after the task starts; onPostExecute hides it whether or not the fetch
        // succeeded.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Update stream to string
     *
     * @param is
     * @return
     * @throws IOException
     */
    String streamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader( new InputStreamReader(is));
        String str = "";
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are joined with no separator, so line breaks in the stream are dropped.
            str = str + line;
        }
        if (is != null) {
            is.close();
        }
        return str;
    }

    /**
     * Parsing json reponse and passing the data to feed view list adapter
     *
     * @param result
     */
    private void parseResult(String result) {
        try {
            JSONObject response = new JSONObject(result);
            JSONArray posts = response.optJSONArray("posts");
            GridItem item;
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.optJSONObject(i);
                String title = post.optString("title");
                item = new GridItem();
                item.setTitle(title);

                // getJSONArray throws JSONException when a post has no "attachments", which ends
                // the whole loop at the catch below; items added before that stay in mGridData.
                JSONArray attachments = post.getJSONArray("attachments");
                if (null != attachments && attachments.length() > 0) {
                    // Only the first attachment's url is used as the item image.
                    JSONObject attachment = attachments.getJSONObject(0);
                    if (attachment != null)
                        item.setImage(attachment.getString("url"));
                }
                mGridData.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrapes the page at the given URL on a background thread into its own rows, which
     * onPostExecute puts in mGridData. It returns 1 on success and 0 if any exception was thrown.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {

        /**
         * Text of the first league block that has at most one list entry; stays empty when every
         * block has players.
         */
        String noData = "";
        /**
         * Filled only on the background thread and handed to the UI in onPostExecute, so the
         * adapter's list is replaced in one step on the UI thread.
         */
        final ArrayList<GridItem> rows = new ArrayList<>();

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                Log.d(TAG, "AsyncHttpTask ");
                // Blocking HTTP GET plus HTML parse; a network or parse error jumps to the catch
                // and leaves result at 0.
                Document doc = Jsoup.connect(params[0]).get();

                // With mLeague "premier" the selector is div[id*=premier], which matches every div
                // whose id contains that text.
                Elements news = doc.select("div[id*=" + mLeague + "]");

                for (int i = 0; i < news.size(); i++) {
                    Elements values = news.get(i).select("ul li");
                    // A block whose list has one entry or none is taken as the no-data message;
                    // the break also skips every later block.
                    if (values.size() <= 1) {// 데이터가 없는 경우 처리
                        noData = news.get(i).select("ul").get(0).select("li").text();
                        break;
                    } else {
                        for (int j = 0; j < values.size(); j++) {
                            final HashMap<String, Object> player = new HashMap<String, Object>();
                            String playerid = values.get(j).select("strong").attr("data-player-id");
                            // Keeps the last six characters, e.g. "ab123456" gives "123456"; an id
                            // shorter than six throws StringIndexOutOfBoundsException, caught
                            // below with result 0.
                            playerid = playerid.substring(playerid.length()-6);
                            String nickname = values.get(j).select("strong.name").text();
                            // Image source is the img inside .thumb under an a element that
                            // jsoup's :eq(0) matches at sibling index 0.
                            String image1 = values.get(j).select("a:eq(0) .thumb img").attr("src");
                            String boost = values.get(j).select(".boost").text();

                            // parseInt throws on non-numeric id or boost text, which also fails
                            // the download. Rows added before that point are still shown.
                            player.put("playerid", Integer.parseInt(playerid));
                            player.put("playername", nickname);
                            player.put("value", Integer.parseInt(boost));

                            GridItem item = new GridItem();
                            item.setTitle(nickname);
                            item.setImage(image1);
                            item.setBoost(boost);
                            rows.add(item);


                        }
                    }
                }

                // Reached only if every block was processed without an exception.
                result = 1; // Successful

            } catch (Exception e) {
                // Logged under the tag "error"; result stays 0 so onPostExecute shows the failure
                // toast.
                Log.e("error", Log.getStackTraceString(e));
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Download complete. Lets update UI
            mGridData = rows;
            mGridAdapter.setGridData(mGridData);
            if (result != 1) {
                Toast.makeText(mContext, "Failed to fetch data!", Toast.LENGTH_SHORT).show();
            }
            // mNoData keeps its earlier text when this run found no no-data message.
            if(!noData.isEmpty())
                mNoData.setText(noData.toString());

            // The grid is hidden when no rows were scraped, e.g. on the no-data branch or a
            // failure before the first row.
            if(mGridData.size() <=0 ){
                mGridView.setVisibility(View.GONE);
            }else {
                mGridView.setVisibility(View.VISIBLE);
            }
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
