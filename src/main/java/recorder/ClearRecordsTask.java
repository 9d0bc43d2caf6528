/*
 * Empties the manager's event list, schedules a flush so the emptied list is written to disk, then
 * broadcasts an empty float message.
 */
package recorder;

public final class ClearRecordsTask implements Runnable {

    public final RecordManager manager;

    public ClearRecordsTask(RecordManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.events.clear();
        manager.flush();
        //发送浮动消息
        manager.sendFloatMessage("");
    }
}
