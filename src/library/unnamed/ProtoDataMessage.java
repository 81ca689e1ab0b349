/*
 * Lite protocol-buffer message carrying a timestamp and a string, read through getTimestamp and
 * getLabel. A shared default instance is registered with the base class when the class loads.
 * dynamicMethod answers the base class's numbered requests with that instance, new instances,
 * builders or the parser.
 */
package unnamed;

public final class ProtoDataMessage extends ProtoLiteMessage {
    private static volatile MessageParser PARSER;
    private static final ProtoDataMessage DEFAULT_INSTANCE = new ProtoDataMessage();
    private int bitField;
    private long timestamp;
    private String message = "";

    static {
        ProtoLiteMessage.registerDefaultInstance(ProtoDataMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoDataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The switch is on methodToInvoke minus 1, so 1 returns the byte 1 and 7 returns the
        // parser.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoDataMessage();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field creates the parser only once.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoDataMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final String getLabel() {
        return this.message;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

}
