/*
 * Holds one player's data for the search and comparison screens. It keeps profile text fields, an
 * integer level and buildup, an ordered list of stats entries, and lists of character, designation
 * and price strings. Text fields start as empty strings except the two participation fields, which
 * start null; level starts at 0 and buildup at 1. The list getters return the Player's own lists,
 * so changes made by callers show up here. The stats list is filled with setstatsinit followed by
 * setstats calls, and is read through getstats or the package-private stats field.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import java.util.ArrayList;

public class   Player {
	
	private String name = "";
	private String id = "";	
	private String season = "";
	private String nation = "";
	private String team = "";
	private String height = "";
	private String weight ="";
	private String position1 = "";
	private String position2 = "";
	private String position3 = "";
	private String ability1 = "";
	private String ability2 = "";
	private String ability3 = "";
	private String foot = "";
	private String skill = "";
	private String value = "";
	private String image = "";
	private String birth = "";
	private String participationmf;
	private String participationdf;
	private int level = 0;
	/**
	 * Starts at 1 rather than 0, so a fresh Player maps to a buildup bonus of 5 in
	 * MultistatsthreeListViewAdapter.getBuildUp.
	 */
	private int buildup = 1;
	private boolean checked;
	
	/**
	 * Package-private, so same-package code such as the comparison adapter reads entries by index
	 * directly.
	 */
	ArrayList<stats> stats = new ArrayList<Player.stats>();
	ArrayList<String> characters = new ArrayList<String>();
	ArrayList<String> designations = new ArrayList<String>();
	ArrayList<String> prices = new ArrayList<String>();
	
    /**
     * An inner, non-static class, so each entry must be created through an enclosing Player
     * instance, as setstats does.
     */
    public class stats {

    	String stat;
        /**
         * The value the comparison adapter adds the level and buildup bonus to.
         */
        int stat_value1;
        int stat_value2;
        int level1, buildup1;
		int level2, buildup2;
    	
        /**
         * The level and buildup arguments are stored in level1 and buildup1.
         */
        public stats(String stats, int s1, int s2, int level1, int buildup) {
        
            this.stat = stats;
        	this.stat_value1 = s1;
        	this.stat_value2 = s2;
			this.level1 = level1;
			this.buildup1 = buildup;
        	
        }
    }

    public Player() {
	
    }
    
    /**
     * season comes before id in the parameter order, and country is stored as nation. team, birth,
     * the participation fields, level and buildup keep their defaults.
     */
    public Player(	String name, String season, String id, String country, 
		    		  String height, String weight, String position1, String position2,
		    		  String position3, String ability1, String ability2, String ability3,
		    		  String foot, String skill, String value, String image
    				)
    {
    	this.name = name;
    	this.season = season;
    	this.id = id;
    	this.nation = country;
    	this.height=height;
    	this.weight=weight;
    	this.position1=position1;
    	this.position2=position2;
    	this.position3=position3;    
    	this.ability1=ability1;
    	this.ability2=ability2;
    	this.ability3=ability3;  
    	this.foot=foot;
    	this.skill=skill;
    	this.value=value;
    	this.image=image;
    	this.birth=birth;
    	
    }
    
	public void setChecked(boolean checked){
		this.checked = checked;
	}
	
	public boolean isChecked(){
		return checked;
	}
	    
   	public String getName(){
		return name;
	}	
	
	public void setName(String name){
		this.name = name;		
	}	
		
	public String getseason(){
		return season;
	}	
	
	public void setseason(String season){
		this.season = season;		
	}
	
	public String getid(){
		return id;
	}
	
	public void setid(String id){
		this.id = id;		
	}
	
	public String getTeam(){
		return team;
	}			
	
	public void setTeam(String team){
		this.team = team;		
	}

	public String getNation(){
		return nation;
	}	
	
	public void setNation(String nation){
		this.nation = nation;		
	}
	
	public String getHeight(){
		return height;
	}	
	
	public void setHeight(String height){
		this.height = height;		
	}
	

	public String getweight(){
		return weight;
	}
	
	public void setweight(String weight){
		this.weight = weight;
	}
	
	
	public String getability1(){
		return ability1;
	}
	
	public void setability1(String ability1){
		this.ability1 = ability1;		
	}
	
	public String getability2(){
		return ability2;
	}
	
	public void setability2(String ability2){
		this.ability2 = ability2;		
	}
	
	public String getability3(){
		return ability3;
	}
	
	public void setability3(String ability3){
		this.ability3 = ability3;		
	}
	
	public String getposition1(){
		return position1;
	}
	
	public void setposition1(String position1){
		this.position1 = position1;		
	}
	
	public String getposition2(){
		return position2;
	}
	
	public void setposition2(String position2){
		this.position2 = position2;		
	}
	
	public String getposition3(){
		return position3;
	}
	
	public void setposition3(String position3){
		this.position3 = position3;		
	}
	
	public String getfoot(){
		return foot;
	}
	
	public void setfoot(String foot){
		this.foot = foot;		
	}
	
	public String getskill(){
		return skill;
	}
	
	public void setskill(String skill){
		this.skill = skill;		
	}
	
	public String getvalue(){
		return value;
	}
	
	public void setvalue(String value){
		this.value = value;		
	}
	
	public String getImage(){
		return image;
	}
	
	public void setImage(String image){
		this.image = image;		
	}
	
	public String getBirth(){
		return birth;
	}

	public void setBirth(String birth){
		this.birth = birth;		
	}

    /**
     * Call this before refilling with setstats, since setstats inserts entries rather than
     * replacing them.
     */
    public void setstatsinit(){
    	stats.clear();
    }
    
    /**
     * Inserts at index mcount and shifts later entries right. mcount must be between 0 and the
     * current size, or ArrayList throws IndexOutOfBoundsException. Calling with mcount 0, 1, 2 in
     * turn after setstatsinit keeps the entries in call order.
     */
    public void setstats(int mcount, String stats, int s1, int s2, int level, int buildup) {
    	Player.stats st = new Player.stats(stats, s1, s2, level, buildup);
    	this.stats.add(mcount, st);
    }
    
    public ArrayList<Player.stats> getstats() {
    	return this.stats;
    }

    public void clearDesignation() {
        this.designations.clear();
    }

    /**
     * Appends without any check, so the same designation can be stored twice.
     */
    public void setDesignation(String character) {
        this.designations.add(character);

    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a value added twice needs two
     * calls; removeChar and removePrice behave the same.
     */
    public void removeDesignation(String charater){
        this.designations.remove(charater);
    }

    public ArrayList<String> getDesignation(){
        return this.designations;
    }

    public void clearChar() {
        this.characters.clear();
    }
    
    public void setChar(String character) {
        this.characters.add(character);
        
    }

    public void removeChar(String charater){
    	 this.characters.remove(charater);
    }

    public ArrayList<String> getChar(){
    	return this.characters;
    }
    
	public String getparticipationmf(){
		return participationmf;
	}
	
	public void setparticipationmf(String participationmf){
		this.participationmf = participationmf;				
	}

	public String getparticipationdf(){
		return participationdf;
	}
	
	public void setparticipationdf(String participationdf){
		this.participationdf = participationdf;				
	}

    /**
     * Empties the price list so setPrice calls can rebuild it from scratch.
     */
    public void setPriceInit(){
        prices.clear();
    }

    public void setPrice(String price){
        prices.add(price);
    }

    public void removePrice(String price) { prices.remove(price); }

    public ArrayList<String> getPrice(){
        return prices;
    }

    public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getBuildup() {
		return buildup;
	}

	/**
	 * The comparison adapter's bonus table covers 0 to 10; any other value is used directly as the
	 * bonus.
	 */
	public void setBuildup(int buildup) {
		this.buildup = buildup;
	}
    
}
