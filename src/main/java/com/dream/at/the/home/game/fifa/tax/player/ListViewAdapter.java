/*
 * Binds a list of Player objects to rows that show a photo, a rating, up to three position badges,
 * three ability texts, a season icon, body measurements, a value and a check box. The constructor
 * puts its list into the static PlayerSearchListFragment.playersList, and every row and listener
 * reads back from that static field by position. Changing a check box updates that player's
 * checked flag and calls PlayerSearchListFragment.updatePlayerList. Tapping a row does one of two
 * things: when PlayerSearchListActivity.buildupSimul is set, it returns the player to the calling
 * screen; otherwise it opens SinglePlayerActivity with the player's details.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends ArrayAdapter<Player> {

    Context mContext;
    LayoutInflater vi;
    int Resource;
    /**
     * Reassigned on each getView call. Each row keeps its own holder in its view tag, so this
     * field only points at the row bound last.
     */
    ViewHolder holder;
    /**
     * Player of the last tapped row, overwritten on every click.
     */
    Player resultp = new Player();
    ArrayList<HashMap<String, String>> data;
    private boolean[] thumbnailsselection;

    public ListViewAdapter(Context context, int resource, ArrayList<Player> objects) {
        super(context, resource, objects);
        mContext = context;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        // After this line, getView and both listeners read the static field, not the adapter's own
        // storage. Replacing that field elsewhere changes what the rows show.
        PlayerSearchListFragment.playersList = objects;
        thumbnailsselection = new boolean[PlayerSearchListFragment.playersList.size()];
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        View v = convertView;
        // A row is inflated and its views looked up only when there is no view to recycle. A
        // recycled row gets its holder back from the tag.
        if (v == null) {

            holder = new ViewHolder();
            v = vi.inflate(Resource, null);
            holder.name = (TextView) v.findViewById(R.id.name);
            holder.body = (TextView) v.findViewById(R.id.body);
            holder.value = (TextView) v.findViewById(R.id.value);
            holder.seasonimage = (ImageView)v.findViewById(R.id.seasonimage);
            holder.image = (ImageView) v.findViewById(R.id.image);
            holder.ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
            holder.checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
            holder.position1 = (TextView) v.findViewById(R.id.position1);
            holder.position2 = (TextView) v.findViewById(R.id.position2);
            holder.position3 = (TextView) v.findViewById(R.id.position3);
            holder.ability1 = (TextView) v.findViewById(R.id.ability1);
            holder.ability2 = (TextView) v.findViewById(R.id.ability2);
            holder.ability3 = (TextView) v.findViewById(R.id.ability3);

            // Attached once per inflated row, not once per bind. The listener finds its player
            // through the position stored in the check box tag, so a recycled row updates the item
            // it currently shows.
            holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    int getPosition = (Integer) buttonView.getTag();
                    try {
                        PlayerSearchListFragment.playersList.get(getPosition).setChecked(buttonView.isChecked());

                        PlayerSearchListFragment.updatePlayerList();
                    } catch (IndexOutOfBoundsException e) {;}
                }
            });
            v.setTag(holder);

            v.setTag(R.id.checkBox1, holder.checkBox);

        }
        else
        {
            holder = (ViewHolder) v.getTag();
        }
        // The tag is set before setChecked below for a reason. setChecked on a recycled row fires
        // the listener when the state changes, and the listener writes to the item at this tag.
        // With the old tag, it would copy this row's state onto the previously shown player.
        holder.checkBox.setTag(position);
        try {
            Picasso.with(mContext).load(PlayerSearchListFragment.playersList.get(position).getImage()).into(holder.image);
            // The skill text is parsed as an integer. Non-numeric text throws
            // NumberFormatException, which the IllegalArgumentException catch at the end handles,
            // so the remaining views keep whatever the recycled row showed before.
            holder.ratingBar.setRating(Integer.valueOf(PlayerSearchListFragment.playersList.get(position).getskill()));
            String ab1="", ab2="", ab3="";

            String seasonimageresource = Utils.getSeasonImage(PlayerSearchListFragment.playersList.get(position).getseason());


                // A badge is shown only when its text is not empty. An empty string hides it with
                // GONE, so it takes no space. A null position does not equal "", so it still shows
                // the badge.
                if (!"".equals(PlayerSearchListFragment.playersList.get(position).getposition1())) {
                    holder.position1.setVisibility(View.VISIBLE);
                    holder.position1.setBackground(Utils.getPostionDrawable(getContext(), PlayerSearchListFragment.playersList.get(position).getposition1()));
                    holder.position1.setText(PlayerSearchListFragment.playersList.get(position).getposition1());
                } else {
                     holder.position1.setVisibility(View.GONE);
                }

            if (!"".equals(PlayerSearchListFragment.playersList.get(position).getposition2())) {
                holder.position2.setVisibility(View.VISIBLE);
                holder.position2.setBackground(Utils.getPostionDrawable(getContext(), PlayerSearchListFragment.playersList.get(position).getposition2()));
                holder.position2.setText(PlayerSearchListFragment.playersList.get(position).getposition2());
            } else {
                holder.position2.setVisibility(View.GONE);
            }

            if (!"".equals(PlayerSearchListFragment.playersList.get(position).getposition3())) {
                holder.position3.setVisibility(View.VISIBLE);
                holder.position3.setBackground(Utils.getPostionDrawable(getContext(), PlayerSearchListFragment.playersList.get(position).getposition3()));
                holder.position3.setText(PlayerSearchListFragment.playersList.get(position).getposition3());
            } else {
                holder.position3.setVisibility(View.GONE);
            }


            ab1 = PlayerSearchListFragment.playersList.get(position).getability1();
            ab2 = PlayerSearchListFragment.playersList.get(position).getability2();
            ab3 = PlayerSearchListFragment.playersList.get(position).getability3();

            holder.ability1.setText(ab1);
            holder.ability2.setText(ab2);
            holder.ability3.setText(ab3);

            Picasso.with(mContext).load(seasonimageresource).into(holder.seasonimage);
            // For example, height 180, weight 75 and foot "R" give "180cm  75kg  R".
            String bodystring = PlayerSearchListFragment.playersList.get(position).getHeight()+"cm  "+PlayerSearchListFragment.playersList.get(position).getweight()+"kg  "+PlayerSearchListFragment.playersList.get(position).getfoot();

            holder.name.setText(PlayerSearchListFragment.playersList.get(position).getName());
            holder.body.setText(bodystring);

            holder.value.setText(PlayerSearchListFragment.playersList.get(position).getvalue());
            holder.checkBox.setChecked(PlayerSearchListFragment.playersList.get(position).isChecked());


            // A new listener replaces the old one on every bind, so it captures the position this
            // row now shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

//check if intent is from Buildup Simulator
                    if (PlayerSearchListActivity.buildupSimul == true)
                    {
                        // In picker mode, the image goes back in the "ID" extra, while the id and
                        // image are also put into static fields of PlayerSearchListActivity. The
                        // context must be an Activity for the result and finish calls.
                        resultp = PlayerSearchListFragment.playersList.get(position);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ID",resultp.getImage());
                        PlayerSearchListActivity.buildupSimulID = resultp.getid();
                        PlayerSearchListActivity.buildupSimulImage = resultp.getImage();
                        ((Activity)mContext).setResult(Activity.RESULT_OK,returnIntent);
                        ((Activity)mContext).finish();
                    }
                    //regular case: open the player detail screen
                    else
                    {
// Opens the detail screen with the id, name, value, image, weight, height and season as extras. If
// the list shrank since the bind, the index error is ignored and nothing opens.
try {

    resultp = PlayerSearchListFragment.playersList.get(position);
    Intent intent = new Intent(mContext, SinglePlayerActivity.class);
    intent.putExtra("ID", resultp.getid());
    intent.putExtra("NAME", resultp.getName());
    intent.putExtra("VALUE", resultp.getvalue());
    intent.putExtra("IMAGE", resultp.getImage());
    intent.putExtra("WEIGHT", resultp.getweight());
    intent.putExtra("HEIGHT", resultp.getHeight());
    intent.putExtra("SEASON", resultp.getseason());
    mContext.startActivity(intent);

}catch (IndexOutOfBoundsException e) {
;}

                    }
                }
            });

        } catch (IllegalArgumentException e){}
        catch (IndexOutOfBoundsException e)
        {
            //no action
        }
        return v;

    }

    /**
     * Fetches one image URL on a background thread, decodes it to a Bitmap, and sets it on the
     * given ImageView on the main thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            // Try-with-resources closes the stream. decodeStream returns null when the data cannot
            // be decoded, and any exception also leaves the result null.
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread. A null result clears the image.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Caches the row's looked-up views. getView fills only name, body, value, the three positions,
     * the three abilities, both images, ratingBar and checkBox, so the other fields stay null.
     */
    static class ViewHolder {
        public TextView id;
        public TextView name;
        public TextView skill;
        public TextView position1;
        public TextView position2;
        public TextView position3;
        public TextView ability1;
        public TextView ability2;
        public TextView ability3;
        public TextView body;
        public TextView value;
        public TextView weight;
        public TextView height;
        public TextView season;
        public TextView country;
        public TextView foot;
        public ImageView seasonimage;
        public ImageView image;
        public RatingBar ratingBar;
        public CheckBox checkBox;

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public void setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
        }
    }

}
