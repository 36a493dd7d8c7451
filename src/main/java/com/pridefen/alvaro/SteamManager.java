/*
 * Holds one SteamUserStats object whose callback prints the result of a stats request and ignores
 * every other Steam event. Instance builds the shared manager on its first call. After that,
 * requestData asks Steam for the current stats, and callers set and store achievements through
 * getStats.
 */
package com.pridefen.alvaro;

import com.codedisaster.steamworks.SteamID;
import com.codedisaster.steamworks.SteamLeaderboardEntriesHandle;
import com.codedisaster.steamworks.SteamLeaderboardHandle;
import com.codedisaster.steamworks.SteamResult;
import com.codedisaster.steamworks.SteamUserStats;
import com.codedisaster.steamworks.SteamUserStatsCallback;

/**
 * Holds the Steam user stats through which achievements are set and stored. Only used while Steam
 * is running.
 */
public class SteamManager {
	/**
	 * Set by the first Instance call and then kept for the rest of the run.
	 */
	private static SteamManager instance;
	private SteamUserStats stats;

	public static SteamManager Instance() {
		if (instance == null) {
			instance = new SteamManager();
		}
		return instance;
	}

	public SteamManager() {
		stats = new SteamUserStats(new SteamUserStatsCallback() {
			// The only callback with a body: it prints the SteamResult that comes back for
			// requestCurrentStats.
			public void onUserStatsReceived(long gameId, SteamID steamIDUser, SteamResult result) {
				System.out.println("Steam stats received: " + result);
			}

			// This callback and the ones below are empty, so results for stored stats,
			// achievements, leaderboards and global stats are dropped.
			public void onUserStatsStored(long gameId, SteamResult result) {
			}

			public void onUserStatsUnloaded(SteamID steamIDUser) {
			}

			public void onUserAchievementStored(long gameId, boolean isGroupAchievement, String achievementName, int curProgress, int maxProgress) {
			}

			public void onLeaderboardFindResult(SteamLeaderboardHandle leaderboard, boolean found) {
			}

			public void onLeaderboardScoresDownloaded(SteamLeaderboardHandle leaderboard, SteamLeaderboardEntriesHandle entries, int numEntries) {
			}

			public void onLeaderboardScoreUploaded(boolean success, SteamLeaderboardHandle leaderboard, int score, boolean scoreChanged, int globalRankNew, int globalRankPrevious) {
			}

			public void onGlobalStatsReceived(long gameId, SteamResult result) {
			}
		});
	}

	/**
	 * Asks Steam for the current user's stats and achievements; they must arrive before an
	 * achievement can be set.
	 */
	public void requestData() {
		stats.requestCurrentStats();
	}

	public SteamUserStats getStats() {
		return stats;
	}
}
