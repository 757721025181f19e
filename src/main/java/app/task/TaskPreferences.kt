/*
 * Keeps sets of task names in the task_preference SharedPreferences file, and
 * isEncryptDataVerified checks whether EncryptDataTask is among the names stored under
 * key_verified_tasks.
 */
package app.task

import android.content.Context
import android.content.SharedPreferences

fun isEncryptDataVerified(context: Context): Boolean {
    val verifiedTasks: Set<String>? =
        context.applicationContext.getSharedPreferences("task_preference", Context.MODE_PRIVATE)
                .getStringSet(
                        "key_verified_tasks",
                        null
                )
    return if (verifiedTasks != null) {
        verifiedTasks.contains(
                "EncryptDataTask"
        )
    } else {
        false
    }
}

/**
 * Merges the given names into key_verified_tasks; a name given twice, or already there, is stored
 * once.
 */
fun markTasksAsVerified(context: Context, vararg tasks: String) {
    addToStringSet(
            context, "key_verified_tasks", tasks.toHashSet()
    )
}

fun removeFromStringSet(context: Context, key: String?, set: HashSet<String>) {
    val sp: SharedPreferences =
        context.applicationContext.getSharedPreferences("task_preference", Context.MODE_PRIVATE)
    var existedSet = sp.getStringSet(key, null)
    // Copies the stored set into a fresh HashSet before editing, because the set returned by
    // getStringSet must not be modified; a missing or empty set starts from empty.
    existedSet = if (existedSet != null && existedSet.isNotEmpty()) {
        val tSet: HashSet<String> = HashSet()
        tSet.addAll(existedSet)
        tSet
    } else {
        HashSet()
    }
    for (s in set) {
        if (existedSet.contains(s)) {
            existedSet.remove(s)
        }
    }
    // apply writes asynchronously, and a key that ends up with no names is stored as an empty set
    // rather than removed.
    sp.edit().putStringSet(key, existedSet).apply()
}

fun resetCounter(context: Context, key: String?) {
    context.applicationContext.getSharedPreferences("task_preference", Context.MODE_PRIVATE).edit()
            .putInt(key, 0).apply()
}

fun addToStringSet(context: Context, key: String?, set: HashSet<String>) {
    val sp: SharedPreferences =
        context.applicationContext.getSharedPreferences("task_preference", Context.MODE_PRIVATE)
    var existedSet = sp.getStringSet(key, null)
    // Follows the same copy-before-editing rule as removeFromStringSet.
    existedSet = if (existedSet != null && existedSet.isNotEmpty()) {
        val tSet: HashSet<String> = HashSet()
        tSet.addAll(existedSet)
        tSet
    } else {
        HashSet()
    }
    for (s in set) {
        if (!existedSet.contains(s)) {
            existedSet.add(s)
        }
    }
    sp.edit().putStringSet(key, existedSet).apply()
}
