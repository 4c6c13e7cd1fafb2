// Stands in for Minecraft's GoalSelector.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Entry> entries = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> holders = new EnumMap<>(class_1352.class_4134.class);

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void method_6277(int priority, class_1352 goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    // Stops what may not continue, starts what may take its controls in priority order, then ticks
    // every running goal.
    public void tick() {
        for (Entry entry : entries) {
            if (entry.running && !entry.goal.method_6266()) stop(entry);
        }
        for (Entry entry : entries) {
            if (entry.running || !controlsFreeFor(entry) || !entry.goal.method_6264()) continue;
            for (class_1352.class_4134 control : entry.goal.method_6271()) {
                Entry holder = holders.get(control);
                if (holder != null) stop(holder);
                holders.put(control, entry);
            }
            entry.running = true;
            entry.goal.method_6269();
        }
        for (Entry entry : entries) {
            if (entry.running) entry.goal.method_6268();
        }
    }

    private boolean controlsFreeFor(Entry entry) {
        for (class_1352.class_4134 control : entry.goal.method_6271()) {
            Entry holder = holders.get(control);
            // Minecraft also keeps the control with a running goal that cannot stop, whatever its
            // priority.
            if (holder != null && holder.priority <= entry.priority) return false;
        }
        return true;
    }

    private void stop(Entry entry) {
        entry.running = false;
        holders.values().removeIf(holder -> holder == entry);
        entry.goal.method_6270();
    }
}
