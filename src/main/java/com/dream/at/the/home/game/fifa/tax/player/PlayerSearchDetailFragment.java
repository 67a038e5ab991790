/*
 * Collects player search filters from a form of spinners and text fields and starts the search
 * through showResults when the search button, the keyboard's search action or Enter is used. Each
 * filter control writes its choice into the static searchData object, most of them as a ready
 * query fragment built from one of the *_server prefixes, with the player name kept as plain text.
 * The season, league and team spinners are filled from the local Fifaonline3DBHelper cache, and
 * when a list is empty AsyncHttpTask downloads it as JSON, parses it into name and id pairs and
 * stores them. Its onPostExecute then rebuilds the matching spinner from mView on the UI thread.
 * detailSetup calls init first, and init fills leagues before teams because init_team reads the
 * league spinner's current selection.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainFragment;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.provider.Fifaonline3DBHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerSearchDetailFragment extends MainFragment {

    /**
     * Log tag taken from the class name; doInBackground logs every request URL under it.
     */
    private final static String TAG = PlayerSearchDetailFragment.class.getSimpleName();

    /**
     * Taken in onCreate, which runs before onCreateView, so it is already set when the spinner
     * adapters and the input method service lookup need it.
     */
    Context mContext;
    ListView listview;

    // 선수명_정렬_포지션1_포지션2_종합 능력치_포지션 능력치_시즌_리그_팀_이적가격_최소_이적가격_최대_스탯_스탯1_스탯2_키_최소_키_최대_몸무게_최소_몸무게_최대_출생_최소_출생_최대_주발_약발_스킬_스킬_플레이 스타일_플레이 스타일
    public class SearchData {
        /**
         * Typed player name, stored as plain text with no query prefix, unlike the other fields;
         * the name field's watcher updates it on every edit.
         */
        public String player = "";
        /**
         * Default sort fragment, in effect until the sort spinner's listener replaces it with the
         * prefix plus a mapped index.
         */
        public String sort = "&n1vssr=3";
        /**
         * From here on each field is either empty, meaning no filter, or a complete
         * prefix-plus-value fragment such as "&n1o1=80" built from one of the *_server constants
         * below.
         */
        public String position = "";
        public String position2 = "";
        public String ability1 = "";
        public String ability3 = "";
        /**
         * Season, league and team hold ids taken from the cached DB lists, not the names shown in
         * the spinners.
         */
        public String season = "";
        public String league = "";
        public String team = "";
        public String price1 = "";
        public String price3 = "";
        /**
         * stat comes from the stat spinner's index mapping, while stat1 and stat2 come from typed
         * numbers reduced by 5, so the three follow different rules.
         */
        public String stat = "";
        public String stat1 = "";
        public String stat2 = "";
        public String height1 = "";
        public String height2 = "";
        public String weight1 = "";
        public String weight2 = "";
        public String birth1 = "";
        public String birth2 = "";
        /**
         * mainfoot stores a remapped code, while weakfoot, skill1, skill2, point1 and point2 store
         * the selected spinner index itself.
         */
        public String mainfoot = "";
        public String weakfoot = "";
        public String skill1 = "";
        public String skill2 = "";
        public String point1 = "";
        public String point2 = "";
    }

    /**
     * Static, so every instance of this fragment shares one object; each detailSetup call replaces
     * it with a fresh SearchData, dropping any earlier choices.
     */
    public static SearchData searchData;

    // 시즌_리그_팀
    private String popular_season = "http://fifaonline3.nexon.com/datacenter/ajax/seasonlist.aspx";
    /**
     * The season and league URLs are requested as they stand; the team URL gets teamleague_server
     * and a league id appended in doInBackground, and url_s is later compared against these fields
     * to tell the replies apart.
     */
    private String popular_league = "http://fifaonline3.nexon.com/datacenter/ajax/leaguelist.aspx";
    private String popular_team = "http://fifaonline3.nexon.com/datacenter/ajax/teamlist.aspx";  // ?n4legid=

    private static Object objToSync = new Object();

    /**
     * Root view kept by init so that onPostExecute, which is given no view, can rebuild the
     * season, league and team spinners.
     */
    View mView;

    //localdata
    Fifaonline3DBHelper dbHelper;

    List<String> playerList = new ArrayList<>();

    static ArrayList<Player> playersList = new ArrayList<>();

    /**
     * Query prefixes for searchData. Each one except teamleague_server begins with '&' so it can
     * follow other parameters.
     */
    static final String sort_server = "&n1vssr=";
    static final String position_server = "&strpos=";
    static final String position2_server = "&n1pos=";
    static final String ability1_server = "&n1o1=";
    static final String ability3_server = "&n1o2=";
    static final String season_server = "&n1sesid=";
    /**
     * Begins with '?' because it is the first parameter added to the bare team list URL; it is
     * used only for team downloads, while league_server carries the same key into searchData.
     */
    static final String teamleague_server = "?n4legid=";
    static final String league_server = "&n4legid=";
    static final String team_server = "&n4temid=";
    static final String price1_server = "&n8pg1=";
    static final String price3_server = "&n8pg2=";
    static final String stat_server = "&n1vstp1=";
    static final String stat1_server = "&n1vsvl1=";
    static final String stat2_server = "&n1vsvl2=";
    static final String height1_server = "&n1hg1=";
    static final String height2_server = "&n1hg2=";
    static final String weight1_server = "&n1wg1=";
    static final String weight2_server = "&n1wg2=";
    static final String birth1_server = "&n4bt1=";
    static final String birth2_server = "&n4bt2=";
    static final String mainfoot_server = "&n1fot=";
    static final String weakfoot_server = "&n1wfot=";
    static final String skill1_server = "&n1sm1=";
    static final String skill2_server = "&n1sm2=";
    static final String point1_server = "&n4p1=";
    static final String point2_server = "&n4p2=";

    /**
     * Argument key under which newInstance stores its title.
     */
    public static String PLAYERNAME = "PLAYERNAME";
    public static String PLAYERSEARCH = "PLAYERSEARCH";

    /**
     * The title goes into the arguments bundle under PLAYERNAME, which the framework keeps when it
     * recreates the fragment.
     */
    public static PlayerSearchDetailFragment newInstance(String title) {
        PlayerSearchDetailFragment fragment = new PlayerSearchDetailFragment();

        Bundle b = new Bundle();
        b.putString(PLAYERNAME, title);
        fragment.setArguments(b);

        return fragment;
    }

    EditText player;
    Button search;
    Spinner spinner_sort, spinner_position, spinner_position2, spinner_season, spinner_league, spinner_team;
    EditText ability1, ability3, price1, price3, stat1, stat2, height1, height2, weight1, weight2, birth1, birth2;
    Spinner spinner_stat, spinner_mainfoot, spinner_weakfoot, spinner_skill1, spinner_skill2, spinner_point1, spinner_point2;

    ProgressDialog mProgressDialog;

    /**
     * mContext and dbHelper are set here; init later makes another DB helper and assigns it before
     * the season, league and team spinners read from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        dbHelper = new Fifaonline3DBHelper(getContext());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied;
        // all fields below are looked up in this view.
        View view = inflater.inflate(R.layout.playersearchdetail, null);

        // The name field must be bound before detailSetup runs, since detailSetup copies its
        // current text into the new searchData.
        player = (EditText) view.findViewById(R.id.player);
        player.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                             @Override
                                             public boolean onEditorAction(TextView v, int aid, KeyEvent event) {
                                                 boolean handled = false;
                                                 // The IME search action and a hardware Enter both
                                                 // run the search and show its results. Other IME
                                                 // actions come without a key event.
                                                 if (aid == EditorInfo.IME_ACTION_SEARCH) {
                                                     showResults();
                                                     handled = true;
                                                 } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                                                     showResults();
                                                     handled = true;
                                                 }
                                                 return handled;
                                             }
                                         }
        );

        // Keeps searchData.player in step with each edit, so a search started by Enter or the
        // button sees the latest text.
        player.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptied text clears the name filter.
                if (s.length() != 0)

                    searchData.player = player.getText().toString();
                else
                    searchData.player = "";
            }
        });

        // The button and the keyboard actions both call showResults, so they start the same
        // search.
        search = (Button) view.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResults();
            }
        });

        // Fills every spinner, creates the new searchData and attaches the watchers of the range
        // fields; it runs after player is bound and before the keyboard is hidden.
        detailSetup(view);

        // 포커스
        final InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This hides the soft keyboard so it does not open over the form. It runs once the view
        // is attached, since only then has it a window token.
        player.post(new Runnable() {
            @Override
            public void run() {
                mInputMethodManager.hideSoftInputFromWindow(player.getWindowToken(), 0);
            }
        });

        return view;
    }

    /**
     * Inside 선수 검색 the search runs in its results tab; a form that stands alone (the player
     * menu's) puts a results list in its own place, with the form behind it on the back stack.
     */
    void showResults() {
        // The parent decides where results go: inside PlayerFragment the pager's third page is
        // shown and the list from getInstance is told to search; anywhere else a new list fragment
        // replaces this one.
        if (getParentFragment() instanceof PlayerFragment) {
            PlayerFragment.viewPager.setCurrentItem(2);
            PlayerSearchListFragment.getInstance(mContext).searchPlayer(true);
        } else {
            PlayerSearchListFragment results = PlayerSearchListFragment.newInstance("", false);
            getFragmentManager().beginTransaction().replace(R.id.containerView, results).addToBackStack(null).commit();
            // Runs the queued commit at once, so the results fragment is attached before
            // searchPlayer(true) is called on it.
            getFragmentManager().executePendingTransactions();
            results.searchPlayer(true);
        }
    }

    /**
     * init runs first and sets up the season, league and team spinners; searchData is then
     * replaced with a fresh object, so the form starts from the defaults in SearchData, and the
     * remaining spinners and text fields get their adapters and listeners.
     */
    public void detailSetup(View view) {

        init(view);

        searchData = new SearchData();
        searchData.player = player.getText().toString();

        spinner_sort = (Spinner) view.findViewById(R.id.spinner_sort);
        ArrayList<String> data_sort = new ArrayList<>();
        String[] temp = getResources().getStringArray(R.array.spinner_sort);
        for (int i = 0; i < temp.length; i++)
            data_sort.add(temp[i]);
        SpinnerAdapter spinnerAdapter_sort = new SpinnerAdapter(mContext, data_sort);
        spinner_sort.setAdapter(spinnerAdapter_sort);
        spinner_sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       // The index is sent as the sort value, except from
                                                       // 26 on, where one is added: index 25 gives
                                                       // "&n1vssr=25" and index 26 gives "&n1vssr=27", so
                                                       // the value 26 is never sent.
                                                       if (position >= 26) {
                                                           searchData.sort = sort_server + (position + 1);
                                                       } else {
                                                           searchData.sort = sort_server + position;
                                                       }
                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> parent) {
                                                   }
                                               }
        );

        spinner_position = (Spinner) view.findViewById(R.id.spinner_position);
        // Final so the listener can read the chosen item's text from it.
        final ArrayList<String> data_position = new ArrayList<>();
        String[] temp_p = getResources().getStringArray(R.array.spinner_position);
        for (int i = 0; i < temp_p.length; i++)
            data_position.add(temp_p[i]);
        SpinnerAdapter spinnerAdapter_position = new SpinnerAdapter(mContext, data_position);
        spinner_position.setAdapter(spinnerAdapter_position);
        spinner_position.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                       @Override
                                                       public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                           // Index 0 clears the filter; any other index sends
                                                           // the item's text from the resource array, not its
                                                           // index.
                                                           if (position > 0) {
                                                               searchData.position = position_server + data_position.get(position);
                                                           } else {
                                                               searchData.position = "";
                                                           }

                                                           // The second position list depends on the first:
                                                           // indexes 1, 2 and 3 (POSITIONP[1] to POSITIONP[3])
                                                           // choose spinner_positionFW, spinner_positionMF and
                                                           // spinner_positionDF, and any other index, 0
                                                           // included, chooses spinner_position2.
                                                           String[] temp_p2;
                                                           if (spinner_position.getSelectedItemPosition() == POSITIONP[1]) {
                                                               temp_p2 = getResources().getStringArray(R.array.spinner_positionFW);
                                                           } else if (spinner_position.getSelectedItemPosition() == POSITIONP[2]) {
                                                               temp_p2 = getResources().getStringArray(R.array.spinner_positionMF);
                                                           } else if (spinner_position.getSelectedItemPosition() == POSITIONP[3]) {
                                                               temp_p2 = getResources().getStringArray(R.array.spinner_positionDF);
                                                           } else {
                                                               temp_p2 = getResources().getStringArray(R.array.spinner_position2);
                                                           }

                                                           // The second spinner goes back to its first entry
                                                           // because the code arrays differ in length (FW has
                                                           // four entries, MF and DF five), so an index left
                                                           // over from a longer list could run past FW in the
                                                           // second spinner's listener.
                                                           spinner_position2.setSelection(0);

                                                           data_position2.clear();
                                                           for (int i = 0; i < temp_p2.length; i++) {
                                                               data_position2.add(temp_p2[i]);
                                                           }
                                                       }

                                                       @Override
                                                       public void onNothingSelected(AdapterView<?> parent) {
                                                       }
                                                   }
        );

        spinner_position2 = (Spinner) view.findViewById(R.id.spinner_position2);
        String[] temp_p2;
        // This builds the first second-position list with the same index rule the first spinner's
        // listener uses.
        if (spinner_position.getSelectedItemPosition() == POSITIONP[1]) {
            temp_p2 = getResources().getStringArray(R.array.spinner_positionFW);
        } else if (spinner_position.getSelectedItemPosition() == POSITIONP[2]) {
            temp_p2 = getResources().getStringArray(R.array.spinner_positionMF);
        } else if (spinner_position.getSelectedItemPosition() == POSITIONP[3]) {
            temp_p2 = getResources().getStringArray(R.array.spinner_positionDF);
        } else {
            temp_p2 = getResources().getStringArray(R.array.spinner_position2);
        }
        // Cleared first because data_position2 is a field that outlives the view, so a second
        // onCreateView would otherwise append to the old entries.
        data_position2.clear();

        for (int i = 0; i < temp_p2.length; i++)
            data_position2.add(temp_p2[i]);
        SpinnerAdapter spinnerAdapter_position2 = new SpinnerAdapter(mContext, data_position2);
        spinner_position2.setAdapter(spinnerAdapter_position2);
        spinner_position2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            // Index p sends code p-1 of the array matching the
                                                            // first spinner: first spinner 2 and second spinner
                                                            // 3 give MF[2], so "&n1pos=14". Index 0 clears the
                                                            // filter.
                                                            if (position > 0) {
                                                                if (spinner_position.getSelectedItemPosition() == POSITIONP[1]) {
                                                                    searchData.position2 = position2_server + FW[position - 1];
                                                                } else if (spinner_position.getSelectedItemPosition() == POSITIONP[2]) {
                                                                    searchData.position2 = position2_server + MF[position - 1];
                                                                } else if (spinner_position.getSelectedItemPosition() == POSITIONP[3]) {
                                                                    searchData.position2 = position2_server + DF[position - 1];
                                                                }
                                                            } else {
                                                                searchData.position2 = "";
                                                            }
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }
                                                    }
        );

        ability1 = (EditText) view.findViewById(R.id.ability1);
        ability1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each range field stores its prefix plus the raw typed text while the text is
                // non-empty; emptied text clears the bound.
                if (s.length() != 0)
                    searchData.ability1 = ability1_server + ability1.getText().toString();
                else
                    searchData.ability1 = "";
            }
        });

        ability3 = (EditText) view.findViewById(R.id.ability3);
        ability3.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    searchData.ability3 = ability3_server + ability3.getText().toString();
                else
                    searchData.ability3 = "";
            }
        });

        price1 = (EditText) view.findViewById(R.id.price1);
        price1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    searchData.price1 = price1_server + price1.getText().toString();
                else
                    searchData.price1 = "";
            }
        });

        price3 = (EditText) view.findViewById(R.id.price3);
        price3.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    searchData.price3 = price3_server + price3.getText().toString();
                else
                    searchData.price3 = "";
            }
        });

        spinner_stat = (Spinner) view.findViewById(R.id.spinner_stat);
        ArrayList<String> data_stat = new ArrayList<>();
        temp = getResources().getStringArray(R.array.spinner_stat);
        for (int i = 0; i < temp.length; i++)
            data_stat.add(temp[i]);
        SpinnerAdapter spinnerAdapter_stat = new SpinnerAdapter(mContext, data_stat);
        spinner_stat.setAdapter(spinnerAdapter_stat);
        spinner_stat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       // Index 0 clears the filter; indexes 1 to 24 send
                                                       // index plus 3 (1 gives 4, 24 gives 27) and indexes
                                                       // from 25 send index plus 4 (25 gives 29), so 28 is
                                                       // never sent.
                                                       if (position > 0) {
                                                           if (position >= 25) {
                                                               searchData.stat = stat_server + (position + 4);
                                                           } else {
                                                               searchData.stat = stat_server + (position + 3);
                                                           }
                                                       } else {
                                                           searchData.stat = "";
                                                       }
                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> parent) {
                                                   }
                                               }
        );

        stat1 = (EditText) view.findViewById(R.id.stat1);
        stat1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is parsed as an int, and text that fails to parse, such as a number too
                // large for int, leaves 0. Values of 5 or more are sent minus 5 and anything lower
                // as 0: 80 gives "&n1vsvl1=75", while 3 or -2 give "&n1vsvl1=0".
                if (s.length() != 0) {
                    int statint1 = 0;
                    try {
                        statint1 = Integer.valueOf(stat1.getText().toString());
                    } catch (NumberFormatException nfe) {
                    }

                    if (statint1 >= 5)
                        searchData.stat1 = stat1_server + (statint1 - 5);
                    else
                        searchData.stat1 = stat1_server + 0;
                } else {
                    searchData.stat1 = "";
                }
            }
        });

        stat2 = (EditText) view.findViewById(R.id.stat2);
        stat2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as stat1: 70 is sent as "&n1vsvl2=65", and text that fails to parse is
                // sent as 0.
                if (s.length() != 0) {
                    int statint2 = 0;
                    try {
                        statint2 = Integer.valueOf(stat2.getText().toString());
                    } catch (NumberFormatException nfe) {
                    }

                    if (statint2 >= 5)
                        searchData.stat2 = stat2_server + (statint2 - 5);
                    else
                        searchData.stat2 = stat2_server + 0;
                } else {
                    searchData.stat2 = "";
                }
            }
        });

        height1 = (EditText) view.findViewById(R.id.height1);
        height1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sent as typed, with no check that the text is a number or lies in any range; the
                // fragment carries the raw text after the prefix.
                if (s.length() != 0)
                    searchData.height1 = height1_server + height1.getText().toString();
                else
                    searchData.height1 = "";
            }
        });

        height2 = (EditText) view.findViewById(R.id.height2);
        height2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    searchData.height2 = height2_server + height2.getText().toString();
                else
                    searchData.height2 = "";
            }
        });

        weight1 = (EditText) view.findViewById(R.id.weight1);
        weight1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    searchData.weight1 = weight1_server + weight1.getText().toString();
                else
                    searchData.weight1 = "";
            }
        });

        weight2 = (EditText) view.findViewById(R.id.weight2);
        weight2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    searchData.weight2 = weight2_server + weight2.getText().toString();
                else
                    searchData.weight2 = "";
            }
        });

        birth1 = (EditText) view.findViewById(R.id.birth1);
        birth1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    searchData.birth1 = birth1_server + birth1.getText().toString();
                else
                    searchData.birth1 = "";
            }
        });

        birth2 = (EditText) view.findViewById(R.id.birth2);
        birth2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    searchData.birth2 = birth2_server + birth2.getText().toString();
                else
                    searchData.birth2 = "";
            }
        });

        spinner_mainfoot = (Spinner) view.findViewById(R.id.spinner_mainfoot);
        ArrayList<String> data_mainfoot = new ArrayList<>();
        temp = getResources().getStringArray(R.array.spinner_mainfoot);
        for (int i = 0; i < temp.length; i++)
            data_mainfoot.add(temp[i]);
        SpinnerAdapter spinnerAdapter_mainfoot = new SpinnerAdapter(mContext, data_mainfoot);
        spinner_mainfoot.setAdapter(spinnerAdapter_mainfoot);
        spinner_mainfoot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                       @Override
                                                       public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                           // Indexes map to codes: 1 gives "1", 2 gives "0" and
                                                           // 3 gives "2". Index 3 also moves the weak foot
                                                           // spinner back to its first entry, whose listener
                                                           // clears searchData.weakfoot whenever this changes
                                                           // its selection.
                                                           if (position > 0) {
                                                               if (position == 1) {
                                                                   searchData.mainfoot = mainfoot_server + "1";
                                                               } else if (position == 2) {
                                                                   searchData.mainfoot = mainfoot_server + "0";
                                                               } else if (position == 3) {
                                                                   searchData.mainfoot = mainfoot_server + "2";
                                                                   spinner_weakfoot.setSelection(0);
                                                               }
                                                           } else {
                                                               searchData.mainfoot = "";
                                                           }
                                                       }

                                                       @Override
                                                       public void onNothingSelected(AdapterView<?> parent) {
                                                       }
                                                   }
        );

        spinner_weakfoot = (Spinner) view.findViewById(R.id.spinner_weakfoot);
        ArrayList<String> data_weakfoot = new ArrayList<>();
        temp = getResources().getStringArray(R.array.spinner_weakfoot);
        for (int i = 0; i < temp.length; i++)
            data_weakfoot.add(temp[i]);
        SpinnerAdapter spinnerAdapter_weakfoot = new SpinnerAdapter(mContext, data_weakfoot);
        spinner_weakfoot.setAdapter(spinnerAdapter_weakfoot);
        spinner_weakfoot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                       @Override
                                                       public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                           // Any index above 0 is sent unchanged, so index 4
                                                           // gives "&n1wfot=4".
                                                           if (position > 0) {
                                                               searchData.weakfoot = weakfoot_server + position;
                                                           } else {
                                                               searchData.weakfoot = "";
                                                           }
                                                       }

                                                       @Override
                                                       public void onNothingSelected(AdapterView<?> parent) {
                                                       }
                                                   }
        );

        spinner_skill1 = (Spinner) view.findViewById(R.id.spinner_skill1);
        ArrayList<String> data_skill1 = new ArrayList<>();
        // Both skill spinners read the spinner_5 array, but each gets its own list, adapter and
        // listener and writes its own field with its own prefix.
        temp = getResources().getStringArray(R.array.spinner_5);
        for (int i = 0; i < temp.length; i++)
            data_skill1.add(temp[i]);
        SpinnerAdapter spinnerAdapter_skill1 = new SpinnerAdapter(mContext, data_skill1);
        spinner_skill1.setAdapter(spinnerAdapter_skill1);
        spinner_skill1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                         if (position > 0) {
                                                             searchData.skill1 = skill1_server + position;
                                                         } else {
                                                             searchData.skill1 = "";
                                                         }
                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> parent) {
                                                     }
                                                 }
        );

        spinner_skill2 = (Spinner) view.findViewById(R.id.spinner_skill2);
        ArrayList<String> data_skill2 = new ArrayList<>();
        temp = getResources().getStringArray(R.array.spinner_5);
        for (int i = 0; i < temp.length; i++)
            data_skill2.add(temp[i]);
        SpinnerAdapter spinnerAdapter_skill2 = new SpinnerAdapter(mContext, data_skill2);
        spinner_skill2.setAdapter(spinnerAdapter_skill2);
        spinner_skill2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                         if (position > 0) {
                                                             searchData.skill2 = skill2_server + position;
                                                         } else {
                                                             searchData.skill2 = "";
                                                         }
                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> parent) {
                                                     }
                                                 }
        );

        spinner_point1 = (Spinner) view.findViewById(R.id.spinner_point1);
        ArrayList<String> data_point1 = new ArrayList<>();
        // Both point spinners read the spinner_10 array, each with its own list and adapter, and
        // send the selected index, so index 7 gives "&n4p1=7".
        temp = getResources().getStringArray(R.array.spinner_10);
        for (int i = 0; i < temp.length; i++)
            data_point1.add(temp[i]);
        SpinnerAdapter spinnerAdapter_point1 = new SpinnerAdapter(mContext, data_point1);
        spinner_point1.setAdapter(spinnerAdapter_point1);
        spinner_point1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                         if (position > 0) {
                                                             searchData.point1 = point1_server + position;
                                                         } else {
                                                             searchData.point1 = "";
                                                         }
                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> parent) {
                                                     }
                                                 }
        );

        spinner_point2 = (Spinner) view.findViewById(R.id.spinner_point2);
        ArrayList<String> data_point2 = new ArrayList<>();
        temp = getResources().getStringArray(R.array.spinner_10);
        for (int i = 0; i < temp.length; i++)
            data_point2.add(temp[i]);
        SpinnerAdapter spinnerAdapter_point2 = new SpinnerAdapter(mContext, data_point2);
        spinner_point2.setAdapter(spinnerAdapter_point2);
        spinner_point2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                         if (position > 0) {
                                                             searchData.point2 = point2_server + position;
                                                         } else {
                                                             searchData.point2 = "";
                                                         }
                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> parent) {
                                                     }
                                                 }
        );
    }

    /**
     * Stores the view for later rebuilds from onPostExecute, makes a new DB helper and fills the
     * three cached spinners; league must come before team because init_team reads spinner_league's
     * selection.
     */
    void init(View view) {
        mView = view;
        dbHelper = new Fifaonline3DBHelper(getContext());
        init_season(view);
        init_league(view);
        init_team(view);
    }

    /**
     * Item 0 is the "시즌" placeholder and item p shows seasonDB entry p-1, so a selection sends
     * that entry's id rather than its name.
     */
    void init_season(View view) {
        spinner_season = (Spinner) view.findViewById(R.id.spinner_season);
        ArrayList<String> data_season = new ArrayList<>();
        final ArrayList<Fifaonline3DBHelper.SearchItem> seasonDB = dbHelper.getSeason();
        data_season.add("시즌");
        // With no cached seasons, the spinner shows only the placeholder at first. onPostExecute
        // calls init_season again to rebuild it from the DB once the download has stored some.
        if (seasonDB.size() == 0) {
            new PlayerSearchDetailFragment.AsyncHttpTask().execute(popular_season);
        }
        for (int i = 0; i < seasonDB.size(); i++)
            data_season.add(seasonDB.get(i).getName());
        SpinnerAdapter spinnerAdapter_season = new SpinnerAdapter(mContext, data_season);
        spinner_season.setAdapter(spinnerAdapter_season);
        spinner_season.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                         if (position > 0) {

                                                             // The guard turns an index past the captured list
                                                             // into an empty filter instead of an
                                                             // IndexOutOfBoundsException; the listener keeps the
                                                             // list it was built with, and a rebuild from
                                                             // onPostExecute installs a new listener holding the
                                                             // new list.
                                                             if (seasonDB.size() > position - 1)
                                                                 searchData.season = season_server + seasonDB.get(position - 1).getId();
                                                             else
                                                                 searchData.season = "";
                                                         } else {
                                                             searchData.season = "";
                                                         }
                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> parent) {
                                                     }
                                                 }
        );
    }

    /**
     * Uses the same placeholder scheme as init_season with "리그". Choosing a league also rebuilds
     * the team list, because teams are cached per league id, and the loop at the end requests
     * teams for each cached league that has none.
     */
    void init_league(View view) {
        spinner_league = (Spinner) view.findViewById(R.id.spinner_league);
        ArrayList<String> data_league = new ArrayList<>();
        final ArrayList<Fifaonline3DBHelper.SearchItem> leagueDB = dbHelper.getLeague();
        data_league.add("리그");
        // With no cached leagues, only the "리그" placeholder is shown until the download stores
        // some and init_league runs again.
        if (leagueDB.size() == 0) {
            new PlayerSearchDetailFragment.AsyncHttpTask().execute(popular_league);
        }
        for (int i = 0; i < leagueDB.size(); i++)
            data_league.add(leagueDB.get(i).getName());
        SpinnerAdapter spinnerAdapter_league = new SpinnerAdapter(mContext, data_league);
        spinner_league.setAdapter(spinnerAdapter_league);
        spinner_league.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                         if (position > 0) {

                                                             if (leagueDB.size() > position - 1)
                                                                 searchData.league = league_server + leagueDB.get(position - 1).getId();
                                                             else
                                                                 searchData.league = "";
                                                         } else {
                                                             searchData.league = "";
                                                         }

                                                         // A chosen league reloads that league's teams from
                                                         // the DB into the teamDB field, which the team
                                                         // spinner's listener reads, and moves the team
                                                         // spinner back to its placeholder so no team of
                                                         // another league stays selected.
                                                         if (spinner_league.getSelectedItemPosition() > 0) {
                                                             data_team.clear();
                                                             data_team.add("팀");
                                                             teamDB = dbHelper.getTeam(leagueDB.get(spinner_league.getSelectedItemPosition() - 1).getId());
                                                             for (int i = 0; i < teamDB.size(); i++) {
                                                                 data_team.add(teamDB.get(i).getName());
                                                             }
                                                             spinner_team.setSelection(0);

                                                             ArrayList<Fifaonline3DBHelper.SearchItem> teamDB;
                                                             teamDB = new ArrayList<>();
                                                             // With no cached teams for the league, a download is
                                                             // started with the base team URL, the "?n4legid="
                                                             // prefix and the league id; its onPostExecute then
                                                             // calls update_team to show what it stored.
                                                             if (PlayerSearchDetailFragment.this.teamDB.size() == 0) {
                                                                 final String[] team = {popular_team, teamleague_server, Long.valueOf(leagueDB.get(spinner_league.getSelectedItemPosition() - 1)
                                                                         .getId()).toString()};
                                                                 Thread thread = new Thread(new Runnable() {
                                                                     @Override
                                                                     public void run() {
                                                                         new PlayerSearchDetailFragment.AsyncHttpTask().execute(team);
                                                                     }
                                                                 });
                                                                 thread.start();
                                                             }
                                                         } else {
                                                             // With the placeholder league selected, the team
                                                             // list is cut back to its "팀" placeholder.
                                                             data_team.clear();
                                                             data_team.add("팀");
                                                         }

                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> parent) {
                                                     }
                                                 }
        );

        // check team
        for (int i = 0; i < leagueDB.size(); i++) {
            // Each cached league with no cached teams gets its own download, started from a new
            // thread, so several downloads may run at once; each one ends by calling update_team.
            ArrayList<Fifaonline3DBHelper.SearchItem> teamDB;
            teamDB = new ArrayList<>();
            teamDB = dbHelper.getTeam(leagueDB.get(i).getId());
            if (teamDB.size() == 0) {
                final String[] team = {popular_team, teamleague_server, Long.valueOf(leagueDB.get(i).getId()).toString()};
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new PlayerSearchDetailFragment.AsyncHttpTask().execute(team);
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * Teams of the selected league. init_team, update_team and the league listener replace it, and
     * the team spinner's listener reads it when it fires, so index p maps to entry p-1 of the
     * current list.
     */
    ArrayList<Fifaonline3DBHelper.SearchItem> teamDB = new ArrayList<>();
    /**
     * Field initialisers run when the instance is created, so these lists exist before detailSetup
     * and init_league use them even though they are declared further down; being final, each list
     * object stays the same and is refilled in place.
     */
    final ArrayList<String> data_position2 = new ArrayList<>();
    final ArrayList<String> data_team = new ArrayList<>();

    /**
     * If a league is already selected, fills data_team with "팀" followed by that league's cached
     * team names; otherwise only the placeholder is left. Either way, team_spinner then gives the
     * team spinner a new adapter and listener.
     */
    void init_team(View view) {
        spinner_team = (Spinner) view.findViewById(R.id.spinner_team);
        if (spinner_league.getSelectedItemPosition() > 0) {
            final ArrayList<Fifaonline3DBHelper.SearchItem> leagueDB = dbHelper.getLeague();
            if (leagueDB.size() > spinner_league.getSelectedItemPosition() - 1)
                teamDB = dbHelper.getTeam(leagueDB.get(spinner_league.getSelectedItemPosition() - 1).getId());
            data_team.clear();
            data_team.add("팀");

            ArrayList<Fifaonline3DBHelper.SearchItem> teamDB;
            teamDB = new ArrayList<>();
            for (int i = 0; i < leagueDB.size(); i++) {
                teamDB = new ArrayList<>();
                teamDB = dbHelper.getTeam(leagueDB.get(spinner_league.getSelectedItemPosition() - 1).getId());
                if (teamDB.size() == 0) {
                    final String[] team = {popular_team, teamleague_server, Long.valueOf(leagueDB.get(i).getId()).toString()};
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new PlayerSearchDetailFragment.AsyncHttpTask().execute(team);
                        }
                    });
                    thread.start();
                }
            }

            for (int i = 0; i < this.teamDB.size(); i++) {
                data_team.add(this.teamDB.get(i).getName());
            }
        } else {
            data_team.clear();
            data_team.add("팀");
        }

        team_spinner();
    }

    /**
     * Rebuilds data_team from the DB for whichever league is selected now, which may differ from
     * the league whose download just finished, then calls team_spinner. It starts no download, so
     * onPostExecute can call it after any team request.
     */
    void update_team(View view) {
        data_team.clear();
        data_team.add("팀");

        spinner_team = (Spinner) view.findViewById(R.id.spinner_team);
        if (spinner_league.getSelectedItemPosition() > 0) {
            final ArrayList<Fifaonline3DBHelper.SearchItem> leagueDB = dbHelper.getLeague();
            if (leagueDB.size() > spinner_league.getSelectedItemPosition() - 1)
                teamDB = dbHelper.getTeam(leagueDB.get(spinner_league.getSelectedItemPosition() - 1).getId());

            for (int i = 0; i < teamDB.size(); i++) {
                data_team.add(teamDB.get(i).getName());
            }
        }

        team_spinner();
    }

    /**
     * A new adapter each time makes the spinner show the current data_team contents; index 0, or
     * an index past teamDB, clears the team filter.
     */
    void team_spinner() {
        SpinnerAdapter spinnerAdapter_team = new SpinnerAdapter(mContext, data_team);
        spinner_team.setAdapter(spinnerAdapter_team);
        spinner_team.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       if (position > 0) {

                                                           if (teamDB.size() > position - 1)
                                                               searchData.team = team_server + teamDB.get(position - 1).getId();
                                                           else
                                                               searchData.team = "";
                                                       } else {
                                                           searchData.team = "";
                                                       }
                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> parent) {
                                                   }
                                               }
        );
    }

    // 포지션 코드
    int[] POSITIONP = new int[]{0, 1, 2, 3};
    /**
     * Codes for the second position spinner, indexed by its selection minus one; POSITIONP holds
     * the first spinner indexes 1 to 3 that pick FW, MF and DF in that order.
     */
    String[] FW = new String[]{"21", "23", "25", "27"};
    String[] MF = new String[]{"10", "12", "14", "16", "18"};
    String[] DF = new String[]{"2", "3", "5", "7", "8"};

    String player_name = "";

    // Downloads the season, league or team list and stores it in the local DB
    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {

        /**
         * Per-request state: url_s is the full request URL and, in both doInBackground and
         * onPostExecute, decides which list the reply is parsed and stored as; league is parsed
         * from the third parameter and stays 0 for season and league downloads.
         */
        String noData = "";
        String lastLine = "";
        String receiveMsg = "";
        String url_s = "";
        long league = 0;

        /**
         * Stays null until a reply is parsed, so the store step and onPostExecute treat null and
         * empty alike as nothing stored.
         */
        ArrayList<Fifaonline3DBHelper.SearchItem> mSearchData;

        /**
         * Runs off the UI thread. One parameter gives a season or league URL and three give a team
         * URL: base URL, "?n4legid=" and "5" are joined into one URL, and league becomes 5.
         */
        @Override
        protected Integer doInBackground(String... params) {

            Integer result = 0;

            // Download and parse data here
            try {

                url_s = params[0];

                if (params.length > 1)
                    url_s = url_s + params[1];

                if (params.length > 2) {
                    url_s = url_s + params[2];
                    league = Long.valueOf(params[2]);
                }

                Log.d(TAG, "url_s " + url_s);

                String address = url_s;

                URL url = new URL(address);
                // No request method is set, so this is a plain GET; the Content-Type header is
                // sent with it.
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded;charset=UTF-8");

                // Only a 200 reply is read; any other status leaves receiveMsg empty, so nothing
                // is parsed or stored.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStreamReader tmp = new InputStreamReader(conn.getInputStream(), "UTF-8");

                    // The reader is closed however the read ends.
                    try (BufferedReader reader = new BufferedReader(tmp)) {
                        // Lines are joined without separators, which is enough here because the
                        // whole reply is parsed as one JSON object.
                        StringBuffer buffer = new StringBuffer();
                        while ((lastLine = reader.readLine()) != null) {
                            buffer.append(lastLine);
                        }
                        receiveMsg = buffer.toString();
                    }
                }
                conn.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!receiveMsg.isEmpty()) {
                try {
                    String string = "";

                    // The JSON key is chosen by URL: season and league must match exactly, while
                    // team uses contains because its URL ends with a league query.
                    if (url_s.equalsIgnoreCase(popular_season)) {
                        string = new JSONObject(receiveMsg).getString("strSeasonList");
                    }
                    if (url_s.equalsIgnoreCase(popular_league)) {
                        string = new JSONObject(receiveMsg).getString("strLeaugeList");
                    }
                    if (url_s.contains(popular_team)) {
                        string = new JSONObject(receiveMsg).getString("strTeamList");
                    }

                    // Entries are separated by '|' or '>', quotes are stripped and each entry is
                    // "name,id". For example "A,1|'B',2" splits into "A,1" and "B,2", giving items
                    // (A, 1) and (B, 2). Entries with fewer than two comma fields are skipped, and
                    // fields past the second are ignored.
                    string = string.replace("|", ">");
                    string = string.replace("'", "");

                    String[] parts = string.split(">");

                    mSearchData = new ArrayList<>();

                    for (int i = 0; i < parts.length; i++) {
                        String[] data = parts[i].split(",");
                        if (data.length >= 2) {
                            Fifaonline3DBHelper.SearchItem item = new Fifaonline3DBHelper.SearchItem();
                            item.setName(data[0]);
                            item.setId(data[1]);
                            mSearchData.add(item);
                        }
                    }

                } catch (JSONException e) {
                    // The JSON calls come before mSearchData is assigned, so a reply that is not
                    // JSON or lacks the key leaves it null and nothing is stored.
                    e.printStackTrace();
                }

                // Store the parsed list in the local DB
                if (mSearchData != null && mSearchData.size() > 0) {
                    if (url_s.equalsIgnoreCase(popular_season)) {
                        dbHelper.addSeason(mSearchData);
                    }
                    if (url_s.equalsIgnoreCase(popular_league)) {
                        dbHelper.addLeague(mSearchData);
                    }
                    if (url_s.contains(popular_team)) {
                        dbHelper.addTeam(mSearchData, league);
                    }

                }

            }
            // The returned value is always 0; onPostExecute decides what to rebuild from url_s and
            // mSearchData instead.
            return result;
        }

        /**
         * Runs on the UI thread after doInBackground, so it can safely touch the spinners reached
         * through mView.
         */
        @Override
        protected void onPostExecute(Integer result) {
            // A download that stored nothing leaves the cache empty, and rebuilding the season or
            // league list from it would only start the same download again.
            boolean stored = mSearchData != null && mSearchData.size() > 0;
            if (stored && url_s.equalsIgnoreCase(popular_season)) {
                init_season(mView);
            }
            if (stored && url_s.equalsIgnoreCase(popular_league)) {
                // Rebuilding the league spinner also runs its team check again, which starts a
                // download for each listed league whose teams are not cached.
                init_league(mView);
            }
            // Team replies rebuild the team list even when nothing was stored, since update_team
            // only reads the DB and cannot start another download.
            if (url_s.contains(popular_team)) {
                update_team(mView);
            }
        }
    }

}
