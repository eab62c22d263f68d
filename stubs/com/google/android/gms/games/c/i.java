// Stand-in for Play games leaderboards: each board's best score is kept in memory (scores, readable by tests); the leaderboard screen is a plain Intent.
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.games.GamesClient;

import java.util.HashMap;
import java.util.Map;

public final class i
{
  public static final String SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
  public static final Map<String, Long> scores = new HashMap<String, Long>();

  public static void a(GamesClient client, String leaderboardId, long score)
  {
    Long best = scores.get(leaderboardId);
    if (best == null || score > best)
      scores.put(leaderboardId, score);
  }

  public static Intent getLeaderboardIntent(GamesClient client, String leaderboardId)
  {
    return new Intent(SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId);
  }
}
