package com.valdetra.launcher9.apps

import android.app.usage.UsageStats

/**
 * Orders usage stats by the time their package was last used, most recent first.
 */
class LastTimeUsedComparator : Comparator<UsageStats> {
    /**
     * b is compared with a, so the later time sorts first. Equal times tie.
     */
    override fun compare(a: UsageStats, b: UsageStats) = b.lastTimeUsed.compareTo(a.lastTimeUsed)
}
