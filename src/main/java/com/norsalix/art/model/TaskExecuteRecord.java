package com.norsalix.art.model;

/**
 * What happened to one task: once its reward is claimed, canReceiveReward is false until the
 * task is done again on a later day (lastSignDate, "yyyy-MM-dd").
 */
public final class TaskExecuteRecord {
    private int taskId;
    private String targetPage;
    private boolean canReceiveReward;
    private String lastSignDate;

    public TaskExecuteRecord(final int taskId, final String targetPage, final boolean canReceiveReward, final String lastSignDate) {
        this.taskId = taskId;
        this.targetPage = targetPage;
        this.canReceiveReward = canReceiveReward;
        this.lastSignDate = lastSignDate;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public boolean getCanReceiveReward() {
        return canReceiveReward;
    }

    public void setCanReceiveReward(final boolean canReceiveReward) {
        this.canReceiveReward = canReceiveReward;
    }

    public String getLastSignDate() {
        return lastSignDate;
    }

    public void setLastSignDate(final String lastSignDate) {
        this.lastSignDate = lastSignDate;
    }
}
