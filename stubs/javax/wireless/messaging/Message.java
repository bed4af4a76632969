/*
 * Stand-in for the handset's Wireless Messaging API (JSR 120), which no package registry serves:
 * just the type that Fishing and MenuScreen hand to MessageConnection.send.
 */
package javax.wireless.messaging;

public interface Message {
}
