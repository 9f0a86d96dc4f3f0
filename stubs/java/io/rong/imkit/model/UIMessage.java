/* Stand-in for RongCloud IM (io.rong, RongCloud's chat SDK, an outside chat service that can't be had here): see README. */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/**
 * 界面上显示的一条消息
 */
public class UIMessage {
    private Message message;

    public static UIMessage obtain(Message message) {
        UIMessage uiMessage = new UIMessage();
        uiMessage.message = message;
        return uiMessage;
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }
}
