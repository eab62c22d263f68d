// Stand-in for Play games achievements: unlocks are kept in memory (unlocked, readable by tests); the achievements screen is a plain Intent.
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.games.GamesClient;

import java.util.LinkedHashSet;
import java.util.Set;

public final class g
{
  public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
  public static final Set<String> unlocked = new LinkedHashSet<String>();

  public static void a(GamesClient client, String achievementId)
  {
    unlocked.add(achievementId);
  }

  public static Intent getAchievementsIntent(GamesClient client)
  {
    return new Intent(SHOW_ACHIEVEMENTS);
  }
}
