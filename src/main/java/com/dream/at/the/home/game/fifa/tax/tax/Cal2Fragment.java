/*
 * Records item sales for a tax calculator: each sale price becomes a tax, a discount and a final
 * amount, stored as a row through TaxDBHelper and listed through a CursorLoader on TaxProvider.
 * The PC and TOP buttons plus the coupon spinner form one discount mode, and the event spinner
 * forms another. Choosing either mode resets the other, saves the choice and recomputes every
 * stored row. Static fields share the helper, adapter and sum views with CustomCursorAdapter, so
 * onCreateView must run before any static refresh. The sum views show the totals of all rows, and
 * the money total also includes the asset amount.
 */
package com.dream.at.the.home.game.fifa.tax.tax;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainFragment;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.provider.TaxDBHelper;
import com.dream.at.the.home.game.fifa.tax.provider.TaxProvider;
import com.dream.at.the.home.game.fifa.tax.util.CalUtil;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Cal2Fragment extends MainFragment implements View.OnClickListener,LoaderManager.LoaderCallbacks<Cursor> {
	Context mContext;
	EditText total_amount, asset;
	Button topButton,pcButton;

	int personID;
	/**
	 * Static so CustomCursorAdapter's delete handler can reach refreshList; it holds the adapter
	 * made by the latest displayListView.
	 */
	static CustomCursorAdapter mCursorAdapter;

	public final static String KEY_EXTRA_CONTACT_ID = "KEY_EXTRA_CONTACT_ID";
    private ListView listView;
    /**
     * Positions 1 to 4 are read by position in CustomCursorAdapter.bindView, so the order must
     * stay sell, tax, pctopevent, total after _id.
     */
    String[] projections = { "_id", "sell", "tax", "pctopevent", "total" };
    String[] columns = { "sell", "tax", "pctopevent", "total" };
    int[] widgets = { R.id.sell, R.id.tax, R.id.pctopevent, R.id.money };
	Spinner spinner, spinner2;

	static TextView sell_sum, tax_sum, pctopevent_sum, money_sum;

	/**
	 * Shared with CustomCursorAdapter and the static refresh methods; it is assigned only in
	 * onCreateView.
	 */
	static TaxDBHelper dbHelper;
	/**
	 * Added to the money total in refreshSum; restored in getSettings and updated when a press
	 * lands outside the asset field.
	 */
	static long asset_int = 0;
	static int        mCoupon = 0;
	static int        mEvent  = 0;

	/**
	 * Guard flags that stop one spinner's reset callback from undoing the other mode: each is set
	 * just before a mode resets the other spinner to 0, and that spinner's next callback clears
	 * it.
	 */
	static boolean spinnerEventSelected = false;
	static boolean spinnerPctopeventSelected = false;

	@Override
	@Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mContext = getContext();

		View view = inflater.inflate(R.layout.cal2_layout, null);
		total_amount = (EditText) view.findViewById(R.id.total_amount);
		total_amount.addTextChangedListener(new CustomTextWatcher(total_amount));
		Button button = (Button) view.findViewById(R.id.checkout);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sellPlayer();
			}
		});

		topButton = (Button) view.findViewById(R.id.top);
		topButton.setOnClickListener(this);
		pcButton = (Button) view.findViewById(R.id.pc);
		pcButton.setOnClickListener(this);

		sell_sum       = (TextView) view.findViewById(R.id.sell_sum);
		tax_sum        = (TextView) view.findViewById(R.id.tax_sum);
		pctopevent_sum = (TextView) view.findViewById(R.id.pctopevent_sum);
		money_sum      = (TextView) view.findViewById(R.id.money_sum);

		asset = (EditText) view.findViewById(R.id.asset);
		asset.addTextChangedListener(new CustomTextWatcher(asset));

		// Touching outside the asset field stores its value and refreshes the sums
		LinearLayout touchInterceptor = (LinearLayout) view.findViewById(R.id.mychecklist);
		touchInterceptor.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Rect outRect = new Rect();
					asset.getGlobalVisibleRect(outRect);
					// Raw press coordinates are checked against the field's visible rectangle, so
					// presses on the field itself do not commit its value.
					if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
						asset_int = CalUtil.getPrice(asset);
						dbHelper.updateAsset(asset_int);
						refreshSum();
					}
				}
				// Returning false leaves the touch to the views below, so their own handling still
				// runs.
				return false;
			}
		});

		// Created before displayListView, initSum and getSettings, which all query it.
		dbHelper = new TaxDBHelper(getContext());

		displayListView(view);
		initSum(view);
		initSpinner(view);
		// Runs after initSpinner because it calls setSelection on both spinners, which needs their
		// adapters.
		getSettings(view);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the list cursor each time the fragment resumes, so the list shows the current
		// table contents.
		getLoaderManager().restartLoader(0, null, this);
	}

	private void initSpinner(View view) {
		// init 1st Spinner
		spinner = (Spinner) view.findViewById(R.id.coupon);
		spinner2 = (Spinner) view.findViewById(R.id.event);

		// Spinner element
		spinner.setOnItemSelectedListener(new Cal2Fragment.CustomOnItemSelectedListener());
		// Spinner Drop down elements
		List<String> categories = new ArrayList<>();
		// The spinner position is the coupon value stored in mCoupon and passed to
		// CalUtil.discountCoupon, so reordering entries changes what saved settings mean.
		categories.add(mContext.getResources().getString(R.string.coupon0));  // 0 就是沒有
		categories.add(mContext.getResources().getString(R.string.coupon1));
		categories.add(mContext.getResources().getString(R.string.coupon2));
		categories.add(mContext.getResources().getString(R.string.coupon3));
		categories.add(mContext.getResources().getString(R.string.coupon4));
		categories.add(mContext.getResources().getString(R.string.coupon5));
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<> (mContext, R.layout.spinner, categories);
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(R.layout.spinner);
		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);

		String myString = mContext.getResources().getString(R.string.coupon0);
		int spinnerPosition = dataAdapter.getPosition(myString);


		// init 2nd Spinner
		spinner2.setOnItemSelectedListener(new Cal2Fragment.CustomOnItemSelectedListener2());
		// Spinner Drop down elements
		List<String> categories2 = new ArrayList<>();
		// The position is the event value passed to CalUtil.discountEvent; any position above 0
		// switches to event mode.
		categories2.add(mContext.getResources().getString(R.string.event0));  // 0 就是沒有
		categories2.add(mContext.getResources().getString(R.string.event1));
		categories2.add(mContext.getResources().getString(R.string.event2));
		categories2.add(mContext.getResources().getString(R.string.event3));
		categories2.add(mContext.getResources().getString(R.string.event4));
		categories2.add(mContext.getResources().getString(R.string.event5));
		categories2.add(mContext.getResources().getString(R.string.event6));
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<> (mContext, R.layout.spinner, categories2);
		// Drop down layout style - list view with radio button
		dataAdapter2.setDropDownViewResource(R.layout.spinner);
		// attaching data adapter to spinner
		spinner2.setAdapter(dataAdapter2);

		spinnerPosition = dataAdapter.getPosition(myString);

	}

    private void initSum(View view)
    {
    	refreshSum();
	}

    private void displayListView(View view)
    {
		AdView mAdView = (AdView)((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_banner_tax, null, false);
		CalUtil.showBannerAd(mAdView);

		// Starts with no cursor; onLoadFinished supplies one once loader 0 delivers.
		mCursorAdapter = new CustomCursorAdapter(getContext(), R.layout.list_info, null, columns, widgets, 0);
        listView    = (ListView) view.findViewById(R.id.listView1);
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(mAdView);
		listView.setAdapter(mCursorAdapter);

		getLoaderManager().initLoader(0, null, this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top:
				// The toggled state is both persisted and read by discountPCTOP on the next
				// recompute.
				topButton.setSelected(topButton.isSelected() == true ? false : true);
				dbHelper.updateTOP(topButton.isSelected());
				break;
			case R.id.pc:
				pcButton.setSelected(pcButton.isSelected() == true ? false : true);
				dbHelper.updatePC(pcButton.isSelected());
				break;
		}

		// No coupon callback follows a button change, so the flag is cleared: the next coupon
		// choice, none included, recalculates the rows.
		spinnerEventSelected = false;
		// Pressing either button switches to the PC/TOP-and-coupon mode, setting the event to 0
		// and recomputing every row.
		selectPctopCoupon();
	}

	public void sellPlayer() {
		// Empty input adds nothing; any other text is parsed by CalUtil.getPrice.
		if (total_amount.getText() != null && !"".equalsIgnoreCase(total_amount.getText().toString())){
			// get sell info
			long sell           = Long.valueOf(CalUtil.getPrice(total_amount));
			long orx_tax        = CalUtil.calTax(sell);
			long tax_pctopevent = CalUtil.discountPCTOP(orx_tax, pcButton.isSelected(), topButton.isSelected());
			long tax_coupon     = CalUtil.discountCoupon(orx_tax, mCoupon);
			long tax_event      = CalUtil.discountEvent(orx_tax, mEvent);

			// The modes are exclusive. With mEvent 2 only tax_event counts, and with mEvent 0 the
			// PC/TOP and coupon discounts are added together.
			long tax_all = mEvent > 0? tax_event : tax_pctopevent + tax_coupon;

			// Example: if sell is 1000, orx_tax is 50 and tax_all is 20, the stored money is 1070.
			long money = sell + orx_tax + tax_all;


			if (dbHelper.sellPlayer(sell,
					orx_tax,
					tax_all,
					money)) {
			}

			// Requeries the list and recomputes the sums so the new row and totals appear.
			refreshList();
			listView.invalidateViews();
		}
	}

	/**
	 * Rewrites every stored sale with the current discount settings, working from the stored sell
	 * in column 1 the same way sellPlayer does; column 0 is the row id.
	 */
	private void modifyPlayer() {
		Cursor cursor = null;
		try {
			cursor = dbHelper.getAllPersons();
			
			while (cursor.moveToNext()) {
				int     id          = Integer.valueOf(cursor.getString(0));
				long    sell        = Long.valueOf(cursor.getString(1));
				long    orx_tax     = CalUtil.calTax(sell);
				long    tax_pctopevent      = CalUtil.discountPCTOP(orx_tax, pcButton.isSelected(), topButton.isSelected());
				long    tax_coupon  = CalUtil.discountCoupon(orx_tax, mCoupon);

				long    tax_all     = mEvent > 0? CalUtil.discountEvent(orx_tax, mEvent) : tax_pctopevent + tax_coupon;

				long    money       = sell + orx_tax + tax_all;

				dbHelper.updatePerson(id, sell,orx_tax, tax_all, money);
			}
		}
		catch(Exception e) {
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}

		}
	}

	/**
	 * Restores the saved state from the settings cursor: columns 1 and 2 are the PC and TOP flags
	 * (1 means on), 3 and 4 are the coupon and event positions, and 5 is the asset. If there are
	 * several rows, the last one wins.
	 */
	private void getSettings(View view) {
		Cursor cursor = null;

		try {
			cursor = dbHelper.getSetting();
				
			if(cursor != null) {
        	
				while (cursor.moveToNext()) {
					pcButton.setSelected((Integer.valueOf(cursor.getString(1))==1));
					topButton.setSelected((Integer.valueOf(cursor.getString(2))==1));
					spinner.setSelection(Integer.valueOf(cursor.getString(3)));
					spinner2.setSelection(Integer.valueOf(cursor.getString(4)));
					// The flags agree with what is restored (an event on, or none), so the
					// spinners' first callbacks keep it instead of acting on the last visit's flags.
					spinnerEventSelected = Integer.valueOf(cursor.getString(4)) > 0;
					spinnerPctopeventSelected = !spinnerEventSelected;

					asset.setText(Long.valueOf(cursor.getString(5)).toString());
					asset_int = CalUtil.getPrice(asset);
				} 

			}
		}
		catch(Exception e) {
			Log.d("CAL", "exception" + e.toString());
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}

		}
	}

	/**
	 * Requeries the adapter's cursor only once the loader has delivered one, but always recomputes
	 * the sums.
	 */
	public static void refreshList()
	{
		if (mCursorAdapter != null && mCursorAdapter.getCursor() != null) {
			mCursorAdapter.getCursor().requery();
			mCursorAdapter.notifyDataSetChanged();
		}

		refreshSum();
	}

	/**
	 * Enters the PC/TOP-and-coupon mode. The flag stops the event callback that setSelection(0)
	 * can trigger from calling selectEvent, which would wipe the coupon and buttons.
	 */
	private void selectPctopCoupon() {
		mEvent = 0;
		spinnerPctopeventSelected =true;
		spinner2.setSelection(0);

		modifyPlayer();

		refreshList();
	}

	/**
	 * Enters event mode. The flag keeps the coupon spinner's reset callback from switching back to
	 * coupon mode.
	 */
	private void selectEvent() {
		spinnerEventSelected = true;
		mCoupon = 0;
		spinner.setSelection(0);

		topButton.setSelected(false);
		pcButton.setSelected(false);
            
		modifyPlayer();
		refreshList();
	}

    /**
     * Sums columns 1 to 4 of every stored row. Example: rows with money 1070 and 500 plus an asset
     * of 2000 show a money total of 3570.
     */
    private static void  refreshSum()
    {
    	long sell_int_all = 0;
    	long tax_int_all = 0;
    	long pctopevent_int_all = 0;
    	long money_int_all = 0;
    	
    	Cursor cursor = null;
        try {
            cursor = dbHelper.getAllPersons();
                
            while (cursor.moveToNext()) {
            	sell_int_all += Long.valueOf(cursor.getString(1));
            	tax_int_all  += Long.valueOf(cursor.getString(2));
            	pctopevent_int_all   += Long.valueOf(cursor.getString(3));
            	money_int_all+= Long.valueOf(cursor.getString(4));
            } 
            
            sell_sum.setText(CalUtil.DecimalFormat(sell_int_all));
            tax_sum.setText(CalUtil.DecimalFormat(tax_int_all));
            pctopevent_sum.setText(CalUtil.DecimalFormat(pctopevent_int_all));
            money_sum.setText(CalUtil.DecimalFormat(asset_int + money_int_all));
        }
        catch(Exception e) {
        }
        finally {
        	if (cursor != null) {
        		cursor.close();
           }
        }   
    }

	public class CustomOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

			// Each choice is saved; selectEvent runs for any positive event, and for 0 only when
			// the callback is not selectPctopCoupon's reset.
			mEvent = pos;
			dbHelper.updateEvent(mEvent);

			// Example: after a coupon choice sets the flag, the reset to 0 gives !true | false =
			// false, so the coupon and buttons are kept.
			boolean selected = (!spinnerPctopeventSelected | mEvent > 0);
			if (selected)
				selectEvent();

			// Cleared so that only the one reset callback is skipped.
			spinnerPctopeventSelected = false;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			mCoupon = pos;
			dbHelper.updateCoupon(mCoupon);

			// Example: selectEvent resets the coupon to 0 with the flag set, giving !true | false
			// = false, so the event stays; any positive coupon always switches modes.
			boolean selected = (!spinnerEventSelected | mCoupon > 0);
			if (selected)
				selectPctopCoupon();

			spinnerEventSelected = false;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	// ****************************** Loader *******************************
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		// Queries every provider row with the projection the adapter reads by position, with no
		// filter or order.
		return new CursorLoader(
				getContext(),
						TaxProvider.CONTENT_URI,
						projections,
						null,
						null,
						null
		);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// The loader owns the cursor, so swapCursor is used; changeCursor would close it.
		mCursorAdapter.swapCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference so the loader can release the cursor.
		mCursorAdapter.swapCursor(null);
	}
}
