/*
 * Stand-in for the handset's Wireless Messaging API (JSR 120), which no package registry serves:
 * the text message that Fishing and MenuScreen fill before sending it.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

    void setPayloadText(String text);
}
