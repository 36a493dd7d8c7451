/*
 * Tracks which Steam achievements have been sent, and unlocks them through the Steam stats
 * interface when score, survival time, combo or dreadnought counts reach their thresholds.
 * setAchieved must run first: sendAchievement reads the map and unboxes the Boolean, so an unbuilt
 * map or a key missing from it throws. Each check method picks at most one achievement, highest
 * tier first. sendAchievement then skips it when Steam is not running or its flag is already true.
 */
package com.pridefen.alvaro;

import com.codedisaster.steamworks.SteamAPI;

import java.util.HashMap;

public class Achievements {

    /**
     * Each string is both the map key and the achievement name passed to Steam.
     */
    private static final String score_250 = "score_250";
    private static final String score_500 = "score_500";
    private static final String score_750 = "score_750";
    private static final String score_1000 = "score_1000";
    private static final String score_1500 = "score_1500";
    private static final String score_2000 = "score_2000";
    private static final String score_2500 = "score_2500";
    private static final String score_5000 = "score_5000";

    private static final String survive_15 = "survive_15";
    private static final String survive_30 = "survive_30";
    private static final String survive_45 = "survive_45";
    private static final String survive_60 = "survive_60";

    private static final String dreadnoughts_10 = "dreadnoughts_10";
    private static final String dreadnoughts_25 = "dreadnoughts_25";

    private static final String ultracombos_10 = "ultracombos_10";
    private static final String ultracombos_25 = "ultracombos_25";

    public static HashMap<String, Boolean> achieved_achievements;

    public static void setAchieved(){

        // A new map replaces any earlier one, so calling this again resets every flag to false and
        // lets achievements be sent again.
        achieved_achievements = new HashMap<String, Boolean>();
        achieved_achievements.put(score_250, false);

        achieved_achievements.put(score_500, false);

        achieved_achievements.put(score_750, false);

        achieved_achievements.put(score_1000, false);

        achieved_achievements.put(score_1500, false);

        achieved_achievements.put(score_2000, false);

        achieved_achievements.put(score_2500, false);

        achieved_achievements.put(score_5000, false);

        achieved_achievements.put(survive_15, false);

        achieved_achievements.put(survive_30, false);

        achieved_achievements.put(survive_45, false);

        achieved_achievements.put(survive_60, false);

        achieved_achievements.put(dreadnoughts_10, false);

        achieved_achievements.put(dreadnoughts_25, false);

        achieved_achievements.put(ultracombos_10, false);

        achieved_achievements.put(ultracombos_25, false);

    }

    private static void sendAchievement(String achievement_name){
        // When Steam is not running the flag stays false, so the same achievement can still be
        // sent by a later call once Steam is up.
        if (SteamAPI.isSteamRunning() && !achieved_achievements.get(achievement_name)) {
            boolean success =SteamManager.Instance().getStats().setAchievement(achievement_name);
            System.out.println("Achivement "+achievement_name+"---- "+success);
            SteamManager.Instance().getStats().storeStats();
            // The flag is set whatever setAchievement returned, so an unlock that reported false
            // is not tried again until setAchieved runs.
            achieved_achievements.put(achievement_name, true);
        }
    }

    public static void sendToLeaderBoard(int score){
        SteamAPI.isSteamRunning();
    }


    /**
     * Only the highest tier reached is sent per call: a score of 2600 sends score_2500 alone, so
     * lower tiers are sent only by calls made while the score was lower.
     */
    public static void checkScoreAchievement(int score){
        if (score >= 5000) sendAchievement(score_5000);
        else if (score >= 2500) sendAchievement(score_2500);
        else if (score >= 2000) sendAchievement(score_2000);
        else if (score >= 1500) sendAchievement(score_1500);
        else if (score >= 1000) sendAchievement(score_1000);
        else if (score >= 750) sendAchievement(score_750);
        else if (score >= 500) sendAchievement(score_500);
        else if (score >= 250) sendAchievement(score_250);
    }

    /**
     * Comparisons are strict: 900 sends nothing, 901 sends survive_15, and 3601 sends survive_60.
     */
    public static void checkTimeAchievement(int time){
        if (time > 3600 ) sendAchievement(survive_60);
        else if (time > 2700 ) sendAchievement(survive_45);
        else if (time > 1800  ) sendAchievement(survive_30);
        else if (time > 900 ) sendAchievement(survive_15);

    }

    /**
     * Exact equality, so a count that skips from 9 to 11 never sends ultracombos_10.
     */
    public static void checkCombosAchievement(int combos){

        if(combos==25) sendAchievement(ultracombos_25);
        else if (combos == 10) sendAchievement(ultracombos_10);
    }

    /**
     * Same exact match as combos: only counts of exactly 10 or 25 send anything.
     */
    public static void checkDreadnoughtAchievement(int dreadnoughts){
        if (dreadnoughts == 25) sendAchievement(dreadnoughts_25);
        else if(dreadnoughts == 10)sendAchievement(dreadnoughts_10);
    }
}
