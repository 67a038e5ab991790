/*
 * Mutable record of one squad slot: a position code, a key player number, a name, x/y coordinates,
 * buildUp, season, ability and a display color. Each overloaded constructor sets only the fields
 * it takes and leaves the rest at the field defaults. The setters and getters read and write the
 * same fields without any checks.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

public class Squad {

    /**
     * Position codes used as layout_pos values. They are static but not final, so reassigning one
     * changes it for later uses, but not for Squad objects already holding the old string.
     */
    static String LW = "LW";
    static String LS = "LS";
    static String ST = "ST";
    static String RW = "RW";
    static String RS = "RS";

    static String LF = "LF";
    static String CF = "CF";
    static String RF = "RF";

    static String LAM = "LAM";
    static String CAM = "CAM";
    static String RAM = "RAM";

    static String LM = "LM";
    static String LCM = "LCM";
    static String CM = "CM";
    static String RCM = "RCM";
    static String RM = "RM";

    static String LWB = "LWB";
    static String LDM = "LDM";
    static String RDM = "RDM";
    static String RWB = "RWB";
    static String CDM = "CDM";

    static String RCB = "RCB";
    static String CB = "CB";
    static String LCB = "LCB";

    static String LB = "LB";
    static String RB = "RB";

    static String SW = "SW";

    static String GK = "GK";

    /**
     * These defaults apply to any field a constructor leaves out. For example, new Squad(7) is an
     * ST at (100, 100) with buildUp 1, season 10 and ability 90.
     */
    String layout_pos = ST;
    /**
     * Stays -1 unless a constructor or setKeyPlayer sets it.
     */
    int keyPlayer = -1;
    int buildUp = 1;
    String Name = " 호날두";
    int season = 10;
    int ability = 90;
    int pX = 100;
    int pY = 100;

    public Squad() {
    }

    public Squad(int keyPlayer) {
        this.keyPlayer = keyPlayer;
    }

    public Squad(String layout_pos, int keyPlayer) {
        this.layout_pos = layout_pos;
        this.keyPlayer = keyPlayer;
    }

    public Squad(String layout_pos, int keyPlayer, int x, int y) {
        this.layout_pos = layout_pos;
        this.keyPlayer = keyPlayer;
        this.pX = x;
        this.pY = y;
    }

    public Squad(String layout_pos, int keyPlayer, String Name) {
        this.layout_pos = layout_pos;
        this.keyPlayer = keyPlayer;
        this.Name = Name;
    }

    public Squad(String layout_pos, int keyPlayer, String Name, int x, int y) {
        this.layout_pos = layout_pos;
        this.keyPlayer = keyPlayer;
        this.pX = x;
        this.pY = y;
        this.Name = Name;
    }

    public Squad(String layout_pos, int keyPlayer, String Name, int x, int y,
                 int buildUp, int season, int ability) {
        this.layout_pos = layout_pos;
        this.keyPlayer = keyPlayer;
        this.Name = Name;
        this.pX = x;
        this.pY = y;
        this.buildUp = buildUp;
        this.season = season;
        this.ability = ability;
    }

    public void setlayout_pos(String layout_pos) {
        this.layout_pos = layout_pos;
    }

    public void setKeyPlayer(int keyPlayer) {
        this.keyPlayer = keyPlayer;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setpX(int x) {
        this.pX = x;
    }

    public void setpY(int y) {
        this.pY = y;
    }

    public void setbuildUp(int buildUp) {
        this.buildUp = buildUp;
    }

    public void setseason(int season) {
        this.season = season;
    }

    public void setability(int ability) {
        this.ability = ability;
    }

    /**
     * The getters are package-private, so only classes in this package can read these fields,
     * while the setters are public.
     */
    String getlayout_pos() {
        return layout_pos;
    }

    int getKeyPlayer() {
        return keyPlayer;
    }

    String getName() {
        return Name;
    }

    int getpX() {
        return pX;
    }

    int getpY() {
        return pY;
    }

    int getbuildUp() {
        return buildUp;
    }

    int getseason() {
        return season;
    }

    int getability() {
        return ability;
    }
    /**
     * No constructor sets this field, so it stays 0 until setColor is called. As an Android color
     * int, 0 is fully transparent.
     */
    private int color;

    public int getColor() {

        return color;
    }

    public void setColor(int color){
        this.color = color;
    }
}
