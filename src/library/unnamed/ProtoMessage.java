/*
 * Message class with one list field. Its static default instance is registered with MessageBase,
 * parseFrom parses bytes against that prototype, and dispatch answers MessageBase's numbered
 * requests.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage extends MessageBase {
    private static final ProtoMessage defaultInstance;
    private static volatile MessageParser parser;
    /**
     * Starts as the shared ProtoLists.EMPTY rather than null, so getItems never returns null for a
     * fresh message.
     */
    private ProtoList items = ProtoLists.EMPTY;

    static {
        defaultInstance = new ProtoMessage();
        MessageBase.registerDefault(ProtoMessage.class, defaultInstance);
    }

    /**
     * A parse failure surfaces as ProtoParseException.
     */
    public static ProtoMessage parseFrom(byte[] bytes, Extensions extensions) throws ProtoParseException {
        return (ProtoMessage) MessageBase.parseMessage(defaultInstance, bytes, extensions);
    }

    @Override // unnamed.MessageBase
    public final Object dispatch(int methodToInvoke) {
        // Codes are shifted down by one: code 1 returns byte 1, 3 message info, 4 a new instance,
        // 5 a builder, 6 the default instance and 7 the parser; any other code ends in throw null.
        int method = methodToInvoke - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            return new MessageInfo(defaultInstance, "", new Object[]{""});
        }
        if (method == 3) {
            return new ProtoMessage();
        }
        if (method == 4) {
            return new MessageBuilder(defaultInstance);
        }
        if (method == 5) {
            return defaultInstance;
        }
        if (method != 6) {
            throw null;
        }
        // Double-checked lazy creation. Because parser is volatile, only one DefaultParser is
        // built under the class lock, and later calls read it without locking.
        MessageParser current = parser;
        if (current == null) {
            synchronized (ProtoMessage.class) {
                current = parser;
                if (current == null) {
                    current = new DefaultParser(defaultInstance);
                    parser = current;
                }
            }
        }
        return current;
    }

    public final List getItems() {
        return this.items;
    }
}
