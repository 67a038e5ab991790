/*
 * Static helpers for a player screen. Position codes map to a group and a button drawable. Stat
 * values and upgrade levels map to color resources and table values. A market price is widened
 * into a rounded band of 90% to 110%. getJsoup scrapes one player page with Jsoup into a given
 * Player and does blocking network I/O. It then passes the page's stat list to stats, which writes
 * into one of several static Player fields chosen by playerNum. DownloadImageTask loads one image
 * URL off the UI thread and shows it in an ImageView.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.buildup.BuildupSimulFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Utils {

	/**
	 * BUILDUP and SINGLEPLAYER are the playerNum values stats accepts besides 1 to 3; each one
	 * picks which static Player is written.
	 */
	final static public int BUILDUP = -1;
	final static public int SINGLEPLAYER = 0;
	final static String ID = "ID";
	final static String IMAGE = "IMAGE";
	final static String NAME = "NAME";
	final static String SEASON = "SEASON";
	final static String VALUE = "VALUE";
	final static String HEIGHT = "HEIGHT";
	final static String WEIGHT = "WEIGHT";

	final static String ID2 = "ID2";
	final static String IMAGE2 = "IMAGE2";
	final static String NAME2 = "NAME2";
	final static String HEIGHT2 = "HEIGHT2";
	final static String WEIGHT2 = "WEIGHT2";
	final static String SEASON2 = "SEASON2";
	final static String VALUE2 = "VALUE2";

	/**
	 * Prefix that getSeasonImage completes with a two-digit code and ".png".
	 */
	public static String SEASONIMAGE = "http://static.inven.co.kr/image_2011/fifaonline3/dataninfo/icon_18x18_20";
	public static String POSITIONIMAGE = "http://static.inven.co.kr/image_2011/fifaonline3/fonticon/position_";

	final static String ST = "ST";
	final static String CF = "CF";
	final static String LW = "LW";
	final static String RW = "RW";
	final static String CAM = "CAM";
	final static String CDM = "CDM";
	final static String CM = "CM";
	final static String LM = "LM";
	final static String RM = "RM";
	final static String RB = "RB";
	final static String LB = "LB";
	final static String RWB = "RWB";
	final static String LWB = "LWB";
	final static String CB = "CB";

	final static String GK1 = "GK";

	/**
	 * isPosition matches by substring and checks FW, MF, DF, GK in that order, so the first group
	 * with any entry inside pos wins; only the wing-backs (RWB, LWB), which hold RW and LW, skip
	 * FW. Moving entries between arrays changes results.
	 */
	static String [] FW =  new String[]{"ST","CF","LW","RW"};
	static String [] MF =  new String[]{"CAM","CDM","CM","RM","LM"};
	static String [] DF =  new String[]{"RB","LB","RWB","LWB","CB"};
	static String [] GK =  new String[]{"GK"};
	
	/**
	 * An unmatched code makes isPosition return "", which reaches the final else and gets the same
	 * red button as FW.
	 */
	static public Drawable getPostionDrawable (Context ctx, String pos) {
		
		String p = isPosition(pos);
		
		if(p.equalsIgnoreCase("FW")) return ctx.getResources().getDrawable(R.drawable.buttonred);
		else if(p.equalsIgnoreCase("MF")) return ctx.getResources().getDrawable(R.drawable.buttongreen);
		else if(p.equalsIgnoreCase("DF")) return ctx.getResources().getDrawable(R.drawable.buttonblue);
		else if(p.equalsIgnoreCase("GK")) return ctx.getResources().getDrawable(R.drawable.buttonyellow);
		else return ctx.getResources().getDrawable(R.drawable.buttonred);
	}
	
	/**
	 * Matching is a case-sensitive substring search, so "st" returns "". Trace for "RWB": FW's
	 * "RW" matches but the WB check skips it, no MF entry matches, and DF matches "RWB", so the
	 * result is DF. A null pos throws NullPointerException.
	 */
	static public String isPosition(String pos) {
		
		Boolean isPosition = false;
		
		for (String string : FW) {
			if(pos.contains(string) && !pos.contains("WB")) return "FW";
		}
		for (String string : MF) {
			if(pos.contains(string)) return "MF";
		}
		for (String string : DF) {
			if(pos.contains(string)) return "DF";
		}
		for (String string : GK) {
			if(pos.contains(string)) return "GK";
		}
		
		return "";
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the count actually read
	 * because the last chunk is usually short. Any exception ends the copy unreported. Neither
	 * stream is closed or flushed here, so the caller owns both.
	 */
	static public void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];

			while (true) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Returns a color resource id, not a color value, in bands of ten. For example, 95 gives
	 * stat_90, anything at 130 or above gives stat_130, and anything below 60, including
	 * negatives, gives stat_50.
	 */
	static int getStatColor(int num) {

		int stat_color;

		if (num >= 130)
			stat_color = R.color.stat_130;
		else if (num >= 120)
			stat_color = R.color.stat_120;
		else if (num >= 110)
			stat_color = R.color.stat_110;
		else if (num >= 100)
			stat_color = R.color.stat_100;
		else if (num >= 90)
			stat_color = R.color.stat_90;
		else if (num >= 80)
			stat_color = R.color.stat_80;
		else if (num >= 70)
			stat_color = R.color.stat_70;
		else if (num >= 60)
			stat_color = R.color.stat_60;
		else
			stat_color = R.color.stat_50;

		return stat_color;

	}

	/**
	 * Maps a level from 0 to 10 through a fixed table, so 5 gives 10 and 10 gives 24. Inputs
	 * outside 0 to 10 come back unchanged.
	 */
	static int getBuildUp(int build) {

		if(build ==0){
			build = 0;
		}else if(build == 1){
			build = 5;
		}else if(build == 2){
			build = 6;
		}else if(build == 3){
			build = 7;
		}else if(build == 4){
			build = 8;
		}else if(build == 5){
			build = 10;
		}else if(build == 6){
			build = 12;
		}else if(build == 7){
			build = 14;
		}else if(build == 8){
			build = 17;
		}else if(build == 9){
			build = 20;
		}else if(build == 10){
			build = 24;
		}

		return build;
	}


	/**
	 * The rounding step grows with magnitude: 100,000 at ten million and above, then 10,000, then
	 * 1,000, then 100. Values of 1000 and below, including 0 and negatives, become 1000. Example:
	 * 1,111,110.3 gives round(111.11103) = 111, so the result is 1,110,000. NaN fails every
	 * comparison and is returned as is.
	 */
	static double gethalf(double price){

		if(price >= 10000000 ){
			price = Math.round(price/100000) * 100000;
		}else if(price >= 1000000 ){
			price = Math.round(price/10000) * 10000;
		}else if(price >= 100000 ){
			price = Math.round(price/1000) * 1000;
		}else if(price >= 10000 ){
			price = Math.round(price/100) * 100;
		}else if(price > 1000 ){
			price = Math.round(price/100) * 100;
		}else if(price <= 1000 ){
			price = 1000;
		}
		return price;
	}
	
	/**
	 * Lower bound is 90% of the parsed price, rounded by gethalf: "1234567" gives 1,111,110.3 and
	 * then 1,110,000. Non-numeric text throws NumberFormatException to the caller.
	 */
	static double getPriceMin(String price) {
		double d = Double.valueOf(price) * 9 / 10;
		return gethalf(d);
	}
	/**
	 * Upper bound is 110%: "1234567" gives 1,358,023.7, which gethalf rounds up to 1,360,000.
	 */
	static double getPriceMax(String price) {
		double d = Double.valueOf(price) * 11 / 10;
		return gethalf(d);
	}

	/**
	 * Season 12 maps to the 88 icon, and values under 10 get a leading zero: "5" gives ...05.png
	 * and "15" gives ...15.png. The text is appended as given, so "05" yields 005. Non-numeric
	 * input throws NumberFormatException.
	 */
	static String getSeasonImage(String season) {
		String season_result = "";

		if (Integer.valueOf(season) == 12) {
			season_result = SEASONIMAGE + "88.png";
		} else if (Integer.valueOf(season) < 10) {
			season_result = SEASONIMAGE + "0" + season + ".png";
		} else {
			season_result = SEASONIMAGE + season + ".png";
		}

		return season_result;
	}

	public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// Only the first URL is used. The stream is closed by try-with-resources, and a
			// network or decode failure leaves the result null.
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			try (InputStream in = new URL(urldisplay).openStream()) {
				mIcon11 = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return mIcon11;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}
	}

	/**
	 * Fills resultp in place and returns it. The outer catch swallows any parse failure, so fields
	 * set before the failure stay set and later steps such as stats and prices are skipped.
	 */
	public static Player getJsoup(Player resultp, String url_org, int playerNum) {

		Document doc;
		Element content;

		// 첫 연결에 실패하면 한 번 더 시도
		try {
			// get(0) throws when the page has no .datacenterView, so a missing block also triggers
			// the retry.
			doc = Jsoup.connect(url_org).get();
			content = doc.select(".datacenterView").get(0);
		} catch (Exception e) {
			try {
				doc = Jsoup.connect(url_org).get();
				content = doc.select(".datacenterView").get(0);
			} catch (Exception e2) {
				return resultp;
			}
		}

		try {

					// 이름
					String number = content.select(".view_player_detail .icon").get(0).text().substring(1);
					// The name starts after the number plus two more characters: with a
					// 2-character number, the first 4 characters of the detail text are dropped.
					String name = content.select(".view_player_detail").text().substring(number.length() + 2);

					// 선수 이미지링크
					String image = content.select(".viewinfo .thumb img").attr("src");
					
					// 팀/국가 정보
					Elements basicinfo = content.select("div.info").get(0).select("li.team span");
					// 포지션/능력치
					String position1 = content.select(".ovr .position").get(0).text();
					String ability1 = content.select(".ovr .ability").get(0).text();
					
					String position2 = "";
					String ability2 = "";
					String position3 = "";
					String ability3 = "";
					
					// Second and third positions are optional. If the second is missing, all four
					// values stay empty; if only the third is missing, the second pair is kept.
					try {
						position2 = content.select(".ovr .position").get(1).text();
						ability2 = content.select(".ovr .ability").get(1).text();
						position3 = content.select(".ovr .position").get(2).text();
						ability3 = content.select(".ovr .ability").get(2).text();
					}catch(Exception e){}
					//신체 정보
					String height = content.select(".body .height").text();
					String weight = content.select(".body .weight").text();
					String foot = content.select(".body .foot").text();
					String birth = content.select(".body .birth").text();
					
					String team = basicinfo.get(0).text();
					String nation = basicinfo.get(1).text();
					
					StringBuffer league = new StringBuffer();
					if (basicinfo.size() > 2) {
						Elements infolist = basicinfo.get(2).select("option");
						for (int i = 0; i < infolist.size(); i++) {
							if (i > 0) league.append(",");
							league.append(infolist.get(i).text());
						}
					}
					
					//기본능력치
					basicinfo = content.select("div.info").get(0).select("li.ovr span");
						
					resultp.setName(name);
					resultp.setNation(nation);
					resultp.setTeam(team);
					resultp.setfoot(foot);
					resultp.setposition1(position1);
					resultp.setposition2(position2);
					resultp.setposition3(position3);
					resultp.setability1(ability1);
					resultp.setability2(ability2);
					resultp.setability3(ability3);
					resultp.setBirth(birth);
					
					// Needs at least one li.ovr span. Without it, everything below is skipped and
					// only the setters above have been applied.
					String pace = basicinfo.get(0).text();
					
						basicinfo = content.select("div.info").get(0).select("li.body");
						// class = body인 것
						String Height = basicinfo.select(".height").get(0).text().replace("cm", "");
						String Weight = basicinfo.select(".weight").get(0).text().replace("kg", "");
						String Birth = basicinfo.select(".birth").get(0).text();
						// Skill is the count of highlighted spans as text, so 3 lit spans give
						// "3".
						String skill = basicinfo.select(".skill span.on").size() + "";
						resultp.setskill(skill);
						
						String Foot = basicinfo.select(".foot").get(0).text();
						
						Elements designationList = content.select(".designation ul li");
						String[] designation = new String[designationList.size()];
						// Cleared before refilling so that repeated calls on the same Player do
						// not stack entries.
						resultp.clearDesignation();
						
						for (int i = 0; i < designationList.size(); i++) {
							designation[i] = designationList.get(i).text();
							resultp.setDesignation(designation[i]);
						}

					try {
						Elements designationListChecked = designationList.select(".active");
						String[] designationChecked = new String[designationListChecked.size()];
					
						for (int i = 0; i < designationListChecked.size(); i++) {
							String s = designationListChecked.get(i).text();
							resultp.removeChar(s);
						}
					} catch (Exception e) {

					}

						for (int i = 0; i < resultp.getChar().size(); i++) {

						}

						Elements pointstyle = content.select(".participation p");
						String[] participation = new String[pointstyle.size()];
						// Needs at least four .participation p elements; with fewer, the outer
						// catch skips stats and prices.
						participation[1] = pointstyle.get(1).text();
						participation[3] = pointstyle.get(3).text();
						resultp.setparticipationmf(participation[1]);
						resultp.setparticipationdf(participation[3]);

						Elements characteristicList = content.select(".characteristic ul li");
						String[] characteristic = new String[characteristicList.size()];
						resultp.clearChar();
						
						for (int i = 0; i < characteristicList.size(); i++) {
							characteristic[i] = characteristicList.get(i).text();
							resultp.setChar(characteristic[i]);
						}

						Elements stats = content.select(".stats ul li");

						for (int i = 0; i < characteristicList.size(); i++) {
							characteristic[i] = characteristicList.get(i).text();
						}
						// Stats go to the static Player chosen by playerNum, which is resultp only
						// if it is that same object.
						stats(stats, 0, playerNum);
				
				// price 
				Elements price_elements = doc.select(".market .price");
				long[] price = new long[price_elements.size()];
				resultp.setPriceInit();
				
				for (int i = 0; i < price_elements.size(); i++) {
					
					// Commas and "EP" are stripped before parsing as long, so "1,234,000 EP" is
					// stored as "1234000". A non-numeric entry throws and ends the loop, keeping
					// the prices added so far.
					price[i] = Long.valueOf( price_elements.get(i).text().replaceAll(",", "").replaceAll("EP", "").trim());
					resultp.setPrice(String.valueOf(price[i]));
				}

		} catch (Exception e1) {

		}

		return resultp;
	}

	/**
	 * playerNum selects the target: BUILDUP, SINGLEPLAYER, or 1 to 3 for the three search-list
	 * slots. Any other value resets and writes nothing but still parses every entry. The chosen
	 * static field must be non-null, and exceptions reach the caller.
	 */
	public static void stats(Elements stats, int num, int playerNum) {

		if (playerNum == BUILDUP) BuildupSimulFragment.resultp.setstatsinit();
		else if (playerNum == SINGLEPLAYER) SinglePlayerActivity.resultp.setstatsinit();
		else if(playerNum == 1) PlayerSearchListFragment.resultp.setstatsinit();
		else if(playerNum == 2) PlayerSearchListFragment.resultp2.setstatsinit();
		else if(playerNum == 3) PlayerSearchListFragment.resultp3.setstatsinit();
		
		for (int i = 0; i < stats.size(); i++) {
			Elements s = stats.get(i).select("span");
			// Each li needs two spans, name then value; a non-integer value throws
			// NumberFormatException. i is the stat's slot index.
			String statsname = s.get(0).text();
			String statsnum = s.get(1).text();
			
			if (playerNum == BUILDUP) BuildupSimulFragment.resultp.setstats(i, statsname, Integer.valueOf(statsnum), 0, 1, 1);
			else if (playerNum == SINGLEPLAYER) SinglePlayerActivity.resultp.setstats(i, statsname, Integer.valueOf(statsnum), 0, 1, 1);
			else if(playerNum == 1) PlayerSearchListFragment.resultp.setstats(i, statsname, Integer.valueOf(statsnum), 0, 1, 1);
			else if(playerNum == 2) PlayerSearchListFragment.resultp2.setstats(i, statsname, Integer.valueOf(statsnum), 0, 1, 1);
			else if(playerNum == 3) PlayerSearchListFragment.resultp3.setstats(i, statsname, Integer.valueOf(statsnum), 0, 1, 1);

		}
	}

}
