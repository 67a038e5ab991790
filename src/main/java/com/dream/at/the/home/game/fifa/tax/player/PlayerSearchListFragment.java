/*
 * Searches an online player list by name and by optional filters, shows the hits in a list sorted
 * by value, and lets the user check two or three players to compare. A search can start from the
 * button, the keyboard's search or Enter key, or a name passed in the arguments. It splits the box
 * text on commas, builds a query suffix from the shared detail-search data, and posts a message to
 * the handler, which starts one background task per name. Each task fetches one result page with
 * Jsoup and parses its table rows into Player objects. On the main thread each task then merges
 * its rows into the static playersList, re-sorts it by value and refills the adapter.
 * comparePlayer and updatePlayerList both scan the checked flags of that shared static list, and
 * the three static result players and labels are shared by all instances.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.at.the.home.game.fifa.tax.MainFragment;
import com.dream.at.the.home.game.fifa.tax.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PlayerSearchListFragment extends MainFragment {
    /**
     * Returns the static shared instance, creating it on the first call; every later call gets
     * that same object, which is separate from any fragment made by newInstance.
     */
    public static PlayerSearchListFragment getInstance(Context context) {
        if(null != playersearchlistfragment) {
            return playersearchlistfragment;
        } else {
            playersearchlistfragment = new PlayerSearchListFragment();
            return playersearchlistfragment;
        }
    }
    /**
     * Holder for the instance handed out by getInstance; it stays null until the first call.
     */
    static PlayerSearchListFragment playersearchlistfragment;


    /**
     * One dialog is shared by all search tasks: each task shows it only if it is not already
     * showing, and the first task to finish dismisses it.
     */
    ProgressDialog mProgressDialog;

    /**
     * Set in onCreate and used for the dialog, the toasts, the compare intents and the keyboard
     * service, so it must be set before any search runs.
     */
    Context mContext;

    void PlayerSearchListFragment() {
        mContext = getContext();}

//    Search
    EditText player;
    Button search;
    Button compare;

    ListView listview;

    ListViewAdapter adapter;
    /**
     * Static, so every instance and the static updatePlayerList see one list; searchPlayer and the
     * handler swap in a fresh list before each search, and finished tasks append to it.
     */
    static ArrayList<Player> playersList = new ArrayList<Player>();
    static String RANK = "rank";
    static String COUNTRY = "country";
    static String POPULATION = "population";
    static String FLAG = "flag";

    AdView adView;
    NativeExpressAdView mAdView;
    Intent intent;

    /**
     * Labels for the names of up to three checked players; static so updatePlayerList can reach
     * them, and assigned only in onCreateView, which must run before that method.
     */
    static TextView player1;
    static TextView player2;
    static TextView player3;
    /**
     * Checked players found by the last scan in comparePlayer or updatePlayerList; a slot keeps
     * its old player when fewer players are checked than before.
     */
    static Player resultp = new Player();
    static Player resultp2 = new Player();
    static Player resultp3 = new Player();

    /**
     * These arguments are read back in onCreateView: a non-empty name is typed into the box and
     * searched at once, and a true flag makes getDetailSearch ignore the detail filters.
     */
    public static PlayerSearchListFragment newInstance(String title, boolean searchPlayer) {
        PlayerSearchListFragment fragment = new PlayerSearchListFragment();
        Bundle b = new Bundle();
        b.putString(PlayerSearchDetailFragment.PLAYERNAME, title);
        b.putBoolean(PlayerSearchDetailFragment.PLAYERSEARCH, searchPlayer);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built here rather than at field setup because getContext returns null
        // until the fragment is attached.
        mContext = getContext();
        mProgressDialog = new ProgressDialog(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_listview_main, null);
        // Without arguments, player_name keeps its "" default, so no automatic search starts
        // below.
        if(getArguments() != null) {
            String txt = getArguments().getString(PlayerSearchDetailFragment.PLAYERNAME, "");
            player_name = txt;
            if(!player_name.isEmpty()) {
            }
            boolean searchPlayer = getArguments().getBoolean(PlayerSearchDetailFragment.PLAYERSEARCH, false);
            player_search = searchPlayer;
        }
        player = (EditText) view.findViewById(R.id.player);
        // Returns true, consuming the event, for the search action or an Enter key event; any
        // other action returns false so the default editor handling goes on.
        player.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPlayer();
                } else if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    searchPlayer();
                } else {
                    return false;
                }
                return true;
            }
        });

        search = (Button) view.findViewById(R.id.search);
        compare = (Button) view.findViewById(R.id.compare);

        listview = (ListView) view.findViewById(R.id.listview);
        player1 = (TextView)view.findViewById(R.id.player1);
        player2 = (TextView)view.findViewById(R.id.player2);
        player3 = (TextView)view.findViewById(R.id.player3);

        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchPlayer();
            }
        });

        compare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                comparePlayer();
            }
        });
        // The automatic search needs the views and the adapter target found above, so it must stay
        // after every findViewById call.
        if(!player_name.isEmpty()) {
            if(player != null) {
                player.setText(player_name);
            }
            searchPlayer();
        }
        return view;
    }

    /**
     * Walks the shared list in order and takes the first three checked players; count stops at
     * three, so a fourth or later checked player is ignored. Exactly two checked opens the
     * two-player screen and three opens the three-player screen; zero or one starts nothing.
     */
    public void comparePlayer() {
        int count = 0;
        if(PlayerSearchListFragment.playersList != null) {
        for(Player p : PlayerSearchListFragment.playersList) {

            if(p.isChecked() && count == 0) {
                resultp = p;
                count++;
            } else if(p.isChecked() && count == 1) {
                resultp2 = p;
                count++;}
            else if(p.isChecked() && count == 2) {
                resultp3 = p;
                count++;
            }
        }}

        // Extras for the second and third players use the same keys with a 2 or 3 suffix, e.g. the
        // second player's name goes under "NAME2".
        if(count == 2) {
            Intent intent = new Intent(mContext, MultiPlayerActivity.class);
            intent.putExtra("ID", resultp.getid());
            intent.putExtra("NAME", resultp.getName());
            intent.putExtra("VALUE", resultp.getvalue());
            intent.putExtra("IMAGE", resultp.getImage());
            intent.putExtra("WEIGHT", resultp.getweight());
            intent.putExtra("HEIGHT", resultp.getHeight());
            intent.putExtra("SEASON", resultp.getseason());

            intent.putExtra("ID2", resultp2.getid());
            intent.putExtra("NAME2", resultp2.getName());
            intent.putExtra("VALUE2", resultp2.getvalue());
            intent.putExtra("IMAGE2", resultp2.getImage());
            intent.putExtra("WEIGHT2", resultp2.getweight());
            intent.putExtra("HEIGHT2", resultp2.getHeight());
            intent.putExtra("SEASON2", resultp2.getseason());

            mContext.startActivity(intent);
        } else if(count == 3) {
            Intent intent = new Intent(mContext, ThreePlayerActivity.class);
            intent.putExtra("ID", resultp.getid());
            intent.putExtra("NAME", resultp.getName());
            intent.putExtra("VALUE", resultp.getvalue());
            intent.putExtra("IMAGE", resultp.getImage());
            intent.putExtra("WEIGHT", resultp.getweight());
            intent.putExtra("HEIGHT", resultp.getHeight());
            intent.putExtra("SEASON", resultp.getseason());

            intent.putExtra("ID2", resultp2.getid());
            intent.putExtra("NAME2", resultp2.getName());
            intent.putExtra("VALUE2", resultp2.getvalue());
            intent.putExtra("IMAGE2", resultp2.getImage());
            intent.putExtra("WEIGHT2", resultp2.getweight());
            intent.putExtra("HEIGHT2", resultp2.getHeight());
            intent.putExtra("SEASON2", resultp2.getseason());

            intent.putExtra("ID3", resultp3.getid());
            intent.putExtra("NAME3", resultp3.getName());
            intent.putExtra("VALUE3", resultp3.getvalue());
            intent.putExtra("IMAGE3", resultp3.getImage());
            intent.putExtra("WEIGHT3", resultp3.getweight());
            intent.putExtra("HEIGHT3", resultp3.getHeight());
            intent.putExtra("SEASON3", resultp3.getseason());

            mContext.startActivity(intent);
        }
    }

    /**
     * Uses the same first-three scan as comparePlayer but only writes names to the labels and
     * clears any label without a player: with one player checked, player1 shows its name and the
     * other two are set to "".
     */
    static void updatePlayerList() {
        int count = 0;
        if(PlayerSearchListFragment.playersList != null) {
            for(Player p : PlayerSearchListFragment.playersList) {

                if(p.isChecked() && count == 0) {
                    resultp = p;
                    count++;
                } else if(p.isChecked() && count == 1) {
                    resultp2 = p;
                    count++;}
                else if(p.isChecked() && count == 2) {
                    resultp3 = p;
                    count++;
                }
            }}
        if(count == 0) {
            player1.setText("");
            player2.setText("");
            player3.setText("");
        }
        else if(count == 1) {
            player1.setText(resultp.getName());
            player2.setText("");
            player3.setText("");
        }
        else if(count == 2){
            player1.setText(resultp.getName());
            player2.setText(resultp2.getName());
            player3.setText("");
        }
        else if(count == 3){
            player1.setText(resultp.getName());
            player2.setText(resultp2.getName());
            player3.setText(resultp3.getName());
        }
    }

    /**
     * Orders players by numeric value, highest first. Commas, "EP" and spaces are removed before
     * parsing, so "1,250 EP" becomes 1250.0; comparing 1250.0 with 900.0 returns -1, so the larger
     * value sorts first, and equal values return 0.
     */
    class MiniComparator implements Comparator<Player> {

        @Override
        public int compare(Player p1, Player p2) {
            double one;
            double two;
            String playerS1 = p1.getvalue();
            playerS1 = playerS1.replaceAll(",", "");
            playerS1 = playerS1.replaceAll("EP", "");
            playerS1 = playerS1.replaceAll(" ", "");

            String playerS2 = p2.getvalue();
            playerS2 = playerS2.replaceAll(",", "");
            playerS2 = playerS2.replaceAll("EP", "");
            playerS2 = playerS2.replaceAll(" ", "");

            one = Double.valueOf(playerS1);
            two = Double.valueOf(playerS2);
            if (one > two) {
                return -1;
            }
            if (one < two) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Copies the player text from the shared detail-search data into the box when that text is
     * non-null, then runs the normal search; with null text the box keeps what the user typed.
     */
    public void searchPlayer(boolean fromdetailsearch) {
        String playertext = PlayerSearchDetailFragment.searchData.player;
        if(playertext != null) {
            if(player != null) {
                player.setText(playertext);
            }
        }
        searchPlayer();
    }

    public void searchPlayer() {
        // A fresh list and adapter are made before the fetch, so the rows of the previous search
        // vanish at once and the tasks fill the new list.
        playersList = new ArrayList<Player>();

        adapter = new ListViewAdapter(mContext, R.layout.listview_player, playersList);
        listview.setAdapter(adapter);

        // The suffix must be built before the message is posted, because the handler reads
        // detailSearch_String when it builds each URL.
        getDetailSearch();

        String input = "";
        if(player != null) {
            input = player.getText().toString().trim();
        }
        String[] players;
        // to separate your comma separated string
        players = input.split(",");
        playerList = new ArrayList<String>();
        for(int i =0; i<players.length; i ++) {
            playerList.add(players[i].trim());
        }
        // Message 0 is handled later in handleMessage, after this method returns, and starts the
        // fetch loop there.
        handler.sendEmptyMessage(0);

        InputMethodManager mInputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(player.getWindowToken(), 0);
    }

    ArrayList<String> detailSearch = new ArrayList<String>();
    String detailSearch_String = "";
    /**
     * Rebuilds the URL suffix from scratch on every search. Each field of searchData is appended
     * only when non-empty, in this fixed order, and every field must be non-null because isEmpty
     * is called on it. If searchData is null the method returns early with an empty suffix, so the
     * URLs carry no filter and skip the fallback below.
     */
    void getDetailSearch() {
        detailSearch = new ArrayList<String>();
        detailSearch_String = "";
        if(PlayerSearchDetailFragment.searchData == null) {
            return;}
        String sort = PlayerSearchDetailFragment.searchData.sort;
        if(!sort.isEmpty()) {
            detailSearch.add(sort);
        }
        String position = PlayerSearchDetailFragment.searchData.position;
        if(!position.isEmpty()) {detailSearch.add(position);}
        String position2 = PlayerSearchDetailFragment.searchData.position2;
        if(!position2.isEmpty()) {detailSearch.add(position2);}
        String ability1 = PlayerSearchDetailFragment.searchData.ability1;
        if(!ability1.isEmpty()) {detailSearch.add(ability1);}
        String ability3 = PlayerSearchDetailFragment.searchData.ability3;
        if(!ability3.isEmpty()) {detailSearch.add(ability3);}
        String season = PlayerSearchDetailFragment.searchData.season;
        if(!season.isEmpty()) {detailSearch.add(season);}
        String league = PlayerSearchDetailFragment.searchData.league;
        if(!league.isEmpty()) {detailSearch.add(league);}
        String team = PlayerSearchDetailFragment.searchData.team;
        if(!team.isEmpty()) {detailSearch.add(team);}
        String price1 = PlayerSearchDetailFragment.searchData.price1;
        if(!price1.isEmpty()) {detailSearch.add(price1);}
        String price3 = PlayerSearchDetailFragment.searchData.price3;
        if(!price3.isEmpty()) {detailSearch.add(price3);}
        String stat = PlayerSearchDetailFragment.searchData.stat;
        if(!stat.isEmpty()) {detailSearch.add(stat);}
        String stat1 = PlayerSearchDetailFragment.searchData.stat1;
        if(!stat1.isEmpty()) {detailSearch.add(stat1);}
        String stat2 = PlayerSearchDetailFragment.searchData.stat2;
        if(!stat2.isEmpty()) {detailSearch.add(stat2);}
        String height1 = PlayerSearchDetailFragment.searchData.height1;
        if(!height1.isEmpty()) {detailSearch.add(height1);}
        String height2 = PlayerSearchDetailFragment.searchData.height2;
        if(!height2.isEmpty()) {detailSearch.add(height2);}
        String weight1 = PlayerSearchDetailFragment.searchData.weight1;
        if(!weight1.isEmpty()) {detailSearch.add(weight1);}
        String weight2 = PlayerSearchDetailFragment.searchData.weight2;
        if(!weight2.isEmpty()) {detailSearch.add(weight2);}
        String birth1 = PlayerSearchDetailFragment.searchData.birth1;
        if(!birth1.isEmpty()) {detailSearch.add(birth1);}
        String birth2 = PlayerSearchDetailFragment.searchData.birth2;
        if(!birth2.isEmpty()) {detailSearch.add(birth2);}
        String mainfoot = PlayerSearchDetailFragment.searchData.mainfoot;
        if(!mainfoot.isEmpty()) {detailSearch.add(mainfoot);}
        String weakfoot = PlayerSearchDetailFragment.searchData.weakfoot;
        if(!weakfoot.isEmpty()) {detailSearch.add(weakfoot);}
        String skill1 = PlayerSearchDetailFragment.searchData.skill1;
        if(!skill1.isEmpty()) {detailSearch.add(skill1);}
        String skill2 = PlayerSearchDetailFragment.searchData.skill2;
        if(!skill2.isEmpty()) {detailSearch.add(skill2);}
        String point1 = PlayerSearchDetailFragment.searchData.point1;
        if(!point1.isEmpty()) {detailSearch.add(point1);}
        String point2 = PlayerSearchDetailFragment.searchData.point2;
        if(!point2.isEmpty()) {detailSearch.add(point2);}

        if(detailSearch != null) {
            for (int i=0; i<detailSearch.size(); i++) {
                detailSearch_String += detailSearch.get(i);
            }
        }
        // When no field was set, or the fragment was opened with the search flag, the suffix
        // becomes this single fixed parameter, so a flagged search drops every filter.
        if(detailSearch_String.isEmpty() || player_search) {
            detailSearch_String = "&n1vssr=3";
        }
    }

    List<String> playerList = new ArrayList<String>();
    /**
     * Base query URL; the handler appends the encoded name and then the filter suffix to it.
     */
    String url_org = "http://fifaonline3.nexon.com/datacenter/player/list.aspx?&ps=60";
    String url;
    String player_name = "";
    boolean player_search = false;


    /**
     * Message 1 comes from a task's I/O failure, and message 2 is handled the same way, with a
     * toast and the list hidden. Any other code, such as the 0 from searchPlayer, shows the list
     * and starts one task per name.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(mContext, "Server is not ready", Toast.LENGTH_SHORT).show();;
                listview.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                Toast.makeText(mContext, "Server is not ready", Toast.LENGTH_SHORT).show();
                listview.setVisibility(View.GONE);
            } else {
                listview.setVisibility(View.VISIBLE);
                playersList = new ArrayList<Player>();
                for(int i =0; i<playerList.size(); i++) {
                    try {
                        // Example: the name "A B" is encoded as "A+B", so the URL is the base plus
                        // "&strpynm=A+B" plus the suffix, e.g. "&n1vssr=3" when no filter is set.
                        url = url_org + "&strpynm=" +
                                URLEncoder.encode(playerList.get(i), "UTF-8") +
                                detailSearch_String;
                        new JsoupListView(url).execute();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };

    String url1="";
    String url2="";
    String url3="";


    /**
     * Lock held while a finished task merges its rows into the shared list and refreshes the
     * adapter.
     */
    private static Object objToSync = new Object();
    /**
     * Fetches and parses one result page for one name; a search with several names runs several of
     * these tasks, and each merges its own rows when it finishes.
     */
    private class JsoupListView extends AsyncTask<Void, Void, ArrayList<Player>> {

        String playerurl = "";

        JsoupListView(String url) {
            playerurl = url;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, so the dialog can be shown here.
            mProgressDialog.setTitle("Search Player");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog

            if(!mProgressDialog.isShowing()) {
                mProgressDialog.show();}
        }

        @Override
        protected ArrayList<Player> doInBackground(Void... params) {

            ArrayList<Player> result = new ArrayList<Player>();

            try {
                Document doc = Jsoup.connect(playerurl).get();

                // Connect to the website
                doc = Jsoup.connect(playerurl).get();
                // Get the rows of the player table
                Elements playerRows = doc.select(".playerList tbody tr");

                // In each row the second cell holds the player link with id, picture, season icon,
                // name and value, and the third cell holds the positions with ratings and the body
                // details.
                for (int i = 0; i < playerRows.size(); i++) {
                    Element playerRow = playerRows.get(i);
                    Elements playerColumns = playerRow.select("td");
                    Element contents = playerColumns.get(1);
                    String playerid = contents.select("a:eq(0) .name").attr("data-player-id");
                    // Throws if the id does not end in six digits
                    Integer.parseInt(playerid.substring(playerid.length()-6));
                    String playerimg= contents.select("a:eq(0) .thumb img").attr("src");
                    String season = contents.select("a:eq(0) .view_player_detail span.icon").text();
                    // The first character of the season icon text is dropped, so an icon text of
                    // "X16" gives the season "16".
                    season = season.substring(1);
                    String playername = contents.select("a:eq(0) .view_player_detail").text();
                    // The cut equals the icon text's length plus one, so if the link text is the
                    // icon text, one separator and then the name, as in "X16 Name", skipping four
                    // characters leaves "Name".
                    playername = playername.substring(season.length()+2);
                    String playervalue = contents.select("a:eq(0) .value").text();
                    Element stats = playerColumns.get(2);
                    // The first position and its rating are required: if either is absent, get(0)
                    // throws and the outer catch ends the parse.
                    String position1 = stats.select(".ovr .position").get(0).text();
                    String ability1 = stats.select(".ovr .ability").get(0).text();
                    String position2 = "";
                    String ability2 = "";
                    String position3 = "";
                    String ability3 = "";
                    // Further positions are optional; the first missing index throws and is
                    // swallowed, so a player with two positions gets the second pair set and the
                    // third pair left "".
                    try{
                        position2 = stats.select(".ovr .position").get(1).text();
                        ability2 = stats.select(".ovr .ability").get(1).text();
                        position3 = stats.select(".ovr .position").get(2).text();
                        ability3 = stats.select(".ovr .ability").get(2).text();
                    } catch(Exception e){
                    }
                    String playerheight = stats.select(".body .height").text();
                    String playerweight = stats.select(".body .weight").text();
                    String playerfoot = stats.select(".body .foot").text();
                    // The skill value is the count of "on" spans in the body cell, stored as text,
                    // e.g. four such spans give "4".
                    int skill = stats.select(".body span.on").size();
                    String playerskill = skill+"";

                    Player player = new Player();
                    player.setid(playerid);
                    player.setseason(season);
                    player.setName(playername);
                    player.setHeight(playerheight);
                    player.setweight(playerweight);
                    player.setvalue(playervalue);
                    player.setImage(playerimg);
                    player.setfoot(playerfoot);
                    player.setskill(playerskill);
                    player.setposition1(position1);
                    player.setposition2(position2);
                    player.setposition3(position3);
                    player.setability1(ability1);
                    player.setability2(ability2);
                    player.setability3(ability3);
                    result.add(player);

                }

            } catch (IOException e) {
                // On an I/O failure the list returned is empty, so onPostExecute adds nothing for
                // this name, and the handler tells that the server is not ready.
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            } catch (RuntimeException e) {
                // A row that is not a player's (no id, season icon or stats cell, as a no-results
                // row) ends the parse; the rows before it are kept.
            }

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Player> result) {
            // Runs on the main thread after the fetch. Re-sorting the whole list after each merge
            // means the rows from all names stay in one list ordered by value, whatever order the
            // tasks finish in.
            synchronized(objToSync) {
                playersList.addAll(result);
                Comparator<Player> comp =
                        new MiniComparator();

                Collections.sort(playersList, comp);

                // The adapter is emptied and refilled from the merged list so it shows every
                // result gathered so far in sorted order.
                adapter.clear();
                adapter.addAll(playersList);
                listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();}
            // The first task to finish closes the shared dialog even if others are still loading;
            // an IllegalArgumentException thrown by dismiss is ignored.
            try {
                if(mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch(IllegalArgumentException e){
            }

        }
    }
}
