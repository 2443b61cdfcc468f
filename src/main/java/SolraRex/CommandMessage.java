package SolraRex;

/**
 * A command or a topic message a ParserForwarder sends through its component.
 */
class CommandMessage {
    public final int command;
    public final String topic;
    public final String message;
    public final String qosLevel;

    public CommandMessage(String text) {
        // A plain-text message has command 0, with no topic and no QoS level.
        this(0, null, text, null);
    }

    public CommandMessage(int command, String topic, String message, String qosLevel) {
        this.command = command;
        this.topic = topic;
        this.message = message;
        this.qosLevel = qosLevel;
    }
}
