/*
 * Stand-in for the handset's Wireless Messaging API (JSR 120), which no package registry serves:
 * the connection that Connector.open("sms://" + number) gives, with the members that Fishing and
 * MenuScreen call. MicroEmulator has no SMS service, so here the open fails and nothing is sent.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
