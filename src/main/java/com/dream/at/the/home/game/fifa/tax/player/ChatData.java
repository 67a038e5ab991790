/*
 * Holds one chat entry as public fields with no logic: author details, a time value, star and
 * good/bad counts, spare number and text slots, player, season, message and key.
 */
package com.dream.at.the.home.game.fifa.tax.player;

public class ChatData {
    public String userName;
    public String userPhotoUrl;
    public long time;
    public int star;
    public int good;
    public int bad;
    public long number1;
    public long number2;
    public long number3;
    public String str1;
    public String str2;
    public String str3;
    public String playerName;
    public String season;
    public String message;
    public String firebaseKey;
    public String userEmail;

}
