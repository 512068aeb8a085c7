/*
 * Runs one Task on its own thread and reports progress in a public state field: prepare from
 * construction, then end once execute returns; nothing in this class sets working.
 */
package com.ralvovia.minininja.client.thread;

import unnamed.Task;

public final class AsyncWaitThread extends Thread {

    private Task task;

    public AsyncState state;

    public AsyncWaitThread(Task task) {
        this.task = task;
        this.state = AsyncState.prepare;
    }

    @Override
    public final void run() {
        task.execute();
        // Not reached if execute throws, so in that case state stays at prepare.
        this.state = AsyncState.end;
    }

    /**
     * 异步状态
     * 
     * @Description 准备、开始、结束
     * 
     */
    public enum AsyncState {

        /**
         * 准备
         */
        prepare,

        /**
         * 开始
         */
        working,

        /**
         * 结束
         */
        end
    }

}
