/*
 * Shows a fixed two-section level reward table as a scrolling list, with the rows built in code
 * rather than loaded from anywhere. onCreateView creates an empty list, hands that same list to
 * the adapter, fills it with populateList and then tells the adapter the data changed. The adapter
 * treats any row whose first column is "Lv" as a section header and colours it, and shows every
 * other row plainly. Model is the three-string row record shared by both steps. CustomWebClient
 * keeps link clicks inside the WebView that uses it.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;

import java.util.ArrayList;

//레벨 초과뽑기 표
public class LevelFragment extends Fragment {

    /**
     * Row data for the table, in display order. onCreateView creates it and the adapter keeps the
     * same reference, so whatever populateList adds here is what the list shows.
     */
    private ArrayList<Model> productList;
    private String strUrl;

    public LevelFragment() {
        this.strUrl = "http://s.nx.com/s2/game/fo3/2015/guide/new_impact/reward1_1.jpg";
    } // Required empty public constructor



    /**
     * Rebuilds the row list on each call, so returning to the fragment does not duplicate rows.
     * Example: after a second onCreateView the list still holds 115 entries, not 230.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.level_table, null);

//        리스트박스를 소환한다.
        productList = new ArrayList<Model>();
        ListView lview = (ListView) view.findViewById(R.id.listview);
        // The adapter gets the list while it is still empty. It stores the reference instead of a
        // copy, so rows added later appear without making a new adapter.
        listviewAdapter adapter = new listviewAdapter(getActivity(), productList);
        lview.setAdapter(adapter);

        // Runs after setAdapter, so the adapter already holds the list when populateList adds the
        // rows.
        populateList();
        // Needed because the rows were added after setAdapter. Without this call the ListView
        // could keep the item count it read from the empty list.
        adapter.notifyDataSetChanged();


        // The returned view's ListView now has all 115 rows: 1 header and 14 data rows in the
        // first section, then 1 header and 99 data rows in the second.
        return view;
    }

    /**
     * 표에 들어갈 데이터 입력
     */
    private void populateList() {

        // Header row for the first section. The "Lv" first column is the marker getItemViewType
        // checks, so changing that text turns the row into an ordinary data row.
        productList.add(new Model("Lv", "EP", "업적 보상 아이템"));
        // Column order is level, EP amount as display text with thousands separators, then reward
        // text. The EP values are never parsed as numbers.
        productList.add(new Model("10", "500,000", "WORLD BEST 포함 혼합 Best 100"));
        // An empty third column gives a blank reward cell for this level, because getView sets the
        // text as it is.
        productList.add(new Model("15", "2,000,000", ""));
        productList.add(new Model("20", "2,000,000", "WORLD BEST 포함 혼합 Best 30"));
        productList.add(new Model("25", "4,000,000", ""));
        productList.add(new Model("30", "5,000,000", "10명 지명선수팩 상자"));
        productList.add(new Model("35", "8,000,000", ""));
        productList.add(new Model("40", "7,000,000", "3명 지명선수팩 상자"));
        productList.add(new Model("45", "12,000,000", "WORLD Legend포함 혼합 BEST 30 *2"));
        productList.add(new Model("50", "10,000,000", "1명 지명선수팩 상자"));
        productList.add(new Model("60", "15,000,000", "스페셜 30명 지명선수팩 상자"));
        productList.add(new Model("70", "20,000,000", "스페셜 10명 지명선수팩 상자"));
        productList.add(new Model("80", "25,000,000", "2002 전설 선수팩"));
        productList.add(new Model("90", "40,000,000", "WORLD BEST 선수팩"));
        productList.add(new Model("100", "60,000,000", "WORLD Legend 선수팩"));

        // Second header, at index 15. It uses the same "Lv" marker, so it gets the same header
        // colours as index 0.
        productList.add(new Model("Lv", "EP", "레벨 보상 아이템"));
        // Each "\n" in the reward text breaks the cell into separate lines, so one row can list
        // several rewards.
        productList.add(new Model("2", "50,000", "능력치 TOP 300 선수팩\n스타터팩 (0강 선수 1명 선택권) * 5\n리그 시뮬레이션권 * 3\n레드 볼 * 50"));
        productList.add(new Model("3", "50,000", "능력치 TOP 300 선수팩\n14 WC 1명 지명 선수팩 (0강) * 5\n라커룸 이용권 (1일)"));
        productList.add(new Model("4", "50,000", "능력치 TOP 300 선수팩\n리그 시뮬레이션권 * 3\n보상부스트 30% 쿠폰 *10"));
        productList.add(new Model("5", "50,000", "능력치 TOP 300 선수팩\n팀 변경권"));
        productList.add(new Model("6", "50,000", "능력치 TOP 200 선수팩\n리그 시뮬레이션권 * 3\n보유 선수 확장권 (1일)"));
        productList.add(new Model("7", "50,000", "능력치 TOP 200 선수팩\nLv5 경험치 획득권 * 2"));
        productList.add(new Model("8", "60,000", "능력치 TOP 200 선수팩\n선수 경험치 이전권(50%)"));
        productList.add(new Model("9", "70,000", "능력치 TOP 200 선수팩\n베이직 ALL 스태프팩 (1.0 ~ 2.5성) * 5"));
        productList.add(new Model("10", "80,000", "능력치 TOP 200 선수팩\n리그 시뮬레이션권 * 20\n감독명 변경권"));
        productList.add(new Model("11", "90,000", "능력치 TOP 200 선수팩\nLv7 경험치 획득권 * 2"));
        productList.add(new Model("12", "110,000", "능력치 TOP 100 선수팩\n세리에 A 선수팩 (65 이상)\nLv10 경험치 획득권 * 2"));
        productList.add(new Model("13", "120,000", "능력치 TOP 100 선수팩\n분데스리가 선수팩 (65 이상)\n베이직 GK 스태프팩 (1.0 ~ 2.5성) * 5"));
        productList.add(new Model("14", "130,000", "능력치 TOP 100 선수팩\n프리메라리가 선수팩 (65 이상)\n베이직 DF 스태프팩 (1.0 ~ 2.5성) * 5"));
        productList.add(new Model("15", "140,000", "능력치 TOP 50 선수팩\n프리미어리그 선수팩 (65 이상)\n베이직 MF 스태프팩 (1.0 ~ 2.5성) * 5"));
        productList.add(new Model("16", "150,000", "능력치 TOP 50 선수팩\n베이직 FW 스태프팩 (1.0 ~ 2.5성) * 5"));
        productList.add(new Model("17", "160,000", "능력치 TOP 50 선수팩프로 \nALL 스태프팩 (1.5 ~ 3.0성) * 5"));
        productList.add(new Model("18", "170,000", "능력치 TOP 30 선수팩\n수석 포함 All 스태프팩 (1.0 ~ 5.0성) * 5"));
        productList.add(new Model("19", "180,000", "능력치 TOP 30 선수팩"));
        productList.add(new Model("20", "200,000", "능력치 TOP 30 선수팩\n리그 시뮬레이션권 * 20"));
        productList.add(new Model("21", "210,000", "WORLD BEST 포함 BEST 100"));
        productList.add(new Model("22", "220,000", "WORLD BEST 포함 BEST 100"));
        productList.add(new Model("23", "230,000", "WORLD BEST 포함 BEST 100"));
        productList.add(new Model("24", "240,000", "WORLD BEST 포함 BEST 50"));
        productList.add(new Model("25", "260,000", "WORLD BEST 포함 BEST 50"));
        productList.add(new Model("26", "270,000", "WORLD BEST 포함 BEST 50"));
        productList.add(new Model("27", "280,000", "WORLD BEST 포함 BEST 50"));
        productList.add(new Model("28", "300,000", "WORLD BEST 포함 BEST 50"));
        productList.add(new Model("29", "310,000", "WORLD BEST 포함 BEST 50"));
        productList.add(new Model("30", "330,000", "WORLD BEST 포함 BEST 30\n리그 시뮬레이션권 * 20"));
        productList.add(new Model("31", "340,000", "WORLD BEST 포함 BEST 30"));
        productList.add(new Model("32", "360,000", "WORLD BEST 포함 BEST 30"));
        productList.add(new Model("33", "380,000", "World Legend 포함 BEST 100"));
        productList.add(new Model("34", "390,000", "World Legend 포함 BEST 100"));
        productList.add(new Model("35", "410,000", "World Legend 포함 BEST 100"));
        productList.add(new Model("36", "430,000", "럭키 상자 * 5"));
        productList.add(new Model("37", "450,000", "World Legend 포함 BEST 100"));
        productList.add(new Model("38", "470,000", "World Legend 포함 BEST 100"));
        productList.add(new Model("39", "500,000", "World Legend 포함 BEST 100"));
        productList.add(new Model("40", "520,000", "World Legend 포함 BEST 100\n리그 시뮬레이션권 * 20"));
        productList.add(new Model("41", "540,000", "World Legend 포함 BEST 30 * 3"));
        productList.add(new Model("42", "560,000", "World Legend 포함 BEST 30 * 3"));
        productList.add(new Model("43", "590,000", "혼합 시즌 BEST 30"));
        productList.add(new Model("44", "610,000", "혼합 시즌 BEST 30"));
        productList.add(new Model("45", "640,000", "혼합 시즌 BEST 30"));
        productList.add(new Model("46", "670,000", "World Legend 포함 BEST 30 * 3"));
        productList.add(new Model("47", "690,000", "World Legend 포함 BEST 30 * 3"));
        productList.add(new Model("48", "720,000", "World Legend 포함 BEST 30 * 3"));
        productList.add(new Model("49", "750,000", "혼합 시즌 BEST 30\n럭키 상자 * 5"));
        productList.add(new Model("50", "780,000", "혼합 시즌 BEST 30\n럭키 상자 * 5\n리그 시뮬레이션권 * 20"));
        productList.add(new Model("51", "810,000", "혼합 시즌 BEST 30\n럭키 상자 * 5"));
        productList.add(new Model("52", "840,000", "World Legend 포함 BEST 30 * 2"));
        productList.add(new Model("53", "880,000", "World Legend 포함 BEST 30 * 2"));
        productList.add(new Model("54", "910,000", "World Legend 포함 BEST 30 * 2"));
        productList.add(new Model("55", "950,000", "World Legend 포함 BEST 30 * 3\n혼합 시즌 BEST 100"));
        productList.add(new Model("56", "990,000", "World Legend 포함 BEST 30 * 3\n혼합 시즌 BEST 100"));
        productList.add(new Model("57", "1,030,000", "World Legend 포함 BEST 30 * 3\n혼합 시즌 BEST 100"));
        productList.add(new Model("58", "1,070,000", "World Legend 포함 BEST 30 * 3\n혼합 시즌 BEST 100"));
        productList.add(new Model("59", "1,120,000", "World Legend 포함 BEST 30 * 3\n혼합 시즌 BEST 100"));
        productList.add(new Model("60", "1,160,000", "World Legend 포함 BEST 30 * 3\n혼합 시즌 BEST 100\n리그 시뮬레이션권"));
        productList.add(new Model("61", "1,210,000", "World Legend 포함 BEST 30 * 3\n혼합 시즌 BEST 50"));
        productList.add(new Model("62", "1,270,000", "현재 시즌 BEST 20 * 3\n혼합 시즌 BEST 50"));
        productList.add(new Model("63", "1,340,000", "현재 시즌 BEST 20 * 3\n혼합 시즌 BEST 50"));
        productList.add(new Model("64", "1,400,000", "현재 시즌 BEST 20 * 3\n혼합 시즌 BEST 50"));
        productList.add(new Model("65", "1,480,000", "현재 시즌 BEST 20 * 3\n혼합 시즌 BEST 50"));
        productList.add(new Model("66", "1,560,000", "현재 시즌 BEST 20 * 3\n혼합 시즌 BEST 50"));
        productList.add(new Model("67", "1,640,000", "현재 시즌 BEST 20 * 3\n혼합 시즌 BEST 50"));
        productList.add(new Model("68", "1,730,000", "현재 시즌 BEST 10 * 2\n혼합 시즌 BEST 50"));
        productList.add(new Model("69", "1,830,000", "현재 시즌 BEST 10 * 2\n혼합 시즌 BEST 30"));
        productList.add(new Model("70", "2,880,000", "현재 시즌 BEST 10 * 2\n혼합 시즌 BEST 30\n리그 시뮬레이션권 * 20"));
        productList.add(new Model("71", "3,040,000", "현재 시즌 BEST 10 * 2\n혼합 시즌 BEST 30"));
        productList.add(new Model("72", "3,200,000", "현재 시즌 BEST 10 * 2\n혼합 시즌 BEST 30"));
        productList.add(new Model("73", "3,380,000", "현재 시즌 BEST 10 * 2\n혼합 시즌 BEST 30"));
        productList.add(new Model("74", "3,580,000", "World Legend 포함 BEST 10"));
        productList.add(new Model("75", "3,780,000", "World Legend 포함 BEST 10\n선수 경험치 이전권(70%)"));
        productList.add(new Model("76", "4,000,000", "현재 시즌 BEST 7 (2~5강)"));
        productList.add(new Model("77", "4,230,000", "현재 시즌 BEST 7 (2~5강)"));
        productList.add(new Model("78", "4,480,000", "World Legend 포함 BEST 10"));
        productList.add(new Model("79", "4,730,000", "World Legend 포함 BEST 10"));
        productList.add(new Model("80", "4,990,000", "현재 시즌 BEST 5 (2~5강)\nLv17 경험치 획득권"));
        productList.add(new Model("81", "5,280,000", "현재 시즌 BEST 5 (2~5강)"));
        productList.add(new Model("82", "5,590,000", "World Legend 포함 BEST 10"));
        productList.add(new Model("83", "5,920,000", "World Legend 포함 BEST 10"));
        productList.add(new Model("84", "6,270,000", "현재 시즌 BEST 3 (2~5강)"));
        productList.add(new Model("85", "6,640,000", "현재 시즌 BEST 3 (2~5강)\n선수 경험치 이전권(80%)"));
        productList.add(new Model("86", "7,030,000", "World Legend 포함 BEST 10"));
        productList.add(new Model("87", "7,440,000", "World Legend 포함 BEST 10"));
        productList.add(new Model("88", "7,870,000", "World Legend 포함 BEST 10"));
        productList.add(new Model("89", "8,320,000", "혼합 시즌 BEST 20 (2~5강)"));
        productList.add(new Model("90", "14,640,000", "혼합 시즌 BEST 20 (2~5강)\nLv18 경험치 획득권"));
        productList.add(new Model("91", "15,540,000", "혼합 시즌 BEST 20 (2~5강)"));
        productList.add(new Model("92", "16,580,000", "혼합 시즌 BEST 20 (2~5강)"));
        productList.add(new Model("93", "17,740,000", "혼합 시즌 BEST 10 (2~5강)"));
        productList.add(new Model("94", "19,030,000", "혼합 시즌 BEST 10 (2~5강)"));
        productList.add(new Model("95", "20,430,000", "혼합 시즌 BEST 10 (2~5강\n선수 경험치 이전권(100%)"));
        productList.add(new Model("96", "21,950,000", "혼합 시즌 BEST 7 (2~5강)"));
        productList.add(new Model("97", "23,580,000", "혼합 시즌 BEST 7 (2~5강)"));
        productList.add(new Model("98", "25,310,000", "혼합 시즌 BEST 7 (2~5강)"));
        productList.add(new Model("99", "27,150,000", "2002 전설"));
        productList.add(new Model("100", "29,090,000", "WORLD BEST\nLv20 경험치 획득권"));
    }

    // ListView Adapter
    public class listviewAdapter extends BaseAdapter {

        /**
         * Used only to get a LayoutInflater in getView.
         */
        Activity activity;
        /**
         * The fragment's own list, not a copy. Changes made through either reference show up in
         * both.
         */
        public ArrayList<Model> productList;
        /**
         * Header row type. ListView needs type values to run from 0 to getViewTypeCount() - 1, so
         * these two constants must stay 0 and 1.
         */
        private static final int LIST_ITEM_TYPE_1 = 0;// 모양1
        private static final int LIST_ITEM_TYPE_2 = 1;// 모양2
        /**
         * Must equal the number of distinct values getItemViewType can return. If it were lower,
         * the ListView would get a type index outside its recycle range.
         */
        private static final int LIST_ITEM_TYPE_COUNT = 2;// 모양 2개

        public listviewAdapter(Activity activity, ArrayList<Model> productList) {
            super();
            this.activity = activity;
            this.productList = productList;
        }

        @Override
        public int getCount() {
            // Row count taken straight from the shared list, so it is correct only after
            // notifyDataSetChanged follows changes to that list.
            return productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        /**
         * Decides a row's type from its first column alone. Example: index 15, whose first column
         * is "Lv", gives 0, and index 16, whose first column is "2", gives 1. A null first column
         * would throw here, and every row populateList adds has a non-null one.
         */
        @Override
        public int getItemViewType(int position) { // 모양 지정하기
            Model item = productList.get(position);
            if (item.getbuildup1().equals("Lv")) {
                return LIST_ITEM_TYPE_1;
            } else {
                return LIST_ITEM_TYPE_2;
            }
        }

        /**
         * With two types, the ListView recycles header views and data views in separate pools.
         */
        @Override
        public int getViewTypeCount() {
            return LIST_ITEM_TYPE_COUNT;
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are stable only while rows are not inserted
            // or removed.
            return position;
        }

        /**
         * Both row types inflate the same layout and differ only in colour.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            ViewHolder holder;
            // A null convertView means nothing is available to recycle. The row is inflated, and
            // its three TextViews are looked up once and kept in a ViewHolder in the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.level_table_list, null);
                holder = new ViewHolder();
                holder.buildup1 = (TextView) convertView.findViewById(R.id.buildup1);
                holder.buildup2 = (TextView) convertView.findViewById(R.id.buildup2);
                holder.buildup3 = (TextView) convertView.findViewById(R.id.buildup3);
                convertView.setTag(holder);
            } else {
                // A recycled view already carries its ViewHolder, so no findViewById calls are
                // needed. Because types are pooled separately, a recycled view here has the same
                // type as the row at this position.
                holder = (ViewHolder) convertView.getTag();
            }

            // Text is set for every row on every call, which overwrites whatever the recycled view
            // showed before.
            Model item = productList.get(position);
            holder.buildup1.setText((item.getbuildup1()).toString());
            holder.buildup2.setText((item.getbuildup2()).toString());
            holder.buildup3.setText((item.getbuildup3()).toString());

            // Only header rows get colours. Data rows leave the layout defaults alone. A recycled
            // header view is never given to a data row, because getViewTypeCount separates the two
            // pools.
            switch (getItemViewType(position)) {
                case LIST_ITEM_TYPE_1:
                    // 헤더 행("Lv") 강조 색상
                    holder.buildup1.setBackgroundColor(getContext().getResources().getColor(R.color.colorCell));
                    holder.buildup2.setBackgroundColor(getContext().getResources().getColor(R.color.colorCell));
                    holder.buildup3.setBackgroundColor(getContext().getResources().getColor(R.color.colorCell));
                    holder.buildup1.setTextColor(getContext().getResources().getColor(R.color.Content1));
                    holder.buildup2.setTextColor(getContext().getResources().getColor(R.color.Content1));
                    holder.buildup3.setTextColor(getContext().getResources().getColor(R.color.Content1));
                    break;
                case LIST_ITEM_TYPE_2:

                    break;
            }

            return convertView;
        }

        /**
         * Holds the three column views for one inflated row so they can be reused across rebinds.
         */
        private class ViewHolder {
            TextView buildup1, buildup2, buildup3;
        }
    }

    // WebClient 설치
    class CustomWebClient extends WebViewClient {

        /**
         * Loads the requested address into the same WebView and returns true. This tells the
         * WebView the navigation is already handled, so the link does not leave for another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    }


    /**
     * Inner, non-static class, so each instance is tied to an enclosing LevelFragment.
     * populateList creates rows through that implicit outer reference.
     */
    public class Model {
        /**
         * In order: the level, or "Lv" for a header row; the EP text; and the reward text, which
         * may contain line breaks or be empty. The fields are set only in the constructor.
         */
        private String buildup1, buildup2, buildup3;


        public Model(String buildup1, String buildup2, String buildup3) {

            this.buildup1 = buildup1;
            this.buildup2 = buildup2;
            this.buildup3 = buildup3;

        }

        /**
         * Also used by getItemViewType to spot header rows, so its value decides both the cell
         * text and the row styling.
         */
        public String getbuildup1() {
            return buildup1;
        }

        public String getbuildup2() {
            return buildup2;
        }

        public String getbuildup3() {
            return buildup3;
        }

    }
}
