package com.norsalix.art.model;

import androidx.annotation.Nullable;

/**
 * One task of the daily task list (remote config "task list"): where its button leads and what it
 * rewards. status is a TaskStatusEnum value set on this device.
 */
public final class ItemTaskInfo {
    private int taskId;
    @Nullable
    private String targetPage;
    @Nullable
    private String targetKey;
    @Nullable
    private RewardsInfo rewards;
    private int status;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Nullable
    public String getTargetPage() {
        return targetPage;
    }

    public void setTargetPage(@Nullable String targetPage) {
        this.targetPage = targetPage;
    }

    @Nullable
    public String getTargetKey() {
        return targetKey;
    }

    public void setTargetKey(@Nullable String targetKey) {
        this.targetKey = targetKey;
    }

    @Nullable
    public RewardsInfo getRewards() {
        return rewards;
    }

    public void setRewards(@Nullable RewardsInfo rewards) {
        this.rewards = rewards;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
