package com.norsalix.art.model;

/**
 * State of one task in the daily task list: not done, done with the reward waiting, rewarded.
 */
public enum TaskStatusEnum {
    TASK_STATUS_DEFAULT(0),
    TASK_STATUS_WAIT_RECEIVE(1),
    TASK_STATUS_COMPLETED(2);

    private final int value;

    TaskStatusEnum(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
