/*
 * Shows a fixed table of player traits in a ListView. onCreateView inflates the layout, binds a
 * listviewAdapter to an empty list the fragment owns, then fills that list and tells the adapter
 * to refresh. Each entry is a Model holding a title and a description; the title is a Korean name
 * followed by an English name in parentheses on a second line. The adapter draws the two strings
 * into the two text views of one row. The fragment and the adapter share one ArrayList, so rows
 * added after setAdapter appear only because notifyDataSetChanged follows.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;

import java.util.ArrayList;

public class HiddenFragment extends Fragment {
    /**
     * Backing list for the rows. The adapter keeps a reference to this same object, so changes
     * made here show up after a notify.
     */
    private ArrayList<Model> productList;

    WebView webView;
    private String strUrl = "http://s.nx.com/s2/game/fo3/2015/guide/new_impact/reward1_1.jpg";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater
                .inflate(R.layout.hidden_table, null);

        // A new list is made on each view creation, so recreating the view does not append a
        // second set of 27 rows.
        productList = new ArrayList<Model>();

        ListView lview = (ListView) view.findViewById(R.id.listview);
        listviewAdapter adapter = new listviewAdapter(getActivity(),
                productList);

        lview.setAdapter(adapter);
        populateList();
        // The list was empty when the adapter was attached; without this call the ListView could
        // keep showing zero rows.
        adapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Appends 27 entries in display order. Calling it twice on the same list would duplicate every
     * row.
     */
    private void populateList() {
        productList.add(new HiddenFragment.Model("선호 포지션 고집\n(Inflexible)", "선호 포지션이 아닌 곳에서 활약이 약함"));
        productList.add(new HiddenFragment.Model("장거리 스로잉\n(Long Throws)", "장거리 드로잉을 할 수 있음"));
        productList.add(new HiddenFragment.Model("다이버\n(Diver)", "선수 경합시 다이빙을 통해 프리킥이나 반칙을 잘 얻어냄"));
        productList.add(new HiddenFragment.Model("유리몸\n(Injury Prone)", "부상을 잘 당함"));
        productList.add(new HiddenFragment.Model("강철몸\n(Injury Free)", "부상을 잘 당하지 않음"));
        productList.add(new HiddenFragment.Model("주발 선호\n(Avoids Using Weaker Foot)", "약한 발을 잘 사용하지 않으려고 함"));
        productList.add(new HiddenFragment.Model("슬라이팅 태클 선호\n(Dives Into Tackles)", "슬라이팅 태클을 자주 함AI 플레이)"));
        productList.add(new HiddenFragment.Model("개인 플레이 선호\n(Selfish)", "패스를 잘 안함(AI 플레이)"));
        productList.add(new HiddenFragment.Model("리더쉽\n(Leadership)", "팀을 잘 이끄는 성격으로 주장에 적합"));
        productList.add(new HiddenFragment.Model("다혈질\n(Argues With Officials)", "심판에게 항의를 자주함"));
        productList.add(new HiddenFragment.Model("얼리 크로스 선호\n(Early Crosser)", "얼리크로스를 잘 사용함(AI 플레이)"));
        productList.add(new HiddenFragment.Model("예리한 감아차기\n(Finesse Shot)", "감아차기에 능숙함"));
        productList.add(new HiddenFragment.Model("화려한 개인기\n(Flair)", "다양한 개인기를 사용할 수 있음"));
        productList.add(new HiddenFragment.Model("긴 패스 선호\n(Long Passer)", "긴 패스를 자주 사용함(AI 플레이)"));
        productList.add(new HiddenFragment.Model("중거리 슛 선호\n(Long Shot Taker)", "중거리 슛을 자주 사용함(AI 플레이)"));
        productList.add(new HiddenFragment.Model("플레이 메이커\n(Play Maker)", "팀의 중심이 되어 패스를 통한 공격을 전개함(AI 플레이)"));
        productList.add(new HiddenFragment.Model("GK 공격 가담\n(Pushes Up For Corners)", "GK가 코너킥시 공격에 가담하기도 함(AI 플레이)"));
        productList.add(new HiddenFragment.Model("GK 날렵한 펀칭\n(Puncher)", "GK가 공을 쳐내는 기술이 능숙함"));
        productList.add(new HiddenFragment.Model("GK 멀리 던지기\n(Long Thrower)", "GK가 공을 멀리 던질 수 있음"));
        productList.add(new HiddenFragment.Model("강력한 헤딩\n(Power Header)", "헤딩을 잘 함"));
        productList.add(new HiddenFragment.Model("GK 능숙한 1:1 수비\n(GK One On Ones)", "GK가 1:1에서 방어를 잘함"));
        productList.add(new HiddenFragment.Model("초장거리 드로잉\n(Giant Throws)", "초장거리 드로잉을 할 수 있음"));
        productList.add(new HiddenFragment.Model("아웃사이드 슈팅\n(Outside Foot Shot)", "아웃 사이드 슈팅에 능숙함"));
        productList.add(new HiddenFragment.Model("인기인\n(Crowd Favourite)", "팬들의 함성을 이끌어냄"));
        productList.add(new HiddenFragment.Model("패스 마스터\n(Swerve Passer)", "패스 스킬이 뛰어남"));
        productList.add(new HiddenFragment.Model("승부욕\n(Second Wind)", "경기 막판, 지고 있는 경우 더욱 힘을 냄"));
        productList.add(new HiddenFragment.Model("화려한 걷어내기\n(Acrobatic Clearance)", "화려한 자세로 공을 걷어낼 수 있음"));
    }

    /**
     * Inner (non-static) adapter that maps list positions to rows, reusing row views through a
     * ViewHolder kept in each view's tag.
     */
    public class listviewAdapter extends BaseAdapter {
        Activity activity;
        /**
         * Holds the same list instance the fragment passes in, not a copy.
         */
        public ArrayList<HiddenFragment.Model> productList;

        public listviewAdapter(Activity activity,
                               ArrayList<HiddenFragment.Model> persons) {
            super();
            this.activity = activity;
            this.productList = persons;

        }

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the index, so it identifies an item only while the list order is
            // unchanged.
            return position;
        }

        /**
         * Caches the two text views of a row so findViewById runs once per inflated row, not on
         * every bind.
         */
        private class ViewHolder {
            TextView buildup1, buildup2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater inflater = activity.getLayoutInflater();

            // A null convertView means no recycled row is available, so a new one is inflated and
            // its holder is stored in the tag. Otherwise the holder saved earlier is read back.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.hidden_table_list,
                        null);
                holder = new ViewHolder();

                holder.buildup1 = (TextView) convertView
                        .findViewById(R.id.buildup1);
                holder.buildup2 = (TextView) convertView
                        .findViewById(R.id.buildup2);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both texts are rebound on every call, since a recycled row still shows the previous
            // item's strings.
            HiddenFragment.Model pro = productList.get(position);

            // Both strings must be non-null, because toString is called on them and would throw a
            // NullPointerException.
            holder.buildup1.setText(pro.getbuildup1().toString());
            holder.buildup2.setText(pro.getbuildup2().toString());

            return convertView;

        }


    }

    /**
     * Immutable pair of strings for one row: the trait title and its description.
     */
    public class Model {
        private String buildup1;
        private String buildup2;

        public Model(String buildup1, String buildup2) {
            super();
            this.buildup1 = buildup1;
            this.buildup2 = buildup2;

        }

        public String getbuildup1() {
            return buildup1;
        }

        public String getbuildup2() {
            return buildup2;
        }
    }

}
