/*
 * Shows a fixed fourteen-row, three-column text table in a ListView. onCreateView inflates the
 * layout, creates an empty list and hands that same list to a listviewAdapter. It then fills the
 * list through populateList and tells the adapter to refresh; because the fragment and the adapter
 * share one list object, rows added after setAdapter still appear. Each row is a Model holding
 * three preformatted strings, which the adapter copies into three TextViews per row, reusing row
 * views through a ViewHolder tag. A WebViewClient subclass keeps link navigation inside the
 * WebView that raises it.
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

public class StrenthFragment extends Fragment {

    /**
     * Created anew on every onCreateView, so rebuilding the view never duplicates rows.
     */
    private ArrayList<Model> productList;

    WebView webView;
    private String strUrl="http://s.nx.com/s2/game/fo3/2015/guide/new_impact/reward1_1.jpg";
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.buildup_table, null);

        productList = new ArrayList<Model>();

        ListView lview = (ListView)view.findViewById(R.id.listview);

        listviewAdapter adapter = new listviewAdapter(getActivity(), productList);
        lview.setAdapter(adapter);
        // Fills the list the adapter already holds; notifyDataSetChanged then tells the ListView
        // its count changed from zero.
        populateList();
        adapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Rows are stored already comma-formatted, so nothing downstream parses them. The first two
     * columns form adjoining ranges: each row starts one above the previous row's end, e.g. 9,999
     * then 10,000, up to 999,999,999,999 in the last row.
     */
    private void populateList(){
        productList.add(new Model("1,000","9,999","100"));
        productList.add(new Model("10,000","49,999","200"));
        productList.add(new Model("50,000","99,999","1,000"));
        productList.add(new Model("100,000","499,999","2,000"));
        productList.add(new Model("500,000","999,999","10,000"));
        productList.add(new Model("1,000,000","4,999,999","20,000"));
        productList.add(new Model("5,000,000","9,999,999","50,000"));
        productList.add(new Model("10,000,000","49,999,999","100,000"));
        productList.add(new Model("50,000,000","99,999,999","200,000"));
        productList.add(new Model("100,000,000","499,999,999","300,000"));
        productList.add(new Model("500,000,000","999,999,999","500,000"));
        productList.add(new Model("1,000,000,000","4,999,999,999","1,000,000"));
        productList.add(new Model("5,000,000,000","9,999,999,999","5,000,000"));
        productList.add(new Model("10,000,000,000","999,999,999,999","10,000,000"));

    }

    /**
     * Immutable holder of one row's three display strings, read by listviewAdapter.getView.
     */
    public class Model{

        private String buildup1;
        private String buildup2;
        private String buildup3;

        public Model(String buildup1, String buildup2,String buildup3){
            this.buildup1 = buildup1;
            this.buildup2 = buildup2;
            this.buildup3 = buildup3;
        }

        public String getbuildup1(){
            return buildup1;
        }

        public String getbuildup2(){
            return buildup2;
        }
        public String getbuildup3(){
            return buildup3;
        }

    }

    /**
     * Adapter over a caller-supplied list; it keeps the reference rather than a copy, so changes
     * to the list show after notifyDataSetChanged.
     */
    public class listviewAdapter extends BaseAdapter{

        Activity activity;
        public ArrayList<Model> productList;

        public listviewAdapter(Activity activity, ArrayList<Model> productList){
            this.activity = activity;
            this.productList = productList;
        }

        public int getCount() {
            return productList.size();
        }

        public Object getItem(int position) {
            return productList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();

            ViewHolder  holder = null;
            // A null convertView means there is no recycled row: inflate one and cache its three
            // TextViews in a ViewHolder tag so later reuses skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.buildup_table_list, null);
                holder = new ViewHolder();
                holder.buildup1 = (TextView) convertView.findViewById(R.id.buildup1);
                holder.buildup2 = (TextView) convertView.findViewById(R.id.buildup2);
                holder.buildup3 = (TextView) convertView.findViewById(R.id.buildup3);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Model productModel = (Model)productList.get(position);
            holder.buildup1.setText(productModel.getbuildup1().toString());
            holder.buildup2.setText(productModel.getbuildup2().toString());
            holder.buildup3.setText(productModel.getbuildup3().toString());
            return convertView;
        }

        private class ViewHolder {
            TextView buildup1;
            TextView buildup2;
            TextView buildup3;
        }
    }
    /**
     * Returning true after loadUrl keeps clicked links loading in the same WebView instead of
     * handing them to another app.
     */
    class CustomWebClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String address) {
        }

    }

}
