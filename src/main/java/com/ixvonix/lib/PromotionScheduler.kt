package com.ixvonix.lib

/**
 * The timed promotions of this build, as (name, task-list key) pairs. Creating a scheduler makes
 * them the active set that screens look up by name.
 */
class PromotionScheduler(promotions: List<Pair<String, String>>) {
    init {
        synchronized(active) {
            active.clear()
            for ((name, key) in promotions) {
                if (key.isNotBlank()) active[name] = key
            }
        }
    }

    companion object {
        private val active = LinkedHashMap<String, String>()

        /** Task-list key of the named promotion, or null when it is not active. */
        @JvmStatic
        fun listKeyOf(name: String): String? = synchronized(active) { active[name] }
    }
}
