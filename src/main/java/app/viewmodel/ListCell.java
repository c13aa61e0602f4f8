/*
 * Wraps one message and exposes its title, content and time as the strings the message row shows;
 * each getter reads the message, so it must be non-null.
 */
package app.viewmodel;

import com.teldero.wisewalk.model.entity.MsgEntity;

/**
 * One row of the message list: wraps the message it shows.
 */
public class ListCell {
    public final MsgEntity message;

    public ListCell(MsgEntity message) {
        this.message = message;
    }

    public MsgEntity getMessage() {
        return message;
    }

    public String getTitle() {
        return message.getTitle();
    }

    public String getContent() {
        return message.getContent();
    }

    public String getTime() {
        return message.getMsgTime();
    }
}
