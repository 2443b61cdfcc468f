package SolraRex;

/**
 * Base type for packets. Cloneable lets subclasses support clone.
 */
public abstract class AbstractPacket implements Cloneable {
	AbstractPacket() {
		// Empty default constructor
	}
}
