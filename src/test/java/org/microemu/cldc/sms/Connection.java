/*
 * The tests' paid SMS service: while paid is true, Connector.open("sms://...") gives a connection
 * that records each sent text as {address, text} in sent; while false, open fails as with no
 * SMS service at all.
 */
package org.microemu.cldc.sms;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    public static boolean paid;
    public static final Vector sent = new Vector();
    private String address;

    public javax.microedition.io.Connection open(String name) throws ConnectionNotFoundException {
        if (!paid) {
            throw new ConnectionNotFoundException("connection [sms] class not found");
        }
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message message) {
        sent.addElement(new String[] {address, ((Text) message).text});
    }

    public void close() {
    }

    static final class Text implements TextMessage {
        String text;

        public void setPayloadText(String t) {
            text = t;
        }
    }
}
