package app.tasks.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

/**
 * Constant mapping between {@link Priority} priorities and integer values.
 */
public abstract class PriorityMapping {

    /**
     * Two-way lookup between priorities and stable integers. For example, HIGHEST maps to 2, and
     * fromValue(2) gives HIGHEST.
     */
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // The reverse map is filled from the forward map, so the two always agree. HashMap order
        // is random, which is why append is used, since it still keeps the keys sorted.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * return the constant integer value for a {@link Priority} priority.
     *
     * @param priority the priority to get the numeric value for.
     * @return the integer value for {@code priority}.
     */
    public static int getPriorityValue(Priority priority) {
        Integer	value = valueByPriority.get(priority);

        // A priority with no entry in the map throws, so new priorities must be added above.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);

        // An integer outside 0 to 2 throws instead of falling back to a default.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }

        return priority;
    }
}
