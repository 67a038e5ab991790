/*
 * Binds ChatData rows to views inflated from the given layout, reading each entry from
 * ArrayAdapter's own list, so rows arrive through the inherited add methods. setEmail chooses
 * whose comments are highlighted. getView reads that field on every bind, so set it before the
 * list is drawn, or notify the adapter after changing it.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;

/**
 * Comment rows: name, message and time. The signed-in user's own comments are marked.
 */
public class ChatAdapter extends ArrayAdapter<ChatData> {
    private final int resource;
    /**
     * Null until setEmail is called, and while it is null no row is highlighted.
     */
    private String email;

    public ChatAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ChatData chatData = getItem(position);
        ((TextView) view.findViewById(R.id.comment_name)).setText(chatData.userName);
        ((TextView) view.findViewById(R.id.comment_message)).setText(chatData.message);
        ((TextView) view.findViewById(R.id.comment_time)).setText(
                DateFormat.format("yyyy-MM-dd HH:mm", chatData.time));
        boolean mine = email != null && email.equals(chatData.userEmail);
        // Both branches set a background, so a recycled row that was highlighted is reset when it
        // shows another user's comment.
        view.setBackgroundResource(mine ? R.color.my_comment : android.R.color.transparent);
        return view;
    }
}
