// Stand-in for the host.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    /**
     * Every flag counts as enabled, and no goal can refuse interruption here, whereas the game can
     * disable flags and keep goals uninterruptible.
     */
    public void tick() {
        goals.stream().filter(w -> w.running && !w.goal.canContinueToUse()).forEach(WrappedGoal::stop);
        for (WrappedGoal wrapped : goals) {
            if (!wrapped.running && goals.stream().noneMatch(other -> other.blocks(wrapped)) && wrapped.goal.canUse()) {
                goals.stream().filter(other -> other.running && other.overlaps(wrapped)).forEach(WrappedGoal::stop);
                wrapped.running = true;
                wrapped.goal.start();
            }
        }
        goals.stream().filter(w -> w.running).forEach(w -> w.goal.tick());
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private boolean overlaps(WrappedGoal other) {
            return other != this && !Collections.disjoint(goal.getFlags(), other.goal.getFlags());
        }

        private boolean blocks(WrappedGoal other) { return running && priority <= other.priority && overlaps(other); }

        private void stop() {
            running = false;
            goal.stop();
        }
    }
}
